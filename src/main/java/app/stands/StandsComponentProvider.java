package app.stands;

/**
 * Supplies the builder for the stands screen component.
 */
public interface StandsComponentProvider {
    StandsBuilder provideBuilder();
}
