/*
 * Inspection screen component built around one long id; LongKeyedBuilder.buildInspection creates
 * it. The constructor chains two memoized ServiceFactory providers. The first works over the view
 * state and the app's apiProvider and configStore, and the second over the id's factory and that
 * first provider. getPresenter returns the second provider's cached product as an
 * InspectionPresenter.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.camera.CameraBuilder;
import app.map.ButtonUi;
import app.dialog.DialogFactory;
import inspection.view.InspectionComponent;
import inspection.view.InspectionPresenter;
import app.di.services.ServiceFactory;
import app.presenter.BasePresenter;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ViewFactory2 implements InspectionComponent {
  public final AppComponent registry;

  public final Factory key;

  public final AppComponent3 context;

  public final ViewFactory2 self;

  public final Provider provider;

  @Override
  public final BasePresenter getPresenter() {
    return (InspectionPresenter) provider.get();
  }

  @Override
  public final DialogFactory createDialog() {
    return new StageFactory(29);
  }

  /**
   * Each call makes a new ButtonUi that receives this component as its parent, along with 6.
   */
  @Override
  public final CameraBuilder getCameraBuilder() {
    return new ButtonUi(registry, context, self, 6);
  }

  public ViewFactory2(AppComponent appComponent, AppComponent3 appComponent3,
      ChooseAddressRouterFactory appModuleViewState, Long long_) {
    this.registry = appComponent;
    this.context = appComponent3;
    this.self = this;
    this.key = InstanceFactory.create(long_);
    Provider verifyProvider = appComponent.apiProvider;
    Provider vPApiProvider = appComponent.configStore;
    // Memoized, so however often the second factory asks for it, it yields one object.
    Provider apiProvider = DoubleCheck.provider(new ServiceFactory(appModuleViewState, verifyProvider,
        vPApiProvider, 2));
    this.provider = DoubleCheck.provider(new ServiceFactory(appModuleViewState, this.key, apiProvider, 3));
  }
}
