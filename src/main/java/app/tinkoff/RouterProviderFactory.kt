/*
 * Creates a new TinkoffPresenter on every providePresenter call and holds no state.
 */
package app.tinkoff

/**
 * Module of the card top-up screen: ProtocolCodec hands it to the provider behind its
 * ServiceLocator (kinds 11 and 13), which yields the screen's presenter.
 */
class RouterProviderFactory {

    fun providePresenter(): TinkoffPresenter = TinkoffPresenter()
}
