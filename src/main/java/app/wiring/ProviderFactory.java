/*
 * Camera presenter component that can be created through six constructors. Each constructor
 * records a kind from 0 to 5, and the kinds do not follow declaration order. Every constructor
 * does the same wiring: it wraps the Byte and the photo callback in InstanceFactory, takes
 * contextHolder from the parent graph, and builds one memoized app.camera.ServiceFactory from
 * these and the router factory. getPresenter returns that single cached CameraHolder for every
 * kind. Only createDialog actually varies with kind.
 */
package app.wiring;

import app.camera.CameraHolder;
import app.camera.CameraPhotoCallback;
import app.camera.ServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.common.PresenterProvider;
import app.presenter.BasePresenter;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.dialog.DialogBuilder;
import app.dialog.DialogFactory;

public final class ProviderFactory implements PresenterProvider, DialogBuilder {
    /**
     * Set by whichever constructor ran. Because every getPresenter arm does the same thing, its
     * only visible effect is the choice made in createDialog.
     */
    public final int kind;
    /**
     * The one holder kept as a field. It is passed to ServiceFactory as the second argument, while
     * the callback holder is kept only inside the provider.
     */
    public final Factory bytesHolder;
    public final Provider provider;

    public ProviderFactory(AppComponent graph0, SessionComponent3 scope1, ServiceComponent4 context2,
                           ComponentBuilder2 responseBase3, ListenerComponent listenerComponent4,
                           ChooseAddressRouterFactory chooseAddressRouterFactory5,
                           CameraPhotoCallback cameraPhotoCallback6, Byte byte7) {
        kind = 0;
        // Dagger's InstanceFactory.create rejects null, so a null Byte or callback fails during
        // construction.
        bytesHolder = InstanceFactory.create(byte7);
        Factory callbackHolder8 = InstanceFactory.create(cameraPhotoCallback6);
        // Taken from the parent graph rather than created here, so every ProviderFactory built on
        // the same graph passes the same context holder.
        Factory contextHolder9 = graph0.contextHolder;
        // The casts assume Factory instances are also javax.inject.Provider; if that ever stops holding,
        // construction throws ClassCastException.
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory5, (javax.inject.Provider) bytesHolder, callbackHolder8, (javax.inject.Provider) contextHolder9));
    }

    public ProviderFactory(AppComponent graph0, SessionComponent3 scope1, ServiceComponent4 context2,
                           ComponentBuilder2 responseBase3, ChooseAddressRouterFactory chooseAddressRouterFactory4,
                           CameraPhotoCallback cameraPhotoCallback5, Byte byte6) {
        // The second constructor is given kind 5, not 1. createDialog therefore sends it to the
        // default arm, ModuleBuilder(5).
        kind = 5;
        bytesHolder = InstanceFactory.create(byte6);
        Factory callbackHolder7 = InstanceFactory.create(cameraPhotoCallback5);
        Factory contextHolder8 = graph0.contextHolder;
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory4, (javax.inject.Provider) bytesHolder, callbackHolder7, (javax.inject.Provider) contextHolder8));
    }

    public ProviderFactory(AppComponent graph0, SessionComponent3 scope1, ServiceComponent4 context2, ProviderSet module,
                           ChooseAddressRouterFactory chooseAddressRouterFactory,
                           CameraPhotoCallback cameraPhotoCallback, Byte byte6) {
        // Has the same arity as the kind 5 constructor and differs only in taking a ProviderSet
        // rather than a ComponentBuilder2 fourth. The static type at the call site decides which
        // constructor runs.
        kind = 1;
        bytesHolder = InstanceFactory.create(byte6);
        Factory callbackHolder7 = InstanceFactory.create(cameraPhotoCallback);
        Factory contextHolder8 = graph0.contextHolder;
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory, (javax.inject.Provider) bytesHolder, callbackHolder7, (javax.inject.Provider) contextHolder8));
    }

    public ProviderFactory(AppComponent graph0, AppComponent3 dependencies1, AppComponent2 component2,
                           ChooseAddressRouterFactory chooseAddressRouterFactory,
                           CameraPhotoCallback cameraPhotoCallback, Byte byte6) {
        // Six parameters with AppComponent3 and AppComponent2. The kind 4 constructor has the same
        // count but a ViewFactory2 third, which keeps the two overloads distinct.
        kind = 2;
        bytesHolder = InstanceFactory.create(byte6);
        Factory callbackHolder7 = InstanceFactory.create(cameraPhotoCallback);
        Factory contextHolder8 = graph0.contextHolder;
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory, (javax.inject.Provider) bytesHolder, callbackHolder7, (javax.inject.Provider) contextHolder8));
    }

    public ProviderFactory(AppComponent graph0, AppComponent3 dependencies1, AppComponent2 component2,
                           ProviderSet module, ChooseAddressRouterFactory chooseAddressRouterFactory,
                           CameraPhotoCallback cameraPhotoCallback, Byte byte6) {
        kind = 3;
        bytesHolder = InstanceFactory.create(byte6);
        Factory callbackHolder7 = InstanceFactory.create(cameraPhotoCallback);
        Factory contextHolder8 = graph0.contextHolder;
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory, (javax.inject.Provider) bytesHolder, callbackHolder7, (javax.inject.Provider) contextHolder8));
    }

    public ProviderFactory(AppComponent graph0, AppComponent3 dependencies1, ViewFactory2 factory,
                           ChooseAddressRouterFactory chooseAddressRouterFactory,
                           CameraPhotoCallback cameraPhotoCallback, Byte byte6) {
        kind = 4;
        bytesHolder = InstanceFactory.create(byte6);
        Factory callbackHolder7 = InstanceFactory.create(cameraPhotoCallback);
        Factory contextHolder8 = graph0.contextHolder;
        provider = DoubleCheck.provider(new ServiceFactory(
                chooseAddressRouterFactory, (javax.inject.Provider) bytesHolder, callbackHolder7, (javax.inject.Provider) contextHolder8));
    }

    @Override
    public BasePresenter getPresenter() {
        switch (kind) {
            // The DoubleCheck wrapper returns the same object on every call. If the binding yields
            // something that is not a CameraHolder, the cast throws ClassCastException.
            case 0: return (CameraHolder) provider.get();
            case 1: return (CameraHolder) provider.get();
            case 2: return (CameraHolder) provider.get();
            case 3: return (CameraHolder) provider.get();
            case 4: return (CameraHolder) provider.get();
            default: return (CameraHolder) provider.get();
        }
    }

    @Override
    public DialogFactory createDialog() {
        switch (kind) {
            // A new factory per call. ModuleBuilder(4) builds variant 11, and the
            // ModuleBuilder(23) below builds variant 0.
            case 0: return new ModuleBuilder(4);
            case 1: return new ModuleBuilder(23);
            case 2: return new StageFactory(11);
            case 3: return new StageFactory(10);
            // Kind 4 is the only kind that gets a RequestBuilder3.
            case 4: return new RequestBuilder3(0);
            // Reached by kind 5. ModuleBuilder(5) builds ComponentProvider variant 12.
            default: return new ModuleBuilder(5);
        }
    }
}
