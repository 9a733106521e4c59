/*
 * Gathers a source callback, a byte flag and a point, then builds an AddressComponent whose single
 * memoized provider is an AddressProviderFactory over those values and the screen scope's
 * aPIProvider. The setters may run in any order, but all three must run before build, which
 * rejects any field still null. A final kind, chosen by the constructor overload, picks the
 * integer handed to the AddressComponent constructor: 16, 17 and 18 for kinds 0 to 2, and 23
 * otherwise, which covers kind 3.
 */
package app.wiring;

import app.codec.AddressProviderFactory;
import app.prinono.AddressCallback;
import app.prinono.AddressComponentBuilder;
import app.model4.GeoPoint2;
import app.protocol.ProtocolCodec;
import app.common.PresenterProvider;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RequestBuilder2 implements AddressComponentBuilder {
  /**
   * Build reads its aPIProvider on each call, not at construction.
   */
  public final ScreenModuleFactory scope;

  public AddressCallback source;

  /**
   * A Byte rather than a byte, so an unset flag is null and build can tell it apart from a flag of
   * zero.
   */
  public Byte flag;

  public GeoPoint2 tag;

  // Set by the constructor overload that created this builder.
  public final int kind;

  /**
   * Replaces any earlier callback and returns this builder. A null argument is stored as is and
   * fails only at build.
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
   * Autoboxes the byte, so any value, zero and negatives included, marks the flag as set.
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
   * Checks source, flag and tag in that order and throws at the first null one. Each call makes a
   * new codec, component and provider, so two builds from one builder give two independent
   * components with the same inputs.
   */
  @Override
  public final AddressComponent build() {
    switch (kind) {
      case 0: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        // Kind 0 passes 16. The other branches differ from this one only in this number.
        AddressComponent result = new AddressComponent(16);
        // The factories are stored on the result before being read back, so the provider and the
        // component hold the same factory objects.
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider aPIProvider = this.scope.aPIProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        // The first get on result.provider creates the product, and every later get returns that
        // same object.
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, aPIProvider, sourceFactory, flagFactory));
        return result;
      }

      // Kind 1 follows the same steps, passing 17.
      case 1: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(17);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider aPIProvider = this.scope.aPIProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, aPIProvider, sourceFactory, flagFactory));
        return result;
      }

      // Kind 2 follows the same steps, passing 18.
      case 2: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(18);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider aPIProvider = this.scope.aPIProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, aPIProvider, sourceFactory, flagFactory));
        return result;
      }

      // Reached by kind 3, from the five-argument constructor, and passes 23.
      default: {
        Preconditions.checkBuilderRequirement(this.source, AddressCallback.class);
        Preconditions.checkBuilderRequirement(this.flag, Byte.class);
        Preconditions.checkBuilderRequirement(this.tag, GeoPoint2.class);
        ProtocolCodec protocolCodec = new ProtocolCodec(10);
        AddressCallback addressCallback = this.source;
        Byte byte_ = this.flag;
        GeoPoint2 geoPoint2 = this.tag;
        AddressComponent result = new AddressComponent(23);
        result.sourceFactory = InstanceFactory.create(addressCallback);
        result.flagFactory = InstanceFactory.create(byte_);
        Factory lazyGeoPoint2 = InstanceFactory.create(geoPoint2);
        Provider aPIProvider = this.scope.aPIProvider;
        Factory sourceFactory = result.sourceFactory;
        Factory flagFactory = result.flagFactory;
        result.provider = DoubleCheck.provider(new AddressProviderFactory(protocolCodec, lazyGeoPoint2, aPIProvider, sourceFactory, flagFactory));
        return result;
      }
    }
  }

  /**
   * Stores the point that build wraps for the address provider. The point itself is not kept as a
   * field of the component.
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
   * Kind 0. Of its arguments, only the screen scope is stored.
   */
  public RequestBuilder2(AppComponent appComponent,
      SessionComponent3 sessionComponent3,
      ServiceComponent4 serviceComponent4,
      ComponentBuilder2 componentBuilder2,
      ScreenModuleFactory classImpl,
      PresenterProvider detailsModule, ServiceLocator2 historyModule, PresenterProvider mapModule) {
    this.kind = 0;
    this.scope = classImpl;
  }

  /**
   * This shortest overload yields kind 3, not 1, so the kinds do not follow declaration order.
   */
  public RequestBuilder2(AppComponent appComponent, SessionComponent3 sessionComponent3,
      ServiceComponent4 serviceComponent4, ComponentBuilder2 componentBuilder2,
      ScreenModuleFactory classImpl) {
    this.kind = 3;
    this.scope = classImpl;
  }

  /**
   * Kind 1, the overload that adds a FeatureModule.
   */
  public RequestBuilder2(AppComponent appComponent,
      SessionComponent3 sessionComponent3,
      ServiceComponent4 serviceComponent4,
      ComponentBuilder2 componentBuilder2,
      ScreenModuleFactory classImpl,
      FeatureModule stateModuleOrders) {
    this.kind = 1;
    this.scope = classImpl;
  }

  /**
   * Kind 2, the overload that adds an IndexedFactory and a FeedComponent.
   */
  public RequestBuilder2(AppComponent appComponent,
      SessionComponent3 sessionComponent3,
      ServiceComponent4 serviceComponent4,
      ComponentBuilder2 componentBuilder2,
      ScreenModuleFactory classImpl,
      IndexedFactory inMotionProvider, FeedComponent series) {
    this.kind = 2;
    this.scope = classImpl;
  }
}
