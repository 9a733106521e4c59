/*
 * Binds a news card's views when the holder is built and fails fast if the layout lacks any
 * required child. n always holds the id being looked up, so the exception names the first missing
 * view.
 */
package app.news;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.CardItemBinding;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class NewsViewHolder
        extends RecyclerView.ViewHolder {
    public final CardItemBinding binding;

    /**
     * view itself must be a CardView, since it is cast to one for the binding.
     */
    public NewsViewHolder(View view) {
        super(view);
        // Lookups go in order: content layout, date, title. If the date view is missing, n is
        // tv_item_news_date when the loop stops, and that name appears in the message.
        int n = R.id.ll_item_news_content;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.ll_item_news_content);
        if (linearLayoutCompat != null) {
            n = R.id.tv_item_news_date;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_news_date);
            if (textView != null) {
                n = R.id.tv_item_news_title;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_item_news_title);
                if (textView2 != null) {
                    this.binding = new CardItemBinding((CardView) view, linearLayoutCompat, textView, textView2, 2);
                    return;
                }
            }
        }
        String string = view.getResources().getResourceName(n);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }
}
