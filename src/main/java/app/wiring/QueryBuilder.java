/*
 * Collects a chat's order id and connection URL and turns them into a ServiceProvider whose
 * presenter provider is a once-created ChatProvider2. Callers set the two values in any order,
 * through orderId/connectionUrl or setVersion/setTag, and then call build. build checks that both
 * values are present, wraps them as constant factories, and wires them to a new
 * ChooseAddressRouterFactory and to three providers read from the AppComponent held in module. The
 * kind fixed by the constructor picks the build branch and so the kind of the returned
 * ServiceProvider: 0 through 14 map to themselves, and any other value maps to 15.
 */
package app.wiring;

import address.ChooseAddressProvider;
import app.chat.ChatProvider2;
import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;
import app.chooseaddress.router.ChooseAddressRouterFactory;

public final class QueryBuilder {
    /**
     * Chat connection URL, set by setTag or connectionUrl. It stays null until one of them is
     * called, and build then fails its requirement check. It is public and mutable, so the last
     * write before build wins.
     */
    public String tag;
    /**
     * Boxed order id. It is a Long rather than a long so that null can mean "not yet set", which
     * is what build's requirement check detects. setVersion autoboxes, so orderId(42) stores Long
     * 42.
     */
    public Long version;
    /**
     * Selects the branch of build and therefore the kind passed to ServiceProvider. setTag and
     * setVersion act the same for every kind.
     */
    public final int kind;
    /**
     * App graph whose cache, mProvider and hiveBus providers are read at each build and passed
     * into the chat provider. Every ServiceProvider built from one graph therefore receives the
     * same three providers.
     */
    public final AppComponent module;

    /**
     * Keeps module and the caller's kind. tag and version start null and must be set before build.
     */
    public QueryBuilder(AppComponent module, Object first, Object second, int kind) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * ServiceComponent.getChatState calls this form, passing kind 12 for its variant 0 and kind 0
     * for its variant 1.
     */
    public QueryBuilder(AppComponent module, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * Six-argument form with a caller-chosen kind. Like the other constructors it leaves tag and
     * version null.
     */
    public QueryBuilder(AppComponent module, Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.module = module;
    }

    /**
     * Kind is fixed at 5, so build takes case 5 and returns ServiceProvider(5).
     */
    public QueryBuilder(AppComponent appGraph, SessionComponent3 scope, ServiceComponent4 context, ServiceComponent3 hive, QuanetroComponentImpl quanetro, ScopedComponent orderWork) {
        kind = 5;
        module = appGraph;
    }

    /**
     * Kind is fixed at 6, so build returns ServiceProvider(6).
     */
    public QueryBuilder(AppComponent appGraph, AppComponent3 dependencies) {
        kind = 6;
        module = appGraph;
    }

    /** The names the chat's callers use: the order (chat) id and the chat's connection URL. */
    public QueryBuilder orderId(long orderId) {
        // Delegates to setVersion, so this id becomes the value build wraps as the chat key. The
        // boxing to Long happens there.
        return setVersion(orderId);
    }

    /**
     * Alias for setTag, so the URL becomes the value build wraps as the chat name.
     */
    public QueryBuilder connectionUrl(String url) {
        return setTag(url);
    }

    /**
     * Stores the tag and returns this for chaining. Every case, including default, does the same,
     * so kind does not change the effect. A null argument is accepted here and is rejected only
     * when build runs.
     */
    public QueryBuilder setTag(String tag) {
        switch (kind) {
            case 0: this.tag = tag; return this;
            case 1: this.tag = tag; return this;
            case 2: this.tag = tag; return this;
            case 3: this.tag = tag; return this;
            case 4: this.tag = tag; return this;
            case 5: this.tag = tag; return this;
            case 6: this.tag = tag; return this;
            case 7: this.tag = tag; return this;
            case 8: this.tag = tag; return this;
            case 9: this.tag = tag; return this;
            case 10: this.tag = tag; return this;
            case 11: this.tag = tag; return this;
            case 12: this.tag = tag; return this;
            case 13: this.tag = tag; return this;
            case 14: this.tag = tag; return this;
            default: this.tag = tag; return this;
        }
    }

    /**
     * Records the id as a boxed Long and returns this. As with setTag, every kind behaves alike,
     * and a second call replaces the earlier id.
     */
    public QueryBuilder setVersion(long version) {
        switch (kind) {
            case 0: this.version = version; return this;
            case 1: this.version = version; return this;
            case 2: this.version = version; return this;
            case 3: this.version = version; return this;
            case 4: this.version = version; return this;
            case 5: this.version = version; return this;
            case 6: this.version = version; return this;
            case 7: this.version = version; return this;
            case 8: this.version = version; return this;
            case 9: this.version = version; return this;
            case 10: this.version = version; return this;
            case 11: this.version = version; return this;
            case 12: this.version = version; return this;
            case 13: this.version = version; return this;
            case 14: this.version = version; return this;
            default: this.version = version; return this;
        }
    }

    /**
     * Creates a new ServiceProvider on each call, and nothing is cached on the builder. Two builds
     * therefore yield separate routers and chat providers even with identical inputs. If either
     * value is missing, it throws before creating anything.
     */
    public ServiceProvider build() {
        switch (kind) {
            case 0: {
                // checkBuilderRequirement throws IllegalStateException when version is null, which
                // means orderId/setVersion was never called.
                Preconditions.checkBuilderRequirement(version, Long.class);
                // Same check for the URL. Because both checks run first, InstanceFactory.create
                // below never receives null.
                Preconditions.checkBuilderRequirement(tag, String.class);
                // This one router object is handed to both the ChooseAddressProvider and
                // ChatProvider2, so the two share it.
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                // Kind 0 here gives ServiceProvider(0), which getPresenter casts to
                // ChatInteractor.
                ServiceProvider provider = new ServiceProvider(0);
                // The InstanceFactory returns this same chatId on every get. key and name must be
                // assigned before the chat provider is built below, because it receives these very
                // factories.
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                // DoubleCheck makes the router provider create its instance on the first get and
                // return that same instance afterwards.
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                // Read back from provider after assignment; reading them before the assignments
                // above would pass null factories.
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                // Taken from the app graph rather than created here, so these providers are shared
                // beyond this ServiceProvider.
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                // The chat provider is wrapped in DoubleCheck, so ServiceProvider.getPresenter
                // returns the same instance on every call for this provider.
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                // The caller receives the provider with key, name and provider all set.
                return provider;
            }
            // Same steps as case 0; only the kind handed to ServiceProvider differs, here 1, which
            // still falls in getPresenter's ChatInteractor range.
            case 1: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                // Kind 1 in, ServiceProvider(1) out; the other fields are wired exactly as in case
                // 0.
                ServiceProvider provider = new ServiceProvider(1);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 2 takes this branch and yields ServiceProvider(2). The requirement checks again
            // run before any object is made.
            case 2: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(2);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 3 yields ServiceProvider(3). The router and both DoubleCheck providers are new
            // on each call.
            case 3: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(3);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                // The router given to ChatProvider2 is the same object wrapped by routerProvider
                // above.
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 4 yields ServiceProvider(4). chatId and chatUrl are captured at this call, so
            // later setter calls on the builder do not change a provider already built.
            case 4: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(4);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Reached through the constructor that fixes kind 5; returns ServiceProvider(5).
            case 5: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(5);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Reached through the two-argument constructor's kind 6; returns ServiceProvider(6).
            case 6: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(6);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 7 yields ServiceProvider(7) with the same wiring as case 0.
            case 7: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(7);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                // cache, mProvider and hiveBus are read from module at build time, so they are the
                // graph's providers at this moment.
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 8 yields ServiceProvider(8).
            case 8: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(8);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 9 yields ServiceProvider(9).
            case 9: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(9);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 10 yields ServiceProvider(10).
            case 10: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(10);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 11 yields ServiceProvider(11).
            case 11: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(11);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 12, which ServiceComponent variant 0 passes from getChatState, yields
            // ServiceProvider(12).
            case 12: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(12);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 13 yields ServiceProvider(13).
            case 13: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(13);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Kind 14 is the last value mapped to itself; it yields ServiceProvider(14).
            case 14: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                ServiceProvider provider = new ServiceProvider(14);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
            // Any kind outside 0 to 14, including negative values, lands here.
            default: {
                Preconditions.checkBuilderRequirement(version, Long.class);
                Preconditions.checkBuilderRequirement(tag, String.class);
                ChooseAddressRouterFactory router = new ChooseAddressRouterFactory();
                Long chatId = version;
                String chatUrl = tag;
                // Fixed at 15 rather than kind, so kind 20 still gives ServiceProvider(15) and
                // getPresenter keeps to its ChatInteractor cast. Passing kind through would send
                // 16 or more to the AddressesComponent or TimePickerComponent cast.
                ServiceProvider provider = new ServiceProvider(15);
                provider.key = InstanceFactory.create(chatId);
                provider.name = InstanceFactory.create(chatUrl);
                Provider routerProvider = DoubleCheck.provider(new ChooseAddressProvider(router, 2));
                Factory keyLazy = provider.key;
                Factory nameLazy = provider.name;
                AppComponent appGraph = module;
                Provider cache = appGraph.cache;
                Provider mProvider = appGraph.mProvider;
                Provider hiveBus = appGraph.hiveBus;
                // As in every branch, key and name are already assigned, so the factories passed
                // here are non-null.
                provider.provider = DoubleCheck.provider(new ChatProvider2(router, keyLazy, nameLazy, cache, mProvider, routerProvider, hiveBus));
                return provider;
            }
        }
    }
}
