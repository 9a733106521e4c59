/*
 * Builder for the inspection component: set an id, then build.
 */
package inspection.view;

public interface InspectionBuilder {
    InspectionComponent build();

    InspectionBuilder withId(long id);

    /** The name the callers use. */
    default InspectionBuilder withInspectionId(long inspectionId) {
        return withId(inspectionId);
    }
}
