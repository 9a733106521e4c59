/*
 * Serves the order work screen. It holds an app scope, two parent objects and a memoized presenter
 * provider, and hands out new builders for chat, content, selection and dialogs. Three
 * constructors set kind to 0, 1 or 2 and store different parent types in the untyped first and
 * second fields. Every getter casts those fields back according to kind, so kind and the stored
 * types must always be set together. The presenter comes from a ChooseAddressFactory over the id
 * and seven app-level providers, wrapped so it is created once per holder.
 */
package app.wiring;

import app.chooseaddress.ChooseAddressFactory;
import app.dialog.DialogFactory;
import app.orderwork.OrderWorkComponent;
import app.orderwork.OrderWorkPresenter;
import app.presenter.BasePresenter;
import app.util2.DriverServiceModule;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScopeHolder implements OrderWorkComponent {
  /**
   * Typed Object because its class depends on kind: AppComponent3 for kinds 0 and 1, and
   * SessionComponent3 for kind 2.
   */
  public final Object first;

  /**
   * A RecordType for kind 0, a ServiceComponent2 for kind 1 and a ServiceComponent4 for kind 2.
   * The casts in the getters depend on this pairing.
   */
  public final Object second;

  public final AppComponent context;

  /**
   * Always this holder. The getters cast it to ScopeHolder, which holds because the field is final
   * and every constructor sets it to this.
   */
  public final OrderWorkComponent self;

  public final Provider provider;

  // Set by the constructor overload that created this holder.
  public final int kind;

  /**
   * Every kind returns the same memoized object. The cast throws a ClassCastException if the
   * factory produced some other type.
   */
  @Override
  public final BasePresenter getPresenter() {
    switch (kind) {
      case 0:
        return (OrderWorkPresenter) provider.get();

      case 1:
        return (OrderWorkPresenter) provider.get();

      default:
        return (OrderWorkPresenter) provider.get();
    }
  }

  /**
   * Builds a new QueryBuilder on each call, with kind selecting the parent pair and the trailing
   * integer 9, 11 or 14. For example, a holder made by SubBuilder.buildWork is kind 1, so this
   * passes its AppComponent3, its ServiceComponent2, this holder and 11.
   */
  @Override
  public final QueryBuilder getChatState() {
    switch (kind) {
      case 0:
        AppComponent3 appComponent3 = (AppComponent3) this.first;
        RecordType quanetroServiceComponent = (RecordType) this.second;
        AppComponent appComponent = this.context;
        ScopeHolder builderProvider = (ScopeHolder) this.self;
        return new QueryBuilder(appComponent, appComponent3, quanetroServiceComponent, builderProvider, 9);

      case 1:
        appComponent3 = (AppComponent3) this.first;
        ServiceComponent2 stanService = (ServiceComponent2) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new QueryBuilder(appComponent, appComponent3, stanService, builderProvider, 11);

      default:
        SessionComponent3 activityComponent3 = (SessionComponent3) this.first;
        ServiceComponent4 desiresService = (ServiceComponent4) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new QueryBuilder(appComponent, activityComponent3, desiresService, builderProvider, 14);
    }
  }

  /**
   * Kinds 0 and 1 get a new StageFactory with 17 or 21, and kind 2 gets a new ModuleBuilder with
   * 7.
   */
  @Override
  public final DialogFactory createDialog() {
    switch (kind) {
      case 0:
        return new StageFactory(17);

      case 1:
        return new StageFactory(21);

      default:
        return new ModuleBuilder(7);
    }
  }

  /**
   * Uses the same parent pairs as getChatState, with 22, 24 or 25.
   */
  @Override
  public final PipelineBuilder getContentView() {
    switch (kind) {
      case 0:
        AppComponent3 appComponent3 = (AppComponent3) this.first;
        RecordType quanetroServiceComponent = (RecordType) this.second;
        AppComponent appComponent = this.context;
        ScopeHolder builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, appComponent3, quanetroServiceComponent, builderProvider, 22);

      case 1:
        appComponent3 = (AppComponent3) this.first;
        ServiceComponent2 stanService = (ServiceComponent2) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, appComponent3, stanService, builderProvider, 24);

      default:
        SessionComponent3 activityComponent3 = (SessionComponent3) this.first;
        ServiceComponent4 desiresService = (ServiceComponent4) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, activityComponent3, desiresService, builderProvider, 25);
    }
  }

  /**
   * Uses the same parent pairs again, with 10, 12 or 15. It returns the same builder type as
   * getContentView and differs from it only in that number.
   */
  @Override
  public final PipelineBuilder getSelection() {
    switch (kind) {
      case 0:
        AppComponent3 appComponent3 = (AppComponent3) this.first;
        RecordType quanetroServiceComponent = (RecordType) this.second;
        AppComponent appComponent = this.context;
        ScopeHolder builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, appComponent3, quanetroServiceComponent, builderProvider, 10);

      case 1:
        appComponent3 = (AppComponent3) this.first;
        ServiceComponent2 stanService = (ServiceComponent2) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, appComponent3, stanService, builderProvider, 12);

      default:
        SessionComponent3 activityComponent3 = (SessionComponent3) this.first;
        ServiceComponent4 desiresService = (ServiceComponent4) this.second;
        appComponent = this.context;
        builderProvider = (ScopeHolder) this.self;
        return new PipelineBuilder(appComponent, activityComponent3, desiresService, builderProvider, 15);
    }
  }

  /**
   * Kind 0, whose second parent is a RecordType.
   */
  public ScopeHolder(AppComponent appComponent,
      AppComponent3 appComponent3,
      RecordType quanetroServiceComponent,
      DriverServiceModule service, Long long_) {
    this.kind = 0;
    // The getters pass self onward as the builder provider of every builder they create.
    this.self = this;
    this.context = appComponent;
    this.first = appComponent3;
    this.second = quanetroServiceComponent;
    // The id enters the provider graph only through this factory.
    Factory lazyLong = InstanceFactory.create(long_);
    Provider dKProvider = appComponent.cache;
    Provider repositoryProvider = appComponent.repository;
    Provider addressesProvider = appComponent.tracker;
    Provider priceServiceProvider = appComponent.dataService;
    Provider apiProvider = appComponent.apiProvider;
    Provider pDKumaProvider = appComponent.mProvider;
    Provider verifyProvider = appComponent.hiveBus;
    // The seven app providers are read from appComponent's fields here, at construction.
    // DoubleCheck then makes the ChooseAddressFactory run once, on the first getPresenter, and
    // every later call returns that result.
    this.provider = DoubleCheck.provider(new ChooseAddressFactory(service, lazyLong, dKProvider,
        repositoryProvider, addressesProvider, priceServiceProvider, apiProvider, pDKumaProvider,
        verifyProvider));
  }

  /**
   * Kind 1, whose second parent is a ServiceComponent2. SubBuilder.buildWork creates this form.
   */
  public ScopeHolder(AppComponent appComponent,
      AppComponent3 appComponent3,
      ServiceComponent2 stanService,
      DriverServiceModule service, Long long_) {
    this.kind = 1;
    this.self = this;
    this.context = appComponent;
    this.first = appComponent3;
    this.second = stanService;
    Factory lazyLong = InstanceFactory.create(long_);
    Provider dKProvider = appComponent.cache;
    Provider repositoryProvider = appComponent.repository;
    Provider addressesProvider = appComponent.tracker;
    Provider priceServiceProvider = appComponent.dataService;
    Provider apiProvider = appComponent.apiProvider;
    Provider pDKumaProvider = appComponent.mProvider;
    Provider verifyProvider = appComponent.hiveBus;
    this.provider = DoubleCheck.provider(new ChooseAddressFactory(service, lazyLong, dKProvider,
        repositoryProvider, addressesProvider, priceServiceProvider, apiProvider, pDKumaProvider,
        verifyProvider));
  }

  /**
   * Kind 2, whose parents are a session scope and a ServiceComponent4 rather than an
   * AppComponent3.
   */
  public ScopeHolder(AppComponent appComponent,
      SessionComponent3 activityComponent3,
      ServiceComponent4 desiresService, DriverServiceModule service,
      Long long_) {
    this.kind = 2;
    this.self = this;
    this.context = appComponent;
    this.first = activityComponent3;
    this.second = desiresService;
    Factory lazyLong = InstanceFactory.create(long_);
    Provider dKProvider = appComponent.cache;
    Provider repositoryProvider = appComponent.repository;
    Provider addressesProvider = appComponent.tracker;
    Provider priceServiceProvider = appComponent.dataService;
    Provider apiProvider = appComponent.apiProvider;
    Provider pDKumaProvider = appComponent.mProvider;
    Provider verifyProvider = appComponent.hiveBus;
    this.provider = DoubleCheck.provider(new ChooseAddressFactory(service, lazyLong, dKProvider,
        repositoryProvider, addressesProvider, priceServiceProvider, apiProvider, pDKumaProvider,
        verifyProvider));
  }
}
