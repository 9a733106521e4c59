/*
 * Carries one final int and nothing else. Each call makes a new instance, so two handlers of the
 * same kind are still distinct objects.
 */
package app.wiring;

/**
 * What the create-ticket component (FeatureModule) hands out from createResultHandler: a new one
 * per call, told apart only by the kind the component gives it (6 under the activity, 1 under the
 * session); no code reads more of it.
 */
public final class ResultHandler {
    public final int kind;

    public ResultHandler(int kind) {
        this.kind = kind;
    }
}
