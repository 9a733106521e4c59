/*
 * Supplies the address-list editing builder, presenter, timer builder and dialog factory for a
 * menu screen, in one of two modes fixed by the constructor that ran: mode 0 keeps a RecordType as
 * source, mode 1 a ServiceComponent2. Both constructors wrap the id in an InstanceFactory and
 * cache one presenter through DoubleCheck, so getPresenter returns the same object on every call.
 * The other methods create a new object per call and pick their arguments by mode.
 */
package app.wiring;

import addresslist.AddressListBuilder;
import ui.addresslist.EditAddressListBuilder;
import app.di.arguments.ArgumentsFactory;
import app.ui.binding.ConstraintBinding;
import app.dialog.DialogFactory;
import app.rentenex.EntityKey;
import app.rentenex.QuanetroMenuComponent;
import app.presenter.BasePresenter;

public final class ChannelProvider implements QuanetroMenuComponent {
  // 0 or 1, depending on which constructor built this instance.
  public final int mode;

  public final QuanetroMenuComponent self;

  public final AppComponent graph;

  public final AppComponent3 env;

  public final Object source;

  public final dagger.internal.Provider cached;

  /**
   * A null id fails here, because InstanceFactory.create rejects null, before any presenter
   * exists.
   */
  public ChannelProvider(AppComponent graph, AppComponent3 env, RecordType source,
      SettingsBuilder settings, Long id) {
    this.mode = 0;
    this.self = this;
    this.graph = graph;
    this.env = env;
    this.source = source;
    dagger.internal.Factory key = dagger.internal.InstanceFactory.create(id);
    this.cached = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(settings, key, 5));
  }

  public ChannelProvider(AppComponent graph, AppComponent3 env, ServiceComponent2 source,
      SettingsBuilder settings, Long id) {
    this.mode = 1;
    this.self = this;
    this.graph = graph;
    this.env = env;
    this.source = source;
    dagger.internal.Factory key = dagger.internal.InstanceFactory.create(id);
    this.cached = dagger.internal.DoubleCheck.provider(new ArgumentsFactory(settings, key, 5));
  }

  @Override
  public EditAddressListBuilder getBuilder() {
    return new EditAddressListAdapter(createMapper());
  }

  /** The address list builder that getBuilder hands out under the edit list's setters. */
  public AddressListBuilder createMapper() {
    // The cast back to RecordType or ServiceComponent2 matches what that mode's constructor
    // stored, so mode and source always agree; mode 0 passes 2 as the last ConstraintBinding
    // argument, mode 1 passes 4.
    switch (mode) {
      case 0:
        {
          AppComponent3 env = this.env;
          RecordType record = (RecordType) source;
          AppComponent graph = this.graph;
          ChannelProvider owner = (ChannelProvider) self;
          return new ConstraintBinding(graph, env, record, owner, 2);
        }
      default:
        {
          AppComponent3 env = this.env;
          ServiceComponent2 services = (ServiceComponent2) source;
          AppComponent graph = this.graph;
          ChannelProvider owner = (ChannelProvider) self;
          return new ConstraintBinding(graph, env, services, owner, 4);
        }
    }
  }

  @Override
  public BasePresenter getPresenter() {
    // Both branches read the same cached provider: the first call creates the presenter and every
    // later call returns that instance.
    switch (mode) {
      case 0:
        return ((EntityKey) cached.get());
      default:
        return ((EntityKey) cached.get());
    }
  }

  /** The order details builder (kind by mode). */
  public TimerBuilder createHolder() {
    // Mode 0 gives TimerBuilder(3), mode 1 TimerBuilder(5), a new builder on each call.
    switch (mode) {
      case 0:
        return new TimerBuilder(3);
      default:
        return new TimerBuilder(5);
    }
  }

  /** The order details builder under the name OrderDetailsParent asks for. */
  @Override
  public TimerBuilder createTimer() {
    return createHolder();
  }

  @Override
  public DialogFactory createDialog() {
    // Traced through StageFactory.build, StageFactory(19) yields ComponentProvider(26) and
    // StageFactory(24) yields ResultHolder(1).
    switch (mode) {
      case 0:
        return new StageFactory(19);
      default:
        return new StageFactory(24);
    }
  }
}
