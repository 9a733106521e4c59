/*
 * Fills the read-news screen for one item: the type label, the position counter and next button,
 * the date and the title. It then rebuilds the content container from the item's parsed parts,
 * adding a linkified TextView for each text part and a centered ImageView for each image part. The
 * count and current index come from the view's NewsFeedState, so the view's binding must be a
 * ReadNewsViewBinding and its view model a NewsFeedState, or the casts throw.
 */
package app.ui.news

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.data.news.NewsImageValue
import app.data.news.NewsTextValue
import app.data.news.NewsValue
import app.data.news.ReadItem
import app.ui.binding.ReadNewsViewBinding
import app.ui.util.resolveThemeAttr
import coil.load
import ru.aldera.hivetaxidriverapp.beemsk.R
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsView

class NewsItemRenderer(private val item: ReadItem,
                       private val view: ReadNewsView) {

    fun render() {
        val viewBinding = view.binding as ReadNewsViewBinding

        with(viewBinding) {
            // Type 1 shows the push label, and every other type shows the news label.
            vType.text = if (item.type == 1) view.resources.getString(R.string.read_news_type_push) else view.resources.getString(R.string.read_news_type_news)
            val newsState = view.viewModel as NewsFeedState
            // With only one item there is nowhere to go, so both the counter and the next button
            // are hidden.
            if (newsState.count > 1) {
                vCount.visibility = View.VISIBLE
                // The counter is 1-based: currentIndex 0 of 3 items passes 1 and 3 to the format
                // string.
                vCount.text = view.resources.getString(R.string.read_news_count, newsState.currentIndex + 1, newsState.count)
                vNext.visibility = View.VISIBLE
                // The view itself receives next-button clicks, so it must implement
                // View.OnClickListener.
                vNext.setOnClickListener(view)
            } else {
                vCount.visibility = View.GONE
                vNext.visibility = View.GONE
            }
            vDate.text = item.date
            vTitle.text = item.title
            // Old parts are cleared first so that re-rendering does not append duplicates. This
            // runs before the null check, so a null parsedContent leaves the container empty.
            vContent.removeAllViews()
            item.parsedContent?:return
            item.parsedContent.forEach { newsValue: NewsValue ->
                val contentView = when (newsValue) {
                    is NewsTextValue  -> {
                        TextView(view.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                            text = newsValue.text
                            // Web URLs in the text become links. The LinkMovementMethod set below
                            // is what makes them respond to taps.
                            autoLinkMask = Linkify.WEB_URLS
                            linksClickable = true
                            includeFontPadding = false
                            typeface = ResourcesCompat.getFont(context, R.font.roboto_regular)
                            movementMethod = LinkMovementMethod.getInstance()
                            setTextIsSelectable(true)
                            // getDimension already returns pixels, so the size is applied with
                            // COMPLEX_UNIT_PX to avoid scaling it twice.
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(com.intuit.sdp.R.dimen._16sdp))
                            setLinkTextColor(ContextCompat.getColor(context, R.color.text_link))
                            setTextColor(context.resolveThemeAttr(R.attr.color_text_primary))
                        }
                    }
                    is NewsImageValue -> {
                        ImageView(view.context).apply {
                            layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            ).apply {
                                gravity = Gravity.CENTER
                            }
                            // Coil's load extension fetches the image from this URL asynchronously
                            // into the view.
                            load(newsValue.text)
                        }
                    }
                }
                vContent.addView(contentView)
            }
        }
    }
}
