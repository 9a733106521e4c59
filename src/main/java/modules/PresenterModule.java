package modules;

/**
 * The module of the free ride options screen; it holds no state. FreeRideRouter makes a new one
 * per build and hands it to the presenter factory (app.ui.FactoryProvider), which does not read it.
 */
public final class PresenterModule {
}
