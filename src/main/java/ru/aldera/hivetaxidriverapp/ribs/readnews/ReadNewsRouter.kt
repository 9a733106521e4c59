/*
 * Builds the news-reading screen from view_read_news. createView looks up nine child views in a
 * fixed order and fails with the name of the first one missing. Seven of them, together with the
 * FrameLayout root, go into ReadNewsViewBinding, which is then wrapped in ReadNewsView along with
 * the base router's viewModel. Closing goes through isCacheable, which removes this router from
 * Navigation; close() is the named entry point for that.
 */
package ru.aldera.hivetaxidriverapp.ribs.readnews

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import android.view.LayoutInflater
import androidx.viewbinding.ViewBindings

import app.ui.binding.ReadNewsViewBinding

import app.wiring.ProvidingFactory as GenericProvider

import app.ui.news.NewsFeedState

import app.common.PresenterProvider
import app.common.SheetLifecycle as RibView

import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class ReadNewsRouter(
    component: PresenterProvider
) : BaseViewRouter<ReadNewsView, NewsFeedState, NewsFeedState, GenericProvider>(component) {

    override fun createView(
        parentViewGroup: ViewGroup
    ): RibView {
        // With attachToRoot false, the layout stays detached from parentViewGroup.
        val view = LayoutInflater.from(parentViewGroup.context).inflate(R.layout.view_read_news, parentViewGroup, false)
        // Tracks the view being checked so the error names the missing one
        var id = R.id.btn_read_news
        // Each found view is held in a val, so it reaches the binding constructor as non-null
        // through smart casts.
        val button = ViewBindings.findChildViewById<Button>(view, R.id.btn_read_news)
        if (button != null) {
            id = R.id.fl_read_news_close
            val closeLayout = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_read_news_close)
            if (closeLayout != null) {
                id = R.id.ll_read_news_content
                val content = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.ll_read_news_content)
                if (content != null) {
                    id = R.id.tv_read_news_count
                    val countText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_read_news_count)
                    if (countText != null) {
                        id = R.id.tv_read_news_time
                        val timeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_read_news_time)
                        if (timeText != null) {
                            id = R.id.tv_read_news_title
                            val titleText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_read_news_title)
                            if (titleText != null) {
                                id = R.id.tv_read_news_type
                                val typeText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_read_news_type)
                                if (typeText != null) {
                                    id = R.id.v_read_news_bottom_separator
                                    // The two separators are only checked for presence and are not
                                    // passed to the binding. A layout without them still fails
                                    // here.
                                    if (ViewBindings.findChildViewById<View>(view, R.id.v_read_news_bottom_separator) != null) {
                                        id = R.id.v_read_news_top_separator
                                        if (ViewBindings.findChildViewById<View>(view, R.id.v_read_news_top_separator) != null) {
                                            // The root must be a FrameLayout, or this cast throws
                                            // ClassCastException.
                                            val binding = ReadNewsViewBinding(
                                                view as FrameLayout,
                                                button,
                                                closeLayout,
                                                content,
                                                countText,
                                                timeText,
                                                titleText,
                                                typeText
                                            )
                                            return ReadNewsView(
                                                binding,
                                                viewModel,
                                                parentViewGroup.context
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups fails; the name comes from whichever id was
        // set last.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun isCacheable(): Boolean {
        // Removes this router, with the flag passed as true; the method always returns true after
        // the removal.
        Navigation.removeRouter(
            this,
            true
        )
        return true
    }

    /** Closes the screen (close button, or no next item), the same way as back. */
    fun close() {
        // The Boolean result is dropped, because only the removal side effect is needed.
        isCacheable()
    }
}
