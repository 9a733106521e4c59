/*
 * Gives typed access to the order list screen: a ConstraintLayout root with a toolbar, a
 * connection-state view, a ViewPager2 and a map container. It also holds three tab cells, each
 * made of a layout, an icon and a count text, plus filter and map-toggle icons, a sort button, and
 * a stand block with queue and total texts. The inflate overloads produce the view tree, and bind
 * resolves all twenty children by resource ID, failing on the first absent one, so a returned
 * binding never has a null field. Fields are final and public; callers read them directly, and the
 * object holds no other state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

/** View binding of view_orders.xml. */
public final class OrdersBinding implements ViewBinding {
  /**
   * Root of the layout, also returned by getRoot; bind fills it by casting the view it was given.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FloatingActionButton sortFab;

  @NonNull
  public final FrameLayout filtersLayout;

  /**
   * The tab1, tab2 and tab3 fields pair up by number: each number maps to the fl_, iv_ and badge
   * IDs ending in that number, so tab1Count holds tv_view_orders_badge_1.
   */
  @NonNull
  public final FrameLayout tab1Layout;

  @NonNull
  public final FrameLayout tab2Layout;

  @NonNull
  public final FrameLayout tab3Layout;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final AppCompatImageView mapToggleIcon;

  @NonNull
  public final AppCompatImageView tab1Icon;

  @NonNull
  public final AppCompatImageView tab2Icon;

  @NonNull
  public final AppCompatImageView tab3Icon;

  @NonNull
  public final LinearLayout standPlacementLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView standQueue;

  @NonNull
  public final TextView standTotal;

  @NonNull
  public final TextView tab1Count;

  @NonNull
  public final TextView tab2Count;

  @NonNull
  public final TextView tab3Count;

  @NonNull
  public final ConnectionStateView statusView;

  @NonNull
  public final ViewPager2 viewPager;

  public OrdersBinding(@NonNull ConstraintLayout root,
      @NonNull FloatingActionButton sortFab,
      @NonNull FrameLayout filtersLayout,
      @NonNull FrameLayout tab1Layout,
      @NonNull FrameLayout tab2Layout,
      @NonNull FrameLayout tab3Layout,
      @NonNull AppCompatImageView filterIcon,
      @NonNull AppCompatImageView mapToggleIcon,
      @NonNull AppCompatImageView tab1Icon,
      @NonNull AppCompatImageView tab2Icon,
      @NonNull AppCompatImageView tab3Icon,
      @NonNull LinearLayout standPlacementLayout,
      @NonNull FrameLayout mapContainer,
      @NonNull Toolbar toolbar,
      @NonNull TextView standQueue,
      @NonNull TextView standTotal,
      @NonNull TextView tab1Count,
      @NonNull TextView tab2Count,
      @NonNull TextView tab3Count,
      @NonNull ConnectionStateView statusView,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.sortFab = sortFab;
    this.filtersLayout = filtersLayout;
    this.tab1Layout = tab1Layout;
    this.tab2Layout = tab2Layout;
    this.tab3Layout = tab3Layout;
    this.filterIcon = filterIcon;
    this.mapToggleIcon = mapToggleIcon;
    this.tab1Icon = tab1Icon;
    this.tab2Icon = tab2Icon;
    this.tab3Icon = tab3Icon;
    this.standPlacementLayout = standPlacementLayout;
    this.mapContainer = mapContainer;
    this.toolbar = toolbar;
    this.standQueue = standQueue;
    this.standTotal = standTotal;
    this.tab1Count = tab1Count;
    this.tab2Count = tab2Count;
    this.tab3Count = tab3Count;
    this.statusView = statusView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching there lets the inflater derive layout params for
   * the parent's type. The view is added by hand only when attachToParent is true, so a null
   * parent with true throws at addView.
   */
  @NonNull
  public static OrdersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs a root that is a ConstraintLayout. Each lookup searches below the root for one ID, and
   * the found view is cast to the local's type, so a view with the right ID but the wrong class
   * throws ClassCastException rather than being skipped.
   */
  @NonNull
  public static OrdersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared, and id is overwritten before each one.
    // When a lookup returns null, the break leaves id naming that view and later ones are never
    // searched. For example, if the toolbar ID is absent, the sort button through the map
    // container are found first and the error names tb_view_orders.
    missingId: {
      id = R.id.fab_view_orders_sort;
      FloatingActionButton sortFab = ViewBindings.findChildViewById(rootView, id);
      if (sortFab == null) {
        break missingId;
      }

      id = R.id.fl_view_orders_filters;
      FrameLayout filtersLayout = ViewBindings.findChildViewById(rootView, id);
      if (filtersLayout == null) {
        break missingId;
      }

      id = R.id.fl_view_orders_tab_1;
      FrameLayout tab1Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab1Layout == null) {
        break missingId;
      }

      id = R.id.fl_view_orders_tab_2;
      FrameLayout tab2Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab2Layout == null) {
        break missingId;
      }

      id = R.id.fl_view_orders_tab_3;
      FrameLayout tab3Layout = ViewBindings.findChildViewById(rootView, id);
      if (tab3Layout == null) {
        break missingId;
      }

      id = R.id.iv_view_orders_filter;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_orders_map;
      AppCompatImageView mapToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (mapToggleIcon == null) {
        break missingId;
      }

      id = R.id.iv_view_orders_tab_1;
      AppCompatImageView tab1Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab1Icon == null) {
        break missingId;
      }

      id = R.id.iv_view_orders_tab_2;
      AppCompatImageView tab2Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab2Icon == null) {
        break missingId;
      }

      id = R.id.iv_view_orders_tab_3;
      AppCompatImageView tab3Icon = ViewBindings.findChildViewById(rootView, id);
      if (tab3Icon == null) {
        break missingId;
      }

      id = R.id.ll_stand_placement;
      LinearLayout standPlacementLayout = ViewBindings.findChildViewById(rootView, id);
      if (standPlacementLayout == null) {
        break missingId;
      }

      id = R.id.map_container;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // Toolbar here is the class imported from the app's common views package, so the view at
      // this ID must be an instance of it.
      id = R.id.tb_view_orders;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_stand_queue;
      TextView standQueue = ViewBindings.findChildViewById(rootView, id);
      if (standQueue == null) {
        break missingId;
      }

      id = R.id.tv_stand_total;
      TextView standTotal = ViewBindings.findChildViewById(rootView, id);
      if (standTotal == null) {
        break missingId;
      }

      id = R.id.tv_view_orders_badge_1;
      TextView tab1Count = ViewBindings.findChildViewById(rootView, id);
      if (tab1Count == null) {
        break missingId;
      }

      id = R.id.tv_view_orders_badge_2;
      TextView tab2Count = ViewBindings.findChildViewById(rootView, id);
      if (tab2Count == null) {
        break missingId;
      }

      id = R.id.tv_view_orders_badge_3;
      TextView tab3Count = ViewBindings.findChildViewById(rootView, id);
      if (tab3Count == null) {
        break missingId;
      }

      id = R.id.vConnectionState;
      ConnectionStateView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vp_view_orders;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // All twenty children have been resolved; only now is the root cast, so a root of another
      // type fails here with ClassCastException after every lookup has passed.
      return new OrdersBinding((ConstraintLayout) rootView, sortFab, filtersLayout, tab1Layout, tab2Layout, tab3Layout, filterIcon, mapToggleIcon, tab1Icon, tab2Icon, tab3Icon, standPlacementLayout, mapContainer, toolbar, standQueue, standTotal, tab1Count, tab2Count, tab3Count, statusView, viewPager);
    }
    // getResourceName turns the numeric ID into its package:id/name form, so the message shows a
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
