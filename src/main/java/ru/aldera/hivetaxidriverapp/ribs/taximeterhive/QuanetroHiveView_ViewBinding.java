/*
 * Connects a QuanetroHiveView to the widgets under a root view. The constructor fills 27 fields of
 * the target and gives each of eleven clickable views its own QuanetroClickListener2, built from
 * the target and an integer from 0 to 10. Six of the clickable views are also stored on the
 * target, and five only here. unbind reverses this in two passes: it first nulls the target's
 * fields, then detaches listeners through this binding's fields, which are what make the second
 * pass possible.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import quanetro.QuanetroClickListener2;

/**
 * Binds the views of a QuanetroHiveView and routes eleven click targets through one listener
 * class. Bind and unbind run on the UI thread, and each instance can be unbound only once.
 */
public final class QuanetroHiveView_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind relies on it to reject a
   * repeat call.
   */
  public QuanetroHiveView target;

  /**
   * Same view as target.vDelay, kept so unbind can remove its listener after target.vDelay is
   * nulled. menuActionButton through menuRelButton below mirror target fields in the same way.
   */
  public View delayButton;

  public View menuActionButton;

  public View menuCancelButton;

  public View releaseOrderButton;

  public View idleButton;

  public View menuRelButton;

  /**
   * menuButton and the four fields after it have no counterpart on the target, so only this
   * binding can detach their listeners.
   */
  public View menuButton;

  public View closeMenuButton;

  public View menuDetailsButton;

  public View editRouteButton;

  public View hideNavigationButton;

  /**
   * Every lookup uses the required variants, which throw IllegalStateException quoting the
   * description string when the id is missing or the view has the wrong class. Target fields
   * assigned before such a failure stay set, since no binding object is returned to unbind them.
   */
  @UiThread
  public QuanetroHiveView_ViewBinding(QuanetroHiveView target, View view) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_fragment_taximetr_hive, "field 'mToolbar'", Toolbar.class);
    target.vAddress = Utils.findRequiredViewAsType(view, R.id.owm_address, "field 'vAddress'", TextView.class);
    target.vAddressType = Utils.findRequiredViewAsType(view, R.id.owm_address_type, "field 'vAddressType'", TextView.class);
    // Index 2 here. The indices do not follow lookup order, because the last two views bound take
    // 0 and 1.
    View delayView = Utils.findRequiredView(view, R.id.owm_button_delay, "field 'vDelay' and method 'onDelayClicked'");
    target.vDelay = delayView;
    delayButton = delayView;
    delayView.setOnClickListener(new QuanetroClickListener2(target, 2));
    target.vMenu = Utils.findRequiredView(view, R.id.owm_menu, "field 'vMenu'");
    // The found View is cast to TextView for the target, while the listener goes on the uncast
    // reference. vMenuCancelButton and vMenuRel repeat this pattern.
    View menuActionView = Utils.findRequiredView(view, R.id.owm_menu_action, "field 'vMenuActionButton' and method 'onActionClicked'");
    target.vMenuActionButton = Utils.castView(menuActionView, R.id.owm_menu_action, "field 'vMenuActionButton'", TextView.class);
    menuActionButton = menuActionView;
    menuActionView.setOnClickListener(new QuanetroClickListener2(target, 3));
    View menuCancelView = Utils.findRequiredView(view, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton' and method 'onCancelOrderClicked'");
    target.vMenuCancelButton = Utils.castView(menuCancelView, R.id.owm_menu_cancel_order, "field 'vMenuCancelButton'", TextView.class);
    menuCancelButton = menuCancelView;
    menuCancelView.setOnClickListener(new QuanetroClickListener2(target, 4));
    // Stored on the target as a plain View with no cast, like vDelay and vIdleButton.
    View releaseOrderView = Utils.findRequiredView(view, R.id.owm_rel_placement, "field 'vReleaseOrderPlacement' and method 'onReleaseOrderClicked'");
    target.vReleaseOrderPlacement = releaseOrderView;
    releaseOrderButton = releaseOrderView;
    releaseOrderView.setOnClickListener(new QuanetroClickListener2(target, 5));
    target.vReleaseOrderAddress = Utils.findRequiredViewAsType(view, R.id.owm_rel_adress_start, "field 'vReleaseOrderAddress'", TextView.class);
    target.vRideTime = Utils.findRequiredViewAsType(view, R.id.owm_ride_time, "field 'vRideTime'", TextView.class);
    target.vRideDist = Utils.findRequiredViewAsType(view, R.id.owm_ride_dist, "field 'vRideDist'", TextView.class);
    target.vRideSpeed = Utils.findRequiredViewAsType(view, R.id.owm_ride_speed, "field 'vRideSpeed'", TextView.class);
    View idleView = Utils.findRequiredView(view, R.id.owm_button_idle, "field 'vIdleButton' and method 'onIdleClicked'");
    target.vIdleButton = idleView;
    idleButton = idleView;
    idleView.setOnClickListener(new QuanetroClickListener2(target, 6));
    target.vIdleIcon = Utils.findRequiredViewAsType(view, R.id.owm_button_idle_icon, "field 'vIdleIcon'", ImageView.class);
    target.vIdleTime = Utils.findRequiredViewAsType(view, R.id.owm_button_idle_time, "field 'vIdleTime'", TextView.class);
    target.vMenuRideItems = Utils.findRequiredView(view, R.id.owm_menu_ride_items, "field 'vMenuRideItems'");
    View menuRelView = Utils.findRequiredView(view, R.id.owm_menu_rel, "field 'vMenuRel' and method 'onExemptClicked'");
    target.vMenuRel = Utils.castView(menuRelView, R.id.owm_menu_rel, "field 'vMenuRel'", TextView.class);
    menuRelButton = menuRelView;
    menuRelView.setOnClickListener(new QuanetroClickListener2(target, 7));
    target.disallowContractor = Utils.findRequiredViewAsType(view, R.id.cont_name_disallow_contractor, "field 'disallowContractor'", LinearLayout.class);
    target.mWorkHeader = Utils.findRequiredViewAsType(view, R.id.tv_fragment_taximetr_hive_status_subtitle, "field 'mWorkHeader'", TextView.class);
    target.mWorkHeaderUp = Utils.findRequiredViewAsType(view, R.id.tv_fragment_taximetr_hive_status_title, "field 'mWorkHeaderUp'", TextView.class);
    target.mStatIndicators = Utils.findRequiredView(view, R.id.linear_layout_fragment_taximetr_hive_status_indicators, "field 'mStatIndicators'");
    target.mStatSms = Utils.findRequiredViewAsType(view, R.id.iv_fragment_taximetr_hive_sms_status, "field 'mStatSms'", ImageView.class);
    target.mStatCall = Utils.findRequiredViewAsType(view, R.id.iv_fragment_taximetr_hive_call_status, "field 'mStatCall'", ImageView.class);
    target.vConnectionState = Utils.findRequiredViewAsType(view, R.id.iv_fragment_order_work_map_gps, "field 'vConnectionState'", ConnectionStateView.class);
    target.chatButtonFrameLayout = Utils.findRequiredViewAsType(view, R.id.fl_view_quanetro_hive_chat_icon_layout, "field 'chatButtonFrameLayout'", FrameLayout.class);
    target.chatImageView = Utils.findRequiredViewAsType(view, R.id.iv_view_quanetro_hive_chat, "field 'chatImageView'", AppCompatImageView.class);
    target.chatBadgeImageView = Utils.findRequiredViewAsType(view, R.id.iv_view_quanetro_hive_chat_badge, "field 'chatBadgeImageView'", AppCompatImageView.class);
    menuButton = Utils.findRequiredView(view, R.id.owm_button_menu, "method 'onMenuClicked'");
    menuButton.setOnClickListener(new QuanetroClickListener2(target, 8));
    closeMenuButton = Utils.findRequiredView(view, R.id.owm_close_menu, "method 'onCloseMenuClicked'");
    closeMenuButton.setOnClickListener(new QuanetroClickListener2(target, 9));
    menuDetailsButton = Utils.findRequiredView(view, R.id.owm_menu_details, "method 'onMenuDetailsClicked'");
    menuDetailsButton.setOnClickListener(new QuanetroClickListener2(target, 10));
    editRouteButton = Utils.findRequiredView(view, R.id.owm_menu_edit_route, "method 'onEditRoute'");
    // Full index order: delay 2, action 3, cancel 4, release 5, idle 6, rel 7, menu 8, close 9,
    // details 10, edit route 0, hide navigation 1. Each value from 0 to 10 is used exactly once,
    // so a new click target needs an unused index.
    editRouteButton.setOnClickListener(new QuanetroClickListener2(target, 0));
    hideNavigationButton = Utils.findRequiredView(view, R.id.owm_menu_hide_navigation, "method 'onHideNavigationClick'");
    hideNavigationButton.setOnClickListener(new QuanetroClickListener2(target, 1));
  }

  @Override
  public final void unbind() {
    QuanetroHiveView target = this.target;
    // The local is read and the field nulled before anything else, so any later call throws
    // instead of clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 27 target fields set in the constructor, including the six clickable ones whose
    // listeners are removed below.
    target.mToolbar = null;
    target.vAddress = null;
    target.vAddressType = null;
    target.vDelay = null;
    target.vMenu = null;
    target.vMenuActionButton = null;
    target.vMenuCancelButton = null;
    target.vReleaseOrderPlacement = null;
    target.vReleaseOrderAddress = null;
    target.vRideTime = null;
    target.vRideDist = null;
    target.vRideSpeed = null;
    target.vIdleButton = null;
    target.vIdleIcon = null;
    target.vIdleTime = null;
    target.vMenuRideItems = null;
    target.vMenuRel = null;
    target.disallowContractor = null;
    target.mWorkHeader = null;
    target.mWorkHeaderUp = null;
    target.mStatIndicators = null;
    target.mStatSms = null;
    target.mStatCall = null;
    target.vConnectionState = null;
    target.chatButtonFrameLayout = null;
    target.chatImageView = null;
    target.chatBadgeImageView = null;

    // Eleven listeners are detached through this binding's fields, because the target's copies are
    // now null and five of the views never had one. Each reference is nulled after its listener is
    // cleared.
    delayButton.setOnClickListener(null);
    delayButton = null;
    menuActionButton.setOnClickListener(null);
    menuActionButton = null;
    menuCancelButton.setOnClickListener(null);
    menuCancelButton = null;
    releaseOrderButton.setOnClickListener(null);
    releaseOrderButton = null;
    idleButton.setOnClickListener(null);
    idleButton = null;
    menuRelButton.setOnClickListener(null);
    menuRelButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
    closeMenuButton.setOnClickListener(null);
    closeMenuButton = null;
    menuDetailsButton.setOnClickListener(null);
    menuDetailsButton = null;
    editRouteButton.setOnClickListener(null);
    editRouteButton = null;
    hideNavigationButton.setOnClickListener(null);
    hideNavigationButton = null;
  }
}
