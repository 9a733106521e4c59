/*
 * Builds the news screen. createView inflates view_push_and_news, requires its toolbar and list,
 * and hands them with the root to a NewsView. isCacheable removes the router from Navigation and
 * returns true, and goBack calls it, so the toolbar back path ends in the same removal.
 */
package ru.aldera.hivetaxidriverapp.ribs.news

import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bindings.ResponseBase
import app.wiring.ProvidingFactory
import app.prinono.list.TicketRepository
import app.common.PresenterProvider
import app.common.SheetLifecycle
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.Toolbar

class NewsRouter(presenterProvider: PresenterProvider) : BaseViewRouter<NewsView, TicketRepository,
        TicketRepository,
        ProvidingFactory>(presenterProvider) {

    override fun isCacheable(): Boolean {
        Navigation.removeRouter(this, true)
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): SheetLifecycle {
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_push_and_news, parentViewGroup, false)
        // Проверка обязательных дочерних представлений макета
        var id = R.id.news_toolbar
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.news_toolbar)
        if (toolbar != null) {
            // id is moved forward before each check, so the exception names the first missing
            // child. If the toolbar is found but rv_news is absent, id is left at rv_news when the
            // throw is reached.
            id = R.id.rv_news
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_news)
            if (recyclerView != null) {
                // The cast fails with ClassCastException if the layout root is not a
                // LinearLayoutCompat.
                val root = view as LinearLayoutCompat
                return NewsView(ResponseBase(root, toolbar, recyclerView), viewModel, parentViewGroup.context)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /** Back from the toolbar (BackClickListener mode 14), the same way as back. */
    fun goBack() {
        isCacheable()
    }
}
