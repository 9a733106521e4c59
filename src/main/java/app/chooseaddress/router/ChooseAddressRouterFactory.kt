/*
 * Builds the choose-address router and wires its presenter, and also holds a few static helpers.
 * buildRouter copies the items, flag, success callback and optional error handler into the
 * ArgHolder taken from the builder. It then picks a SwitchProvider number from the holder's kind
 * and wraps each value in an InstanceFactory provider. Those providers and four shared providers
 * from the holder's component go to a ChooseAddressFactory behind DoubleCheck, and a
 * ChooseAddressRouter is built over the SwitchProvider. The presenter read back from that
 * SwitchProvider gets the router and is registered on its own bus before the router is returned,
 * while the static helpers forward to buildRouter, strip a Response body and filter header names.
 */
package app.chooseaddress.router

import app.chooseaddress.ChooseAddressBuilder
import app.chooseaddress.ChooseAddressErrorCallback
import app.chooseaddress.ChooseAddressFactory
import app.chooseaddress.ChooseAddressPresenter
import app.chooseaddress.ChooseAddressSuccessCallback
import app.dialog.Dismissible
import app.wiring.ArgHolder
import app.wiring.AppComponent as ChooseAddressComponentImpl
import app.wiring.SwitchProvider
import okhttp3.Response
import dagger.internal.InstanceFactory
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressRouter

/**
 * Each buildRouter branch creates a fresh instance of this class and passes it into
 * ChooseAddressFactory, so the instance that builds the router is not the one the factory
 * receives.
 */
class ChooseAddressRouterFactory : BackIconContent, Dismissible {
    /**
     * Returns true unconditionally, so a dismiss request is never refused here.
     */
    override fun canDismiss(): Boolean {
        return true
    }

    /**
     * Every dismissal calls Navigation.popTo with the fixed name "MoneyRouter", whatever screen is
     * currently on top.
     */
    override fun onDismiss() {
        Navigation.popTo("MoneyRouter")
    }

    /**
     * Does nothing; the class has no fields, so there is no state to release.
     */
    override fun shutdown() {}
    companion object {
        /**
         * buildRouter on the given module as Home's view calls it: the flag is left at its default
         * (true) and the mask of defaulted arguments that comes with it is not used.
         */
        @JvmStatic
        fun createChooseAddressRouter(
            module: ChooseAddressRouterFactory,
            builder: ChooseAddressBuilder,
            items: List<*>?,
            chooseAddressSuccessCallback: ChooseAddressSuccessCallback,
            handler: ChooseAddressErrorCallback?,
            mask: Int
        ): ChooseAddressRouter =
            module.buildRouter(builder, items, chooseAddressSuccessCallback = chooseAddressSuccessCallback, handler = handler)

        /**
         * Returns a copy of the response with its body set to null, or the input unchanged when it
         * is null or already has no body. The original Response is not altered: newBuilder starts
         * a new builder from it, and only that builder's body is cleared. Example: a 200 response
         * with a body comes back as a new 200 response with no body; passing null returns null.
         */
        @JvmStatic
        fun clearPendingState(state: Response?): Response? {
            // Shadows the parameter so that the if-expression's result can be assigned back under
            // the same name.
            var state = state
            // The safe call sends a null response to the else branch, and because the condition
            // proves state is non-null, state can be used without a null check inside the if.
            state = if (state?.body != null) {
                val stateBuilder: Response.Builder = state.newBuilder()
                // Only the body is cleared before build, so status, headers and request carry over
                // from the original response.
                stateBuilder.body(null)
                stateBuilder.build()
            } else {
                state
            }
            return state
        }

        // Hop-by-hop headers are not end-to-end.
        @JvmStatic
        fun isEndToEndHeader(header: String?): Boolean {
            // Every comparison ignores case, so "connection" or "TRANSFER-ENCODING" also yield
            // false. A null header equals none of the eight names and yields true, as does any
            // other name, for example "Content-Type".
            return !"Connection".equals(header, ignoreCase = true) &&
                    !"Keep-Alive".equals(header, ignoreCase = true) &&
                    !"Proxy-Authenticate".equals(header, ignoreCase = true) &&
                    !"Proxy-Authorization".equals(header, ignoreCase = true) &&
                    !"TE".equals(header, ignoreCase = true) &&
                    !"Trailers".equals(header, ignoreCase = true) &&
                    !"Transfer-Encoding".equals(header, ignoreCase = true) &&
                    !"Upgrade".equals(header, ignoreCase = true)
        }
    }

    /**
     * Stores the four arguments in the builder's ArgHolder, then builds the provider graph, router
     * and presenter for the holder's kind. The checks, providers and bindings read the values back
     * from the holder, not from the parameters. The presenter cast throws ClassCastException if
     * the SwitchProvider yields anything else. Each call creates new providers, a new DoubleCheck
     * and a new router; nothing is kept between calls.
     */
    fun buildRouter(
        builder: ChooseAddressBuilder,
        items: List<*>? = null,
        flag: Boolean = true,
        chooseAddressSuccessCallback: ChooseAddressSuccessCallback,
        handler: ChooseAddressErrorCallback? = null,
    ): ChooseAddressRouter {
        // The four when blocks below write into this holder, and every later step reads its values
        // back from it.
        val holder: ArgHolder = builder.argHolder()
        // Each kind, listed or falling to else, takes the same assignment, so items is stored
        // whatever the kind; null items is stored as null.
        when (holder.kind) {
            0 -> holder.items = items
            1 -> holder.items = items
            2 -> holder.items = items
            3 -> holder.items = items
            4 -> holder.items = items
            5 -> holder.items = items
            6 -> holder.items = items
            7 -> holder.items = items
            8 -> holder.items = items
            9 -> holder.items = items
            10 -> holder.items = items
            11 -> holder.items = items
            12 -> holder.items = items
            13 -> holder.items = items
            14 -> holder.items = items
            15 -> holder.items = items
            16 -> holder.items = items
            else -> holder.items = items
        }
        // As with items, every kind stores flag the same way; flag is a non-null Boolean here, so
        // the holder always receives a value for the later check.
        when (holder.kind) {
            0 -> holder.flag = flag
            1 -> holder.flag = flag
            2 -> holder.flag = flag
            3 -> holder.flag = flag
            4 -> holder.flag = flag
            5 -> holder.flag = flag
            6 -> holder.flag = flag
            7 -> holder.flag = flag
            8 -> holder.flag = flag
            9 -> holder.flag = flag
            10 -> holder.flag = flag
            11 -> holder.flag = flag
            12 -> holder.flag = flag
            13 -> holder.flag = flag
            14 -> holder.flag = flag
            15 -> holder.flag = flag
            16 -> holder.flag = flag
            else -> holder.flag = flag
        }
        // The success callback is stored under state, the field that the later check and
        // InstanceFactory.create read; the parameter type keeps it non-null.
        when (holder.kind) {
            0 -> holder.state = chooseAddressSuccessCallback
            1 -> holder.state = chooseAddressSuccessCallback
            2 -> holder.state = chooseAddressSuccessCallback
            3 -> holder.state = chooseAddressSuccessCallback
            4 -> holder.state = chooseAddressSuccessCallback
            5 -> holder.state = chooseAddressSuccessCallback
            6 -> holder.state = chooseAddressSuccessCallback
            7 -> holder.state = chooseAddressSuccessCallback
            8 -> holder.state = chooseAddressSuccessCallback
            9 -> holder.state = chooseAddressSuccessCallback
            10 -> holder.state = chooseAddressSuccessCallback
            11 -> holder.state = chooseAddressSuccessCallback
            12 -> holder.state = chooseAddressSuccessCallback
            13 -> holder.state = chooseAddressSuccessCallback
            14 -> holder.state = chooseAddressSuccessCallback
            15 -> holder.state = chooseAddressSuccessCallback
            16 -> holder.state = chooseAddressSuccessCallback
            else -> holder.state = chooseAddressSuccessCallback
        }
        // The error handler is optional. Null is stored as is and passed on through InstanceFactory.createNullable just
        // like items.
        when (holder.kind) {
            0 -> holder.handler = handler
            1 -> holder.handler = handler
            2 -> holder.handler = handler
            3 -> holder.handler = handler
            4 -> holder.handler = handler
            5 -> holder.handler = handler
            6 -> holder.handler = handler
            7 -> holder.handler = handler
            8 -> holder.handler = handler
            9 -> holder.handler = handler
            10 -> holder.handler = handler
            11 -> holder.handler = handler
            12 -> holder.handler = handler
            13 -> holder.handler = handler
            14 -> holder.handler = handler
            15 -> holder.handler = handler
            16 -> holder.handler = handler
            else -> holder.handler = handler
        }
        // Declared without a value; every branch of the when below, including else, assigns it
        // exactly once, which lets it stay a val and be returned after the when.
        val router: ChooseAddressRouter
        // Kinds 0 to 16 each build a SwitchProvider carrying their own number, and any other kind,
        // negative or above 16, falls to else and uses 17. Example: kind 4 gives
        // SwitchProvider(4); kind 25 or -1 gives SwitchProvider(17). Apart from that number, all
        // branches run the same steps in the same order.
        when (holder.kind) {
            0 -> {
                // flag and state are the only values given to Preconditions.checkBuilderRequirement together with a class.
                // items and handler, which may be null, are not, and they go through InstanceFactory.createNullable rather
                // than InstanceFactory.create further down.
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                // A new instance, not this, becomes the first ChooseAddressFactory argument.
                val factoryCooperative = ChooseAddressRouterFactory()
                // The values are read from the holder after the checks, so exactly the checked
                // values are bound.
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                // This constructor number is the only value that differs between the branches.
                val result: SwitchProvider = SwitchProvider(0)
                // items and handler go through InstanceFactory.createNullable, while flag and callback go through InstanceFactory.create.
                // Keep that split if the parameters change.
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                // Unlike the other three providers, the handler provider stays a local and is not
                // stored on result.
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                // The three providers are read back from result after being stored, so the factory
                // gets the same provider objects that result holds.
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                // The parent component supplies four shared providers that are passed unchanged,
                // after the four per-call providers and in this fixed order.
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                // The factory is wrapped by DoubleCheck.provider before it is stored, and getPresenter below
                // reads it back from result.
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                // result.provider is assigned before the router is built and before the presenter
                // is read, so both steps see the complete SwitchProvider.
                router = ChooseAddressRouter(result)
                // The as cast throws ClassCastException if the provider yields anything other than
                // a ChooseAddressPresenter.
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                // The router is set on the presenter before registration, so any bus handler that
                // runs after register already finds it in place.
                presenter.router = router
                // The presenter registers itself as the subscriber on its own bus. Because each
                // call builds a new DoubleCheck, calling buildRouter again produces and registers
                // another presenter alongside a new router.
                presenter.bus.register(presenter)
            }
            // Kind 1 repeats the kind 0 steps with SwitchProvider(1). The eighteen branches differ
            // only in that number, so a change to the wiring has to be made in each of them, or
            // kinds will build different graphs.
            1 -> {
                // Boolean::class.javaObjectType is the boxed java.lang.Boolean class, which
                // matches holder.flag as the object the check receives.
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                // As in every branch, the factory gets a new instance of this class rather than
                // this, and the instance is used only as that first argument.
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(1)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 2 gives SwitchProvider(2); the checks, providers and wiring are otherwise those
            // of kind 0.
            2 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(2)
                result.first = InstanceFactory.createNullable(boundItems)
                // InstanceFactory.create rejects a null instance, so the flag must be non-null at
                // this point; the Boolean parameter type stored into the holder provides that.
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                // createNullable yields a provider whose get returns null when no handler was
                // given, so ChooseAddressFactory always receives a provider object for the handler
                // slot.
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 3 gives SwitchProvider(3) and otherwise follows kind 0 step for step.
            3 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(3)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                // holder.component is read only after the per-call providers exist, and it
                // supplies the same four shared provider fields to every kind.
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 4 gives SwitchProvider(4) and otherwise follows kind 0.
            4 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(4)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                // The argument order is fixed: the new instance, items, flag, callback and
                // handler, then the four shared providers. Swapping two of them changes which
                // value each slot of ChooseAddressFactory receives.
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 5 gives SwitchProvider(5); the bound values are the same holder fields that
            // every other kind reads.
            5 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(5)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                // The router is built before the presenter is read, so it already exists when the
                // presenter is handed it two lines below.
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 6 gives SwitchProvider(6) and otherwise matches kind 0.
            6 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(6)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                // The cast result is kept in a typed local so that the router and bus members of
                // ChooseAddressPresenter can be reached.
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 7 gives SwitchProvider(7) and otherwise matches kind 0.
            7 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(7)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 8 gives SwitchProvider(8) and otherwise matches kind 0.
            8 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                // The constructor argument is a literal in each branch, not holder.kind, so kind
                // and number agree for 0 to 16 only because each literal matches its branch label.
                val result: SwitchProvider = SwitchProvider(8)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 9 gives SwitchProvider(9) and otherwise matches kind 0.
            9 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(9)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 10 gives SwitchProvider(10); numbers are not offset, so any kind n from 0 to 16
            // gives SwitchProvider(n).
            10 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(10)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 11 gives SwitchProvider(11) and otherwise matches kind 0.
            11 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(11)
                // Items may be null here whatever the kind, because createNullable, unlike create,
                // accepts a null instance.
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 12 gives SwitchProvider(12) and otherwise matches kind 0.
            12 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(12)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 13 gives SwitchProvider(13) and otherwise matches kind 0.
            13 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(13)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 14 gives SwitchProvider(14) and otherwise matches kind 0.
            14 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(14)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 15 gives SwitchProvider(15) and otherwise matches kind 0.
            15 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(15)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            // Kind 16 is the last explicit label and gives SwitchProvider(16); kind 17 itself is
            // not listed and reaches the else branch below.
            16 -> {
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                val result: SwitchProvider = SwitchProvider(16)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
            else -> {
                // Every kind outside 0 to 16 lands here and shares SwitchProvider(17), so two
                // different unlisted kinds, for example 17 and 40, build the same graph.
                dagger.internal.Preconditions.checkBuilderRequirement(holder.flag, Boolean::class.javaObjectType)
                dagger.internal.Preconditions.checkBuilderRequirement(holder.state, ChooseAddressSuccessCallback::class.java)
                val factoryCooperative = ChooseAddressRouterFactory()
                val boundItems = holder.items
                val boundFlag = holder.flag
                val boundCallback = holder.state
                val boundHandler = holder.handler
                // 17 is one past the last listed kind, so no listed kind produces it; it marks the
                // fallback path.
                val result: SwitchProvider = SwitchProvider(17)
                result.first = InstanceFactory.createNullable(boundItems)
                result.second = InstanceFactory.create(boundFlag)
                result.third = InstanceFactory.create(boundCallback)
                val handlerProvider = InstanceFactory.createNullable(boundHandler)
                val itemsProvider = result.first
                val flagProvider = result.second
                val callbackProvider = result.third
                val parent: ChooseAddressComponentImpl = holder.component
                val firstShared = parent.firstSharedProvider
                val secondShared = parent.secondSharedProvider
                val thirdShared = parent.thirdSharedProvider
                val fourthShared = parent.fourthSharedProvider
                result.provider =
                    dagger.internal.DoubleCheck.provider(ChooseAddressFactory(factoryCooperative, itemsProvider, flagProvider, callbackProvider, handlerProvider, firstShared, secondShared, thirdShared, fourthShared))
                // As in every other branch, this is the single assignment of router, which the
                // method then returns after registering the presenter.
                router = ChooseAddressRouter(result)
                val presenter: ChooseAddressPresenter = result.getPresenter() as ChooseAddressPresenter
                presenter.router = router
                presenter.bus.register(presenter)
            }
        }
        return router
    }
}
