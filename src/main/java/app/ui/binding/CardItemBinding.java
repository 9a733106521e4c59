/*
 * Groups one card's views (the CardView root, its content container and the date and title text
 * views) together with an int kind. Only the constructor fills it; it inflates and looks up
 * nothing, and stores whatever kind value it receives without checking it.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/** View binding of item_news.xml (one card of the news list); kind 2 is the news card. */
public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView title;

  public final int kind;

  public CardItemBinding(@NonNull CardView root, @NonNull LinearLayoutCompat content,
      @NonNull TextView date, @NonNull TextView title, int kind) {
    this.root = root;
    this.content = content;
    this.date = date;
    this.title = title;
    this.kind = kind;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
