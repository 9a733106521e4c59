/*
 * Lists three plan states, whose ordinals run 0 to 2 in declaration order.
 */
package ride.model;

public enum PlanStatus {
    ENABLED,
    ACTIVE,
    DISABLED
}
