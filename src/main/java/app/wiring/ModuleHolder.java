/*
 * Wires the menu's presenter and the builders it opens. The constructor wraps the long id in a
 * factory and memoizes an ArgumentsFactory over it, so getPresenter returns the same object on
 * every call. By contrast, getBuilder, createView, createDialog and createTimer make a new object
 * on every call.
 */
package app.wiring;

import app.di.arguments.ArgumentsFactory;
import app.rentenex.QuanetroMenuComponent;
import app.rentenex.EntityKey;
import app.dialog.DialogFactory;
import app.presenter.BasePresenter;
import addresslist.AddressListBuilder;
import ui.addresslist.EditAddressListBuilder;
import app.ui.binding.CardTicketBinding;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

/**
 * The ride options menu's component (app.wiring.RequestBuilder builds it under the session's
 * taximeter, QuanetroComponentImpl), holding its parent scopes. It hands them on unchanged to the
 * binding it creates.
 */
public final class ModuleHolder implements QuanetroMenuComponent {
  public final AppComponent context;

  public final SessionComponent3 source;

  public final ServiceComponent4 config;

  public final ServiceComponent3 parent;

  public final QuanetroComponentImpl registry;

  /**
   * Always this holder. createView passes it on as the binding's builder provider.
   */
  public final ModuleHolder self;

  public final Provider provider;

  @Override
  public final EditAddressListBuilder getBuilder() {
    // Each call wraps a fresh CardTicketBinding, so no two edit lists share an address list
    // builder.
    return new EditAddressListAdapter(createView());
  }

  /** The address list builder that getBuilder hands out under the edit list's setters. */
  public final AddressListBuilder createView() {
    ServiceComponent3 serviceComponent3 = this.parent;
    QuanetroComponentImpl service = this.registry;
    AppComponent appComponent = this.context;
    SessionComponent3 activityComponent3 = this.source;
    ServiceComponent4 desiresService = this.config;
    ModuleHolder builderProvider = this.self;
    return new CardTicketBinding(appComponent, activityComponent3, desiresService, 
                serviceComponent3, service, builderProvider, 2);
  }

  @Override
  public final BasePresenter getPresenter() {
    // The cast throws a ClassCastException if the memoized object is not an EntityKey.
    return (EntityKey) provider.get();
  }

  @Override
  public final DialogFactory createDialog() {
    return new ModuleBuilder(21);
  }

  /** The order details builder. */
  @Override
  public final TimerBuilder createTimer() {
    return new TimerBuilder(2);
  }

  public ModuleHolder(AppComponent appComponent, SessionComponent3 activityComponent3,
      ServiceComponent4 serviceComponent4, ServiceComponent3 serviceComponent3,
      QuanetroComponentImpl service, SettingsBuilder activityState,
      Long long_) {
    this.self = this;
    this.context = appComponent;
    this.source = activityComponent3;
    this.config = serviceComponent4;
    this.parent = serviceComponent3;
    this.registry = service;
    Factory lazyLong = InstanceFactory.create(long_);
    // The settings builder and id feed the arguments factory, and DoubleCheck makes it run once,
    // on the first getPresenter.
    Provider provider2 = new ArgumentsFactory(activityState, lazyLong, 5);
    this.provider = DoubleCheck.provider(provider2); 
  }
}
