/*
 * Connects a QuanetroView to the widgets under a root view. The constructor looks each widget up
 * by resource id and stores it in a field of the target. It attaches a QuanetroClickListener,
 * built from the target and a distinct integer, to each clickable view. Those clickable views are
 * also kept in this binding's own fields, because unbind clears the target's fields first and then
 * needs these references to detach the listeners.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro;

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

import app.quanetro.QuanetroClickListener;

/**
 * Binds the views of a QuanetroView and wires six click targets to it. Bind and unbind run on the
 * UI thread, and each instance can be unbound only once.
 */
public final class QuanetroView_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value here is what makes a
   * second unbind call throw.
   */
  public QuanetroView target;

  /**
   * Same instance as target.contRel, kept here so its listener can still be removed after unbind
   * has nulled the target field. The five fields below follow the same pattern, three of them for
   * views the target has no field for.
   */
  public View contRelButton;

  public View idleButton;

  public View exemptButton;

  public View finishButton;

  public View naviButton;

  public View menuButton;

  /**
   * Each lookup is required: Utils throws IllegalStateException, quoting the description string,
   * when an id is absent or the view is not of the requested class. Assignments happen one by one,
   * so a failure partway leaves the earlier target fields set, and no binding is returned that
   * could unbind them.
   */
  @UiThread
  public QuanetroView_ViewBinding(QuanetroView target, View view) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar_taximiter, "field 'toolbar'", Toolbar.class);
    target.bonusCont = Utils.findRequiredView(view, R.id.tt_bonus_cont, "field 'bonusCont'");
    target.bonusValue = Utils.findRequiredViewAsType(view, R.id.tt_bonus_value, "field 'bonusValue'", TextView.class);
    target.shortName = Utils.findRequiredViewAsType(view, R.id.tt_short_name, "field 'shortName'", TextView.class);
    target.timeRoute = Utils.findRequiredViewAsType(view, R.id.tt_time_route, "field 'timeRoute'", TextView.class);
    View contRelView = Utils.findRequiredView(view, R.id.cont_rel, "field 'contRel' and method 'onContRel'");
    target.contRel = contRelView;
    contRelButton = contRelView;
    // Index 0 tells this listener apart from the others. Across the constructor the indices run 0
    // to 5 in lookup order: contRel, idle, exempt, finish, navi, menu.
    contRelView.setOnClickListener(new QuanetroClickListener(target, 0));
    target.adressStart = Utils.findRequiredViewAsType(view, R.id.adress_start, "field 'adressStart'", TextView.class);
    target.kmRoute = Utils.findRequiredViewAsType(view, R.id.tt_km_route, "field 'kmRoute'", TextView.class);
    target.speedRoute = Utils.findRequiredViewAsType(view, R.id.tt_speede_route, "field 'speedRoute'", TextView.class);
    target.rub = Utils.findRequiredViewAsType(view, R.id.tt_rub, "field 'rub'", TextView.class);
    target.buttonStatusIdle = Utils.findRequiredViewAsType(view, R.id.tt_button_ic_status, "field 'buttonStatusIdle'", ImageView.class);
    // Found first as a plain View, then cast with castView to LinearLayout for the target. The
    // uncast reference is the one that gets the listener and is kept in idleButton. The exempt
    // button below is handled the same way.
    View idleView = Utils.findRequiredView(view, R.id.tt_button_idle, "field 'buttonIdle' and method 'onIdleButtonClicked'");
    target.buttonIdle = Utils.castView(idleView, R.id.tt_button_idle, "field 'buttonIdle'", LinearLayout.class);
    idleButton = idleView;
    idleView.setOnClickListener(new QuanetroClickListener(target, 1));
    target.ttIdleTimeOnValue = Utils.findRequiredViewAsType(view, R.id.tt_idle_time_value, "field 'ttIdleTimeOnValue'", TextView.class);
    target.ttIdleTime = Utils.findRequiredViewAsType(view, R.id.tt_idle_time, "field 'ttIdleTime'", TextView.class);
    target.textTipeCost = Utils.findRequiredViewAsType(view, R.id.tt_text_tipe_cost, "field 'textTipeCost'", TextView.class);
    target.contTipeCost = Utils.findRequiredView(view, R.id.tt_cont_tipe_cost, "field 'contTipeCost'");
    target.iconTipeCost = Utils.findRequiredViewAsType(view, R.id.tt_icon_tipe_cost, "field 'iconTipeCost'", ImageView.class);
    View exemptView = Utils.findRequiredView(view, R.id.tt_button_exempt, "field 'buttonExempt' and method 'onExemptClicked'");
    target.buttonExempt = Utils.castView(exemptView, R.id.tt_button_exempt, "field 'buttonExempt'", LinearLayout.class);
    exemptButton = exemptView;
    exemptView.setOnClickListener(new QuanetroClickListener(target, 2));
    target.infoWait = Utils.findRequiredViewAsType(view, R.id.tt_info_wait, "field 'infoWait'", TextView.class);
    target.icTimeRoute = Utils.findRequiredView(view, R.id.tt_ic_time_route, "field 'icTimeRoute'");
    target.vConnectionState = Utils.findRequiredViewAsType(view, R.id.iv_fragment_quanetro_gps, "field 'vConnectionState'", ConnectionStateView.class);
    target.chatButtonFrameLayout = Utils.findRequiredViewAsType(view, R.id.fl_view_quanetro_chat_icon_layout, "field 'chatButtonFrameLayout'", FrameLayout.class);
    target.chatImageView = Utils.findRequiredViewAsType(view, R.id.iv_view_quanetro_chat, "field 'chatImageView'", AppCompatImageView.class);
    target.chatBadgeImageView = Utils.findRequiredViewAsType(view, R.id.iv_view_quanetro_chat_badge, "field 'chatBadgeImageView'", AppCompatImageView.class);
    // Finish, navi and menu have no target field, so these binding fields are the only references
    // unbind can use to detach their listeners.
    finishButton = Utils.findRequiredView(view, R.id.tt_button_finish, "method 'onFinishClicked'");
    finishButton.setOnClickListener(new QuanetroClickListener(target, 3));
    naviButton = Utils.findRequiredView(view, R.id.tt_button_navi, "method 'onNaviClicked'");
    naviButton.setOnClickListener(new QuanetroClickListener(target, 4));
    menuButton = Utils.findRequiredView(view, R.id.tt_menu, "method 'onMenuClicked'");
    menuButton.setOnClickListener(new QuanetroClickListener(target, 5));
  }

  @Override
  public final void unbind() {
    QuanetroView target = this.target;
    // The target is read into a local and the field cleared before any other work, so a later call
    // sees null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all 24 view fields that the constructor set on the target, dropping its references to
    // the view tree.
    target.toolbar = null;
    target.bonusCont = null;
    target.bonusValue = null;
    target.shortName = null;
    target.timeRoute = null;
    target.contRel = null;
    target.adressStart = null;
    target.kmRoute = null;
    target.speedRoute = null;
    target.rub = null;
    target.buttonStatusIdle = null;
    target.buttonIdle = null;
    target.ttIdleTimeOnValue = null;
    target.ttIdleTime = null;
    target.textTipeCost = null;
    target.contTipeCost = null;
    target.iconTipeCost = null;
    target.buttonExempt = null;
    target.infoWait = null;
    target.icTimeRoute = null;
    target.vConnectionState = null;
    target.chatButtonFrameLayout = null;
    target.chatImageView = null;
    target.chatBadgeImageView = null;

    // Listeners are removed through this binding's own fields, since the matching target fields
    // are already null. Each field is then cleared so no view stays referenced.
    contRelButton.setOnClickListener(null);
    contRelButton = null;
    idleButton.setOnClickListener(null);
    idleButton = null;
    exemptButton.setOnClickListener(null);
    exemptButton = null;
    finishButton.setOnClickListener(null);
    finishButton = null;
    naviButton.setOnClickListener(null);
    naviButton = null;
    menuButton.setOnClickListener(null);
    menuButton = null;
  }
}
