/*
 * Builds every app-wide service lazily. Thirteen SwitchingProvider ids are each wrapped in
 * DoubleCheck, so the first get() creates the object and every later call, through any alias field
 * or accessor, returns that same instance. The constructor only wires providers and creates
 * nothing. Services that depend on others fetch them through the same cached providers when they
 * are created, so they all share one bus, one state and one database. Child components read these
 * providers through this object, and mainComponentBuilder starts the activity chain.
 */
package app.wiring;

import android.content.Context;
import app.chooseaddress.router.ChooseAddressRouterFactory;
import app.config.AppVersionProvider;
import app.config.LoadingState;
import app.config.RemoteConfig;
import app.driver.orders.DriverSettings2;
import app.driver.orders.DriverState;
import app.driver.orders.SessionStore;
import app.location.LastLocationProvider;
import app.main.Component;
import app.main.ComponentFactory;
import app.protocol.ProtocolCodec;
import app.sound.SoundManager;
import app.tracking.QuanetroTracker2;
import app.tracking.TrackRecorder;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;
import db.AppDatabase;
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider;
import ru.aldera.hivetaxidriverapp.data.network.ApiProviderImpl;
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus;

/**
 * The application graph (what Dagger generates for the root component). App builds it once; it
 * holds one instance of each app-wide service and hands itself, as parent, to the main component
 * (AppComponent3, the activity chain) and the session component (SessionComponent3, the driver
 * service chain). Other pieces of the graph name it AppGraph.
 */
public final class AppComponent {
  /**
   * The context every service that takes one is built with; SwitchingProvider reads it at creation
   * time, not in the constructor.
   */
  public final Context context;

  /** The parent handed to child components; other callers name it appComponent. */
  public final AppComponent self = this;

  /**
   * Further aliases of this, under the names child components read it by.
   */
  public final AppComponent appComponent = this;

  public final AppComponent appComponentImpl = this;

  /**
   * One canonical provider for each service id from 0 to 12; every alias field below points at one
   * of these objects.
   */
  public final Provider<HiveBus> hiveBusProvider;

  public final Provider<DriverState> driverStateProvider;

  public final Provider<RemoteConfig> remoteConfigProvider;

  public final Provider<LastLocationProvider> lastLocationProviderProvider;

  public final Provider<SessionStore> sessionStoreProvider;

  public final Provider<DriverSettings2> driverSettings2Provider;

  public final Provider<ApiProvider> apiProviderProvider;

  public final Provider<SoundManager> soundManagerProvider;

  public final Provider<AppDatabase> appDatabaseProvider;

  public final Provider<AppVersionProvider> appVersionProviderProvider;

  public final Provider<QuanetroTracker2> quanetroTracker2Provider;

  public final Provider<TrackRecorder> trackRecorderProvider;

  public final Provider<LoadingState> loadingStateProvider;

  /**
   * A constant factory over the context, for consumers that take the context as a provider.
   */
  public final Factory<Context> contextHolder;

  // The same providers under the names the other pieces of the graph read them by.
  public final Provider<HiveBus> hiveBus;

  /**
   * Despite their names, coreProvider and contextProvider give the HiveBus.
   */
  public final Provider<HiveBus> coreProvider;

  public final Provider<HiveBus> contextProvider;

  public final Provider<DriverState> cache;

  public final Provider<DriverState> stateProvider;

  /**
   * tracker, routerProvider and executionProvider all give RemoteConfig.
   */
  public final Provider<RemoteConfig> tracker;

  public final Provider<RemoteConfig> routerProvider;

  public final Provider<RemoteConfig> executionProvider;

  /**
   * dataService, resourcesProvider and optionsProvider give LastLocationProvider; the address list
   * component builds its order service from dataService.
   */
  public final Provider<LastLocationProvider> dataService;

  public final Provider<LastLocationProvider> resourcesProvider;

  public final Provider<LastLocationProvider> optionsProvider;

  public final Provider<SessionStore> configStore;

  /**
   * schedulerProvider gives SessionStore, not a scheduler.
   */
  public final Provider<SessionStore> schedulerProvider;

  public final Provider<DriverSettings2> repository;

  public final Provider<DriverSettings2> analyticsProvider;

  public final Provider<ApiProvider> apiProvider;

  public final Provider<ApiProvider> repositoryProvider;

  /**
   * messagingProvider and mProvider give SoundManager.
   */
  public final Provider<SoundManager> messagingProvider;

  public final Provider<SoundManager> mProvider;

  public final Provider<AppDatabase> storageProvider;

  public final Provider<AppDatabase> localeProvider;

  public final Provider<AppVersionProvider> preferencesProvider;

  /**
   * nProvider gives the QuanetroTracker2 and pProvider the LoadingState.
   */
  public final Provider<QuanetroTracker2> nProvider;

  public final Provider<LoadingState> pProvider;

  public final Provider<SoundManager> soundManager;

  public final Provider<SoundManager> soundProvider;

  public final Provider<QuanetroTracker2> quanetroTracker;

  public final Provider<QuanetroTracker2> quanetroTrackerProvider;

  public final Provider<QuanetroTracker2> trackerProvider;

  public final Provider<TrackRecorder> trackRecorder;

  public final Provider<AppDatabase> tripDatabase;

  public final Provider<AppVersionProvider> versionProvider;

  /** RemoteConfig, as the presenter factories read it (WithdrawalPresenter, OrdersPresenter). */
  public final Provider<RemoteConfig> schedulersProvider;

  /** SessionStore, whose identity and secret the inspection API helper is built with. */
  public final Provider<SessionStore> profileBridge;

  /** DriverState, for the certificate screen (notice.MessageItem). */
  public final Provider<DriverState> certificateProvider;

  /** AppDatabase and the context, for the news screen (TicketRepository). */
  public final Provider<AppDatabase> newsProvider;

  /**
   * The same constant context factory as contextHolder.
   */
  public final Factory<Context> newsInstance;

  /** The app version, for the about screen. */
  public final Provider<AppVersionProvider> aboutProvider;

  /** The four app-wide providers the address picker shares (ChooseAddressRouterFactory). */
  public final Provider<HiveBus> firstSharedProvider;

  public final Provider<LastLocationProvider> secondSharedProvider;

  public final Provider<DriverSettings2> thirdSharedProvider;

  public final Provider<ApiProvider> fourthSharedProvider;

  /**
   * The modules carry no state; as with Dagger's generated constructor they are taken and not
   * kept.
   */
  public AppComponent(ProtocolCodec busModule, ProtocolCodec dataModule, ProtocolCodec networkModule,
      ProtocolCodec soundModule, ProtocolCodec trackingModule, Context context) {
    this.context = context;
    this.contextHolder = InstanceFactory.create(context);
    // Each id must match a case in SwitchingProvider.get. DoubleCheck makes the service a
    // singleton, since a bare SwitchingProvider builds a new object on every get(). DoubleCheck
    // also guards creation with a lock, so two threads asking at once still receive one instance.
    this.hiveBusProvider = DoubleCheck.provider(new SwitchingProvider<HiveBus>(this, 0));
    this.driverStateProvider = DoubleCheck.provider(new SwitchingProvider<DriverState>(this, 1));
    this.remoteConfigProvider = DoubleCheck.provider(new SwitchingProvider<RemoteConfig>(this, 2));
    this.lastLocationProviderProvider = DoubleCheck.provider(new SwitchingProvider<LastLocationProvider>(this, 3));
    this.sessionStoreProvider = DoubleCheck.provider(new SwitchingProvider<SessionStore>(this, 4));
    this.driverSettings2Provider = DoubleCheck.provider(new SwitchingProvider<DriverSettings2>(this, 5));
    this.apiProviderProvider = DoubleCheck.provider(new SwitchingProvider<ApiProvider>(this, 6));
    this.soundManagerProvider = DoubleCheck.provider(new SwitchingProvider<SoundManager>(this, 7));
    this.appDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(this, 8));
    this.appVersionProviderProvider = DoubleCheck.provider(new SwitchingProvider<AppVersionProvider>(this, 9));
    this.quanetroTracker2Provider = DoubleCheck.provider(new SwitchingProvider<QuanetroTracker2>(this, 10));
    this.trackRecorderProvider = DoubleCheck.provider(new SwitchingProvider<TrackRecorder>(this, 11));
    this.loadingStateProvider = DoubleCheck.provider(new SwitchingProvider<LoadingState>(this, 12));
    // Aliases copy the provider reference, not a value, so they share the DoubleCheck cache. They
    // can only follow the canonical assignments: Java rejects reading a final field by its simple
    // name before it is assigned.
    this.hiveBus = hiveBusProvider;
    this.coreProvider = hiveBusProvider;
    this.contextProvider = hiveBusProvider;
    this.cache = driverStateProvider;
    this.stateProvider = driverStateProvider;
    this.tracker = remoteConfigProvider;
    this.routerProvider = remoteConfigProvider;
    this.executionProvider = remoteConfigProvider;
    this.dataService = lastLocationProviderProvider;
    this.resourcesProvider = lastLocationProviderProvider;
    this.optionsProvider = lastLocationProviderProvider;
    this.configStore = sessionStoreProvider;
    this.schedulerProvider = sessionStoreProvider;
    this.repository = driverSettings2Provider;
    this.analyticsProvider = driverSettings2Provider;
    this.apiProvider = apiProviderProvider;
    this.repositoryProvider = apiProviderProvider;
    this.messagingProvider = soundManagerProvider;
    this.mProvider = soundManagerProvider;
    this.storageProvider = appDatabaseProvider;
    this.localeProvider = appDatabaseProvider;
    this.preferencesProvider = appVersionProviderProvider;
    this.nProvider = quanetroTracker2Provider;
    this.pProvider = loadingStateProvider;
    this.soundManager = soundManagerProvider;
    this.soundProvider = soundManagerProvider;
    this.quanetroTracker = quanetroTracker2Provider;
    this.quanetroTrackerProvider = quanetroTracker2Provider;
    this.trackerProvider = quanetroTracker2Provider;
    this.trackRecorder = trackRecorderProvider;
    this.tripDatabase = appDatabaseProvider;
    this.versionProvider = appVersionProviderProvider;
    this.schedulersProvider = remoteConfigProvider;
    this.profileBridge = sessionStoreProvider;
    this.certificateProvider = driverStateProvider;
    this.newsProvider = appDatabaseProvider;
    this.newsInstance = contextHolder;
    this.aboutProvider = appVersionProviderProvider;
    // The address picker's four shared providers are the bus, location, settings and API
    // singletons, not separate copies.
    this.firstSharedProvider = hiveBusProvider;
    this.secondSharedProvider = lastLocationProviderProvider;
    this.thirdSharedProvider = driverSettings2Provider;
    this.fourthSharedProvider = apiProviderProvider;
  }

  /** Builds the main screen's component (the MainActivity chain). */
  public ComponentFactory mainComponentBuilder() {
    // No session component is passed, so a builder from here always makes AppComponent3.
    return new MainComponentBuilder(this);
  }

  /**
   * All six HiveBus accessors, getTracker and tracker included, return the one cached bus.
   */
  public HiveBus getBus() {
    return hiveBusProvider.get();
  }

  public HiveBus getEventBus() {
    return hiveBusProvider.get();
  }

  public HiveBus getHiveBus() {
    return hiveBusProvider.get();
  }

  public HiveBus bus() {
    return hiveBusProvider.get();
  }

  public HiveBus getTracker() {
    return hiveBusProvider.get();
  }

  public HiveBus tracker() {
    return hiveBusProvider.get();
  }

  /**
   * All four DriverState accessors return one instance.
   */
  public DriverState getDriverState() {
    return driverStateProvider.get();
  }

  public DriverState driverState() {
    return driverStateProvider.get();
  }

  public DriverState getCache() {
    return driverStateProvider.get();
  }

  public DriverState getState() {
    return driverStateProvider.get();
  }

  /** Nothing left to do here: App.onCreate builds the whole graph before any activity starts. */
  public void prepare() {
  }

  /**
   * All three RemoteConfig accessors return one instance.
   */
  public RemoteConfig getRemoteConfig() {
    return remoteConfigProvider.get();
  }

  public RemoteConfig remoteConfig() {
    return remoteConfigProvider.get();
  }

  public RemoteConfig getConfig() {
    return remoteConfigProvider.get();
  }

  /**
   * All six location accessors, getDataService included, return one instance.
   */
  public LastLocationProvider getLastLocationProvider() {
    return lastLocationProviderProvider.get();
  }

  public LastLocationProvider lastLocationProvider() {
    return lastLocationProviderProvider.get();
  }

  public LastLocationProvider getLocationProvider() {
    return lastLocationProviderProvider.get();
  }

  public LastLocationProvider locationProvider() {
    return lastLocationProviderProvider.get();
  }

  public LastLocationProvider getLocationTracker() {
    return lastLocationProviderProvider.get();
  }

  public LastLocationProvider getDataService() {
    return lastLocationProviderProvider.get();
  }

  /**
   * All five SessionStore accessors, getSettings and settings included, return one instance.
   */
  public SessionStore getSession() {
    return sessionStoreProvider.get();
  }

  public SessionStore getSessionStore() {
    return sessionStoreProvider.get();
  }

  public SessionStore sessionStore() {
    return sessionStoreProvider.get();
  }

  public SessionStore getSettings() {
    return sessionStoreProvider.get();
  }

  public SessionStore settings() {
    return sessionStoreProvider.get();
  }

  /**
   * Both DriverSettings2 accessors return one instance.
   */
  public DriverSettings2 getRepository() {
    return driverSettings2Provider.get();
  }

  public DriverSettings2 preferencesRepository() {
    return driverSettings2Provider.get();
  }

  /**
   * All eight ApiProvider accessors return the single ApiProviderImpl built for id 6.
   */
  public ApiProvider getApiProvider() {
    return apiProviderProvider.get();
  }

  public ApiProvider apiProvider() {
    return apiProviderProvider.get();
  }

  public ApiProvider getNetwork() {
    return apiProviderProvider.get();
  }

  public ApiProvider getConnection() {
    return apiProviderProvider.get();
  }

  public ApiProvider networkProvider() {
    return apiProviderProvider.get();
  }

  public ApiProvider networkService() {
    return apiProviderProvider.get();
  }

  public ApiProvider networkComponent() {
    return apiProviderProvider.get();
  }

  public ApiProvider restModule() {
    return apiProviderProvider.get();
  }

  /**
   * Builds one app-wide service by id; each is wrapped in DoubleCheck above, so get() runs once
   * per id.
   */
  public static final class SwitchingProvider<T> implements Provider<T> {
    public final AppComponent appComponent;

    /**
     * Selects the switch case; it is fixed when the component wires its providers.
     */
    public final int id;

    public SwitchingProvider(AppComponent appComponent, int id) {
      this.appComponent = appComponent;
      this.id = id;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T get() {
      // Read when get() runs, which only happens after the constructor has assigned every field it
      // reads.
      Context context = appComponent.context;
      switch (id) {
        case 0:
          return (T) new HiveBus();
        case 1:
          return (T) new DriverState(context);
        case 2:
          return (T) new RemoteConfig();
        case 3:
          // Takes the bus through the cached provider, so the location provider and every other
          // bus user hold the same HiveBus.
          return (T) new LastLocationProvider(context, appComponent.hiveBusProvider.get());
        case 4:
          return (T) new SessionStore(context);
        case 5:
          return (T) new DriverSettings2(context);
        case 6:
          // Built as ApiProviderImpl but handed out as ApiProvider; it also shares the cached bus.
          return (T) new ApiProviderImpl(context, appComponent.hiveBusProvider.get());
        case 7:
          return (T) new SoundManager(context);
        case 8:
          return (T) new AppDatabase(context, "gps.db", null, 9);
        case 9:
          return (T) new AppVersionProvider(context);
        case 10:
          // Pulls four other services and creates any that are not built yet. If nothing has asked
          // for the bus, this get() builds it first, caches it, and the tracker then receives that
          // same bus.
          return (T) new QuanetroTracker2(appComponent.driverStateProvider.get(), appComponent.remoteConfigProvider.get(),
              appComponent.lastLocationProviderProvider.get(), appComponent.hiveBusProvider.get());
        case 11:
          // The recorder needs state, database and API, and the API needs the bus. The first get()
          // for id 11 can therefore create up to five objects: recorder, state, database, API and
          // bus.
          return (T) new TrackRecorder(context, appComponent.driverStateProvider.get(),
              appComponent.appDatabaseProvider.get(), appComponent.apiProviderProvider.get());
        case 12:
          return (T) new LoadingState();
        default:
          // Any id outside 0 to 12 ends here and fails on its first get(), with the id as the
          // error message.
          throw new AssertionError(id);
      }
    }
  }

  /**
   * The main component's builder. Under the app graph alone it builds AppComponent3; under a
   * driver session (SessionComponent3.getComponent) it builds ServiceComponent4, the main
   * component of the session chain. Each build makes a new component.
   */
  public static final class MainComponentBuilder implements ComponentFactory {
    public final AppComponent appComponent;

    /**
     * Null when the builder came from the app graph alone; build() branches on it.
     */
    public final SessionComponent3 sessionComponent;

    public MainComponentBuilder(AppComponent appComponent) {
      // App-only form: with no session, build() makes AppComponent3.
      this(appComponent, null);
    }

    public MainComponentBuilder(AppComponent appComponent, SessionComponent3 sessionComponent) {
      this.appComponent = appComponent;
      this.sessionComponent = sessionComponent;
    }

    @Override
    public Component build() {
      // Each build returns a new component and a new ChooseAddressRouterFactory; the app graph and
      // the session are shared by reference.
      if (sessionComponent == null) {
        return new AppComponent3(appComponent, new ChooseAddressRouterFactory());
      }
      return new ServiceComponent4(appComponent, sessionComponent, new ChooseAddressRouterFactory());
    }
  }
}
