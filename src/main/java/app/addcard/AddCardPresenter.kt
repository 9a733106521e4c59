/*
 * Keeps the add-card URL in a StateFlow that starts empty. initState resets it to empty and
 * launches AddCardUrlLoader in the presenter's scope, which fills it in later; reset is initState
 * again.
 */
package app.addcard

import app.presenter.BasePresenter
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

/**
 * Presenter of the add-card screen: asks the server for the card form's URL and holds it for the
 * web view.
 */
class AddCardPresenter(val moneyApi: MoneyApi) : BasePresenter(), AddCardListener {

    val urlHolder = kotlinx.coroutines.flow.MutableStateFlow(CardAddUrlState(""))

    /**
     * Clears the URL, so the shimmer shows, and loads a new one.
     */
    fun initState() {
        // Resetting first makes observers see the empty state even if the reload returns the same
        // URL, which a StateFlow would not emit twice in a row.
        urlHolder.value = CardAddUrlState("")
        scope().launch { AddCardUrlLoader(this@AddCardPresenter).load() }
    }

    fun reset() {
        initState()
    }
}
