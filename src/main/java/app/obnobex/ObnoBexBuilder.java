package app.obnobex;

/**
 * Builds the dependency set for the prinono tickets screen.
 */
public interface ObnoBexBuilder {
    ObnoBexDependencies build();
}
