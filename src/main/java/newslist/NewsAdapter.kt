/*
 * RecyclerView adapter that inflates item_news and, on bind, rebuilds each card's content
 * container from the item's parts. TitleLabel parts become centred images loaded with Coil, and
 * all other parts become full-width text views with clickable web links.
 */
package newslist

import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.news.NewsViewHolder
import coil.load
import labels.TicketItem
import labels.TitleLabel
import ru.aldera.hivetaxidriverapp.beemsk.R

/**
 * The news list: one card per item with its date, title and content parts (an image for a part
 * that is a URL, text for the others, as in NewsItemRenderer). Items are identified by article id.
 */
class NewsAdapter(private val items: ArrayList<TicketItem>) : RecyclerView.Adapter<NewsViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news, parent, false))

    override fun getItemCount(): Int = items.size

    /**
     * The id is the article's rather than the position, so it stays with an item when the list
     * reorders.
     */
    override fun getItemId(position: Int): Long = items[position].articleId

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        val item = items[position]
        with(holder.binding) {
            date.text = item.date
            title.text = item.title
            // Cleared first because holders are recycled; without this a card would keep the
            // previous item's parts above the new ones.
            content.removeAllViews()
            item.parts.forEach { part ->
                val partView = if (part is TitleLabel) {
                    // A TitleLabel part's value is taken as an image URL.
                    ImageView(content.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        ).apply { gravity = Gravity.CENTER }
                        // Coil loads asynchronously, and the view stays empty until the image
                        // arrives.
                        load(part.value)
                    }
                } else {
                    TextView(content.context).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        text = part.value
                        // Web URLs in the text become links, and LinkMovementMethod makes them
                        // open on tap.
                        autoLinkMask = Linkify.WEB_URLS
                        linksClickable = true
                        movementMethod = LinkMovementMethod.getInstance()
                    }
                }
                // Parts are appended in list order, so the card reads in the order the item lists
                // them.
                content.addView(partView)
            }
        }
    }
}
