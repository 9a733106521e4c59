/*
 * Inspection screen component that keeps its parent graph, scope, session and handler and builds
 * its presenter through two chained, memoized ServiceFactory bindings. The constructor wraps the
 * key first and then runs initialize. initialize builds a dependencies provider from the router
 * factory and two parent bindings, then builds the presenter provider from the router factory, the
 * key and that dependencies provider. The camera builder it hands out receives this component as
 * its parent.
 */
package app.wiring;

import app.ui.binding.ConstraintBinding;
import app.camera.CameraBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import inspection.view.InspectionComponent;
import inspection.view.InspectionPresenter;
import app.presenter.BasePresenter;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.di.services.ServiceFactory;
import app.dialog.DialogFactory;

public final class ListenerComponent
        implements InspectionComponent {
    public final AppComponent parentGraph;

    public final SessionComponent3 scope;

    public final ServiceComponent4 session;

    public final ComponentBuilder2 handler;

    public final ListenerComponent self;

    public final Factory lazyKey;

    /**
     * Assigned only in initialize. It holds the memoized presenter binding.
     */
    public Provider provider;

    public ListenerComponent(AppComponent parentGraph, SessionComponent3 scope, ServiceComponent4 session,
                      ComponentBuilder2 handler, ChooseAddressRouterFactory routerFactory, Long key) {
        this.self = this;
        this.parentGraph = parentGraph;
        this.scope = scope;
        this.session = session;
        this.handler = handler;
        // Wrapped in Factory once so the same key holder is what the second factory receives.
        lazyKey = InstanceFactory.create(key);
        // Must run after parentGraph is assigned, because initialize reads parentGraph.apiProvider
        // and parentGraph.profileBridge.
        initialize(routerFactory);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ChooseAddressRouterFactory routerFactory) {
        // Memoized, so the presenter's factory receives one shared dependencies instance no matter
        // how often it asks for it.
        Provider inspectionDependencies =
                DoubleCheck.provider(
                        new ServiceFactory(routerFactory, parentGraph.apiProvider, parentGraph.profileBridge, 2));
        this.provider =
                DoubleCheck.provider(
                        new ServiceFactory(routerFactory, lazyKey, inspectionDependencies, 3));
    }

    @Override
    public BasePresenter getPresenter() {
        // The DoubleCheck wrapper means repeated calls return the same InspectionPresenter.
        return (InspectionPresenter) provider.get();
    }

    @Override
    public DialogFactory createDialog() {
        // A new dialog factory per call. ModuleBuilder(3) builds ComponentProvider variant 10.
        return new ModuleBuilder(3);
    }

    @Override
    public CameraBuilder getCameraBuilder() {
        return new ConstraintBinding(parentGraph, scope, session, handler, self, 1);
    }
}
