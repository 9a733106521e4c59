/*
 * Builds the withdrawal, history, click-screen and money-transfer components from one shared set
 * of four parents, making a fresh component on each call. Every build method passes graph, env,
 * registry and options through unchanged and adds a new module object of its own: a
 * ChooseAddressRouterFactory for SingleProvider and RenderHolder, a DriverServiceModule for
 * ServiceProvider2 and a ProtocolCodec(1) for SearchComponent. The as... methods return method
 * references, so each builder they hand out calls back into this instance whenever it builds.
 */
package app.wiring;

import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.ui.click.QiwiPhoneComponent;
import app.ui.click.QiwiPhoneBuilder;
import app.util2.DriverServiceModule;
import app.history.HistoryComponent;
import app.history.HistoryComponentFactory;
import app.protocol.ProtocolCodec;
import app.transfer.MoneyComponentBuilder;
import withdrawal.ui.WithdrawalBuilderFactory;
import withdrawal.ui.WithdrawalRibComponent;

public final class BuilderHub implements
    WithdrawalBuilderFactory {
  public final AppComponent graph;

  public final AppComponent3 env;

  public final AppComponent2 registry;

  public final ContextProvider options;

  public BuilderHub(AppComponent graph, AppComponent3 env, AppComponent2 registry,
      ContextProvider options) {
    this.graph = graph;
    this.env = env;
    this.registry = registry;
    this.options = options;
  }

  public SingleProvider buildSingleProvider() {
    return new SingleProvider(
        graph, env, registry, options, 
        new ChooseAddressRouterFactory());
  }

  /**
   * Returns a RenderHolder typed as HistoryComponent; RenderHolder caches its view model through
   * DoubleCheck, so each call here yields a new holder with its own single view model.
   */
  public HistoryComponent buildHistoryComponent() {
    return new RenderHolder(
        graph, env, registry, options, 
        new ChooseAddressRouterFactory());
  }

  public QiwiPhoneComponent buildClickComponent() {
    return new ServiceProvider2(
        graph, env, registry, options, 
        new DriverServiceModule());
  }

  @Override
  public WithdrawalRibComponent build() {
    return new SearchComponent(
        graph, env, registry, options, 
        new ProtocolCodec(1));
  }

  // The builders under the interfaces whose build() the class cannot declare beside the
  // withdrawal build(); ContextProvider hands them out.

  /** The transfer screen's builder (MoneyViewBuilder.createMoneyBuilder). */
  public MoneyComponentBuilder asMoneyComponentBuilder() {
    // Nothing is built when this returns; each call on the returned builder runs
    // buildSingleProvider again and makes a new SingleProvider.
    return this::buildSingleProvider;
  }

  /** The history screen's builder (MoneyViewBuilder.createHistoryComponent). */
  public HistoryComponentFactory asHistoryComponentFactory() {
    return this::buildHistoryComponent;
  }

  /** The Qiwi phone screen's builder (HistoryDependencies.getHistoryView). */
  public QiwiPhoneBuilder asQiwiPhoneBuilder() {
    return this::buildClickComponent;
  }
}
