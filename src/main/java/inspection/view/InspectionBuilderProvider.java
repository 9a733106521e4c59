/*
 * Gives out a new inspection builder.
 */
package inspection.view;

public interface InspectionBuilderProvider {
    InspectionBuilder createBuilder();
}
