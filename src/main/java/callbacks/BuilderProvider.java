package callbacks;

/**
 * Part of the taximeter-hive component (quanetro.QuanetroComponent); nothing is asked of it
 * through this type.
 */
public interface BuilderProvider {
}
