package app.stands;

/**
 * Supplies the builder for the stands screen component.
 */
public interface StandsComponentProvider {
    StandsBuilder provideBuilder();

    /** The name Home's view builds the stands screen by. */
    default StandsBuilder standsBuilder() {
        return provideBuilder();
    }
}
