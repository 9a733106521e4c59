/*
 * Collects a source callback, a byte flag and a point, then assembles an AddressComponent whose
 * memoized provider is an AddressProviderFactory fed by those three values and the parent scope's
 * clientProvider. Callers chain the three setters in any order and call build last, and build
 * refuses to run until all three are set. The kind field is fixed by whichever of the four
 * constructors ran. It changes only the integer handed to the AddressComponent constructor, since
 * every setter stores its value the same way in every branch.
 */
package app.wiring;

import app.codec.AddressProviderFactory;
import app.prinono.AddressCallback;
import app.prinono.AddressComponentBuilder;
import app.model4.GeoPoint2;
import app.protocol.ProtocolCodec;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ChainBuilder implements AddressComponentBuilder {
  /**
   * Build reads its clientProvider on each call, not at construction.
   */
  public final ObnoBexComponent scope;

  public AddressCallback source;

  /**
   * Boxed so that null means setFlag never ran. Build relies on that null to catch the missing
   * value, because a primitive byte would default to zero and pass unnoticed.
   */
  public Byte flag;

  public GeoPoint2 tag;

  // Set by the constructor overload that created this builder.
  public final int kind;

  /**
   * Replaces any earlier callback and returns this builder for chaining. A null argument is stored
   * without complaint and is rejected only when build checks it.
   */
  @Override
  public final AddressComponentBuilder setSource(AddressCallback source) {
    switch (kind) {
      case 0:
        this.source = source;
        return this;

      case 1:
        this.source = source;
        return this;

      case 2:
        this.source = source;
        return this;

      default:
        this.source = source;
        return this;
    }
  }

  /**
   * Autoboxes the byte, so every value from -128 to 127, zero included, counts as set.
   */
  @Override
  public final AddressComponentBuilder setFlag(byte flag) {
    switch (kind) {
      case 0:
        this.flag = flag;
        return this;

      case 1:
        this.flag = flag;
        return this;

      case 2:
        this.flag = flag;
        return this;

      default:
        this.flag = flag;
        return this;
    }
  }

  /**
   * Checks source, flag and tag in that order and stops at the first null one, so a builder
   * missing both flag and tag reports flag. Each call creates a new codec, component and provider,
   * so building twice from one builder gives two separate components holding the same inputs.
   */
  @Override
  public final AddressComponent build() {
    switch (kind) {
      case 0: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        // Every build makes its own codec, and no component reuses another's.
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(19);
        // The two factories go onto the result first and are read back below, so the component
        // exposes the very factory objects its provider draws from.
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider clientProvider = this.scope.clientProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        // DoubleCheck runs the AddressProviderFactory once, on the first get, and returns that
        // same object on every later get.
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, clientProvider, sourceFactory, flagFactory));
        return result;
      }

      // Kind 1 takes the same steps, passing 20 instead.
      case 1: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(20);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider clientProvider = this.scope.clientProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, clientProvider, sourceFactory, flagFactory));
        return result;
      }

      // Kind 2 takes the same steps, passing 21.
      case 2: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(21);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider clientProvider = this.scope.clientProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, clientProvider, sourceFactory, flagFactory));
        return result;
      }

      // Kind 3, from the last constructor, lands here and passes 22.
      default: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(22);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider clientProvider = this.scope.clientProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, clientProvider, sourceFactory, flagFactory));
        return result;
      }
    }
  }

  /**
   * Stores the point that build wraps for the address provider. Calling it again replaces the
   * value.
   */
  @Override
  public final AddressComponentBuilder setTag(GeoPoint2 tag) {
    switch (kind) {
      case 0:
        this.tag = tag;
        return this;

      case 1:
        this.tag = tag;
        return this;

      case 2:
        this.tag = tag;
        return this;

      default:
        this.tag = tag;
        return this;
    }
  }

  /**
   * Kind 0. The scope is the one argument this overload stores.
   */
  public ChainBuilder(AppComponent appComponent, AppComponent3 appComponent3,
      AppComponent2 appComponent2, ObnoBexComponent classImpl) {
    this.kind = 0;
    this.scope = classImpl;
  }

  /**
   * Kind 1, the seven-argument overload.
   */
  public ChainBuilder(AppComponent appComponent,
      AppComponent3 appComponent3,
      AppComponent2 appComponent2,
      ObnoBexComponent classImpl,
      LazyProvider cardModule, IndexedFactory inMotionProvider, FeedComponent series) {
    this.kind = 1;
    this.scope = classImpl;
  }

  /**
   * Kind 2, the overload with one extra ScopedFactory.
   */
  public ChainBuilder(AppComponent appComponent, AppComponent3 appComponent3,
      AppComponent2 appComponent2, ObnoBexComponent classImpl,
      ScopedFactory appModuleState) {
    this.kind = 2;
    this.scope = classImpl;
  }

  /**
   * Kind 3, the overload with a ScopedFactory and a FeatureModule.
   */
  public ChainBuilder(AppComponent appComponent, AppComponent3 appComponent3,
      AppComponent2 appComponent2, ObnoBexComponent classImpl,
      ScopedFactory listModule, FeatureModule stateModuleOrders) {
    this.kind = 3;
    this.scope = classImpl;
  }
}
