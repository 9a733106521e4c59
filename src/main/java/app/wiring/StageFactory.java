/*
 * Builds a dialog or input screen from a RequestConfig, choosing the result by kind: kinds 0 to 22
 * give a ComponentProvider numbered kind plus 7, kinds 23 to 28 give a ResultHolder numbered kind
 * minus 23, and any other kind gives ResultHolder(6). withInput must be called before build, which
 * checks the stored input. Every branch makes a new ProtocolCodec(9) and fills the result's
 * provider from dialog.DialogFactory.create, a different type from the app.dialog.DialogFactory
 * this class implements.
 */
package app.wiring;

import app.dialog.DialogBuilder2;
import app.dialog.DialogScreen;
import dialog.DialogFactory;
import app.protocol.ProtocolCodec;
import app.options.RequestConfig;

public final class StageFactory implements app.dialog.DialogFactory {
  /**
   * Null until withInput runs and mutable afterwards, so a later withInput changes what subsequent
   * builds receive, while screens already built keep the InstanceFactory made from the earlier
   * value.
   */
  public RequestConfig input;

  // Selects which presenter component build() creates.
  public final int kind;

  /**
   * The kind is not range-checked; values outside 0 to 28 fall to the default branches. E.g.
   * ChannelProvider passes 19 or 24 and ProviderSet passes 9.
   */
  public StageFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public DialogBuilder2 withInput(RequestConfig input) {
    // Every branch stores the input and returns this, so withInput behaves the same for every
    // kind; a null input is accepted here and rejected only by build.
    switch (kind) {
      case 0:
        this.input = input;
        return this;
      case 1:
        this.input = input;
        return this;
      case 2:
        this.input = input;
        return this;
      case 3:
        this.input = input;
        return this;
      case 4:
        this.input = input;
        return this;
      case 5:
        this.input = input;
        return this;
      case 6:
        this.input = input;
        return this;
      case 7:
        this.input = input;
        return this;
      case 8:
        this.input = input;
        return this;
      case 9:
        this.input = input;
        return this;
      case 10:
        this.input = input;
        return this;
      case 11:
        this.input = input;
        return this;
      case 12:
        this.input = input;
        return this;
      case 13:
        this.input = input;
        return this;
      case 14:
        this.input = input;
        return this;
      case 15:
        this.input = input;
        return this;
      case 16:
        this.input = input;
        return this;
      case 17:
        this.input = input;
        return this;
      case 18:
        this.input = input;
        return this;
      case 19:
        this.input = input;
        return this;
      case 20:
        this.input = input;
        return this;
      case 21:
        this.input = input;
        return this;
      case 22:
        this.input = input;
        return this;
      case 23:
        this.input = input;
        return this;
      case 24:
        this.input = input;
        return this;
      case 25:
        this.input = input;
        return this;
      case 26:
        this.input = input;
        return this;
      case 27:
        this.input = input;
        return this;
      case 28:
        this.input = input;
        return this;
      // Kinds below 0 or above 28 store the input the same way as the numbered cases.
      default:
        this.input = input;
        return this;
    }
  }

  @Override
  public DialogScreen build() {
    // Each branch checks the input, creates ProtocolCodec(9), wraps the input, creates the holder
    // for this kind and assigns its provider before returning, so no holder leaves here with a
    // null provider. Each call builds a new holder and provider.
    switch (kind) {
      case 0:
        {
          // Throws IllegalStateException when withInput was never called or received null; the
          // check comes first, so InstanceFactory.create below never receives null.
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(7);
          // DialogFactory here is the imported dialog.DialogFactory, not this class's interface;
          // kind 0 yields ComponentProvider(7).
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 1 gives ComponentProvider(8); the offset of 7 holds for every kind up to 22.
      case 1:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(8);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 2 gives ComponentProvider(9).
      case 2:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(9);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 3 gives ComponentProvider(10).
      case 3:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(10);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 4 gives ComponentProvider(11).
      case 4:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(11);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 5 gives ComponentProvider(12).
      case 5:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(12);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 6 gives ComponentProvider(13).
      case 6:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(13);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 7 gives ComponentProvider(14).
      case 7:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(14);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 8 gives ComponentProvider(15).
      case 8:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(15);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 9, which ProviderSet requests in mode 0, gives ComponentProvider(16).
      case 9:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(16);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 10 gives ComponentProvider(17).
      case 10:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(17);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 11 gives ComponentProvider(18).
      case 11:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(18);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 12 gives ComponentProvider(19).
      case 12:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(19);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 13 gives ComponentProvider(20).
      case 13:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(20);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 14 gives ComponentProvider(21).
      case 14:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(21);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 15 gives ComponentProvider(22).
      case 15:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(22);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 16 gives ComponentProvider(23).
      case 16:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(23);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 17 gives ComponentProvider(24).
      case 17:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(24);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 18 gives ComponentProvider(25).
      case 18:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(25);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 19, which ChannelProvider requests in mode 0, gives ComponentProvider(26).
      case 19:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(26);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 20 gives ComponentProvider(27).
      case 20:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(27);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 21 gives ComponentProvider(28).
      case 21:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(28);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // Kind 22 is the last ComponentProvider case: 22 plus 7 gives 29.
      case 22:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ComponentProvider componentProvider = new ComponentProvider(29);
          componentProvider.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return componentProvider;
        }
      // From kind 23 on, the result is a ResultHolder numbered kind minus 23, so kind 23 gives
      // ResultHolder(0), whose getPresenter casts the provided object to DialogComponent.
      case 23:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(0);
          // The provider is assigned after construction because ResultHolder's constructor takes
          // only the kind and getPresenter reads this field directly.
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Kind 24, which ChannelProvider requests in mode 1, gives ResultHolder(1).
      case 24:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(1);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Kind 25 gives ResultHolder(2).
      case 25:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(2);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Kind 26 gives ResultHolder(3).
      case 26:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(3);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Kind 27 gives ResultHolder(4).
      case 27:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(4);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Kind 28 gives ResultHolder(5), the last numbered case.
      case 28:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(5);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
      // Any kind above 28 or below 0 lands here and gives ResultHolder(6); e.g. StageFactory(40)
      // and StageFactory(-1) both produce it, and kind 6 still casts to DialogComponent.
      default:
        {
          dagger.internal.Preconditions.checkBuilderRequirement(input, RequestConfig.class);
          ProtocolCodec dialogModule = new ProtocolCodec(9);
          RequestConfig input = this.input;
          ResultHolder resultHolder = new ResultHolder(6);
          resultHolder.provider = DialogFactory.create(dialogModule, dagger.internal.InstanceFactory.create(input));
          return resultHolder;
        }
    }
  }
}
