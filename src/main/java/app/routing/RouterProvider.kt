/*
 * Implements Dagger's Factory, so get is the method injection calls. Each call goes to the
 * module's providePresenter, so any caching is left to the module.
 */
package app.routing

import app.tinkoff.RouterProviderFactory
import app.tinkoff.TinkoffPresenter
import dagger.internal.Factory

/**
 * Factory of the card top-up presenter, as Dagger generates it for a provides method of
 * [RouterProviderFactory]; ProtocolCodec constructs kind 0 only.
 */
class RouterProvider(private val module: RouterProviderFactory, private val kind: Int) : Factory<TinkoffPresenter> {

    override fun get(): TinkoffPresenter = module.providePresenter()
}
