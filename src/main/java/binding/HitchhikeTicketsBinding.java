/*
 * Binds a tickets list layout under a LinearLayout root: a toolbar, a status text, a filter
 * indicator, an action view, a swipe-refresh layout and a main list, plus a second list that may
 * be absent. inflate builds the layout and hands it to bind. bind checks six children in order and
 * throws on the first missing one. The second list is stored as found, whether or not it is null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_prinono_tickets.xml. */
public final class HitchhikeTicketsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View filterIndicator;

  @NonNull
  public final View actionView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Null when the inflated layout has no rv_view_prinono_tickets_secondary, so callers must check
   * it before use.
   */
  @Nullable
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView statusText;

  public HitchhikeTicketsBinding(@NonNull LinearLayout root,
      @NonNull View filterIndicator,
      @NonNull View actionView,
      @NonNull RecyclerView recyclerView,
      @Nullable RecyclerView secondaryRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull Toolbar toolbar,
      @NonNull TextView statusText) {
    this.root = root;
    this.filterIndicator = filterIndicator;
    this.actionView = actionView;
    this.recyclerView = recyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HitchhikeTicketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HitchhikeTicketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params; the view is attached afterwards and only
    // on request.
    View root = inflater.inflate(R.layout.view_prinono_tickets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HitchhikeTicketsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Example: if both the action view and the toolbar are missing, the break happens at
    // ll_view_prinono_tickets_action and that name is reported. The toolbar is never looked up.
    missingId: {
      id = R.id.iv_view_prinono_tickets_filter_indicator;
      View filterIndicator = ViewBindings.findChildViewById(rootView, id);
      if (filterIndicator == null) {
        break missingId;
      }

      id = R.id.ll_view_prinono_tickets_action;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      id = R.id.rv_view_prinono_tickets;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No null check follows, so a missing secondary list is stored as null and bind goes on. id
      // still moves to this value, but the next lookup overwrites it before any break can use it.
      id = R.id.rv_view_prinono_tickets_secondary;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.srl_view_prinono_tickets;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tb_view_prinono_tickets;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_view_prinono_tickets_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      return new HitchhikeTicketsBinding((LinearLayout) rootView, filterIndicator, actionView, recyclerView, secondaryRecyclerView, swipeRefresh, toolbar, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
