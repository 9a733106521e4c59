/*
 * Displays the news list. onCreate sets the toolbar title and back listener and sets up the
 * RecyclerView with the adapter and spacing. It then observes the view model's newsUpdates through
 * a NewsCollector tied to this view.
 */
package ru.aldera.hivetaxidriverapp.ribs.news

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.ResponseBase
import com.intuit.sdp.R.dimen._13sdp
import app.ui.common.EdgeSpacingDecoration
import flows.FlowCollector
import app.view.bindings.BackClickListener
import newsfeed.NewsCollector
import app.prinono.list.TicketRepository
import newslist.NewsAdapter
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class NewsView(
    binding: ResponseBase, viewModel: TicketRepository, context: Context
) : BaseFrameLayout<ResponseBase, TicketRepository>(binding, viewModel, context) {
    /**
     * Built at construction from viewModel.newsItems, so it exists before onCreate assigns it to
     * the list.
     */
    val adapter = NewsAdapter(this.viewModel.newsItems).apply { setHasStableIds(true) }

    override fun onCreate() {
        super.onCreate()
        binding.toolbar.apply {
            setTitleRes(R.string.news_title)
            backClickListener = BackClickListener(this@NewsView, 14)
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = this@NewsView.adapter
            setHasFixedSize(true)
            // The same 13sdp dimension is used for all four spacing arguments.
            addItemDecoration(EdgeSpacingDecoration(_13sdp, _13sdp, _13sdp, _13sdp, context, true))
        }

        // Observation starts only after the list and adapter are set up.
        FlowCollector.observe(this, viewModel.newsUpdates, NewsCollector(this, null))

    }

}
