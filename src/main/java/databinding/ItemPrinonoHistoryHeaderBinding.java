/*
 * Wraps the one-view header layout of a history list. inflate builds the view from its resource
 * and hands it to bind, which wraps that same view as both root and headerText, so the two fields
 * always refer to one TextView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.aldera.hivetaxidriverapp.beemsk.R;

/** View binding of item_prinono_history_header.xml: the root is the header's text. */
public final class ItemPrinonoHistoryHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView headerText;

  public ItemPrinonoHistoryHeaderBinding(@NonNull TextView root, @NonNull TextView headerText) {
    this.root = root;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  @NonNull
  public static ItemPrinonoHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always receives the layout's own root. When
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_prinono_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPrinonoHistoryHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root is cast to TextView, so a layout whose root is another type fails here with
    // ClassCastException.
    TextView headerText = (TextView) rootView;
    return new ItemPrinonoHistoryHeaderBinding((TextView) rootView, headerText);
  }
}
