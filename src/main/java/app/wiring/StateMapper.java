/*
 * Holds only the kind given at construction. Each call makes a new instance, so two mappers of the
 * same kind are still distinct objects.
 */
package app.wiring;

/**
 * What the create-ticket component (FeatureModule) hands out from createStateMapper: a new one per
 * call, told apart only by the kind the component gives it (6 under the activity, 1 under the
 * session); no code reads more of it.
 */
public final class StateMapper {
    public final int kind;

    public StateMapper(int kind) {
        this.kind = kind;
    }
}
