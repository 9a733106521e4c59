package modules;

/**
 * The module that app.di.services.ServiceFactory's four-argument constructor takes (kind 1, the
 * money presenter); it holds no state and the factory does not keep it.
 */
public final class InspectionModule {
}
