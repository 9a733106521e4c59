package presenter;

import app.common.PresenterProvider;

/**
 * A screen component that hands out its presenter (the QIWI phone screen's, in the money
 * component's graphs: ScopedProvider, ServiceProvider2).
 */
public interface PresenterSource extends PresenterProvider {
}
