package app.location2;

/**
 * Base of the location state categories (Category) emitted by LastLocationProvider.
 */
public abstract class BaseCategory {
}
