/*
 * Binds a FreeRideOptionsView to its layout. It fills the view's toolbar and options RecyclerView
 * fields and attaches an ActionClickListener2 to the next button. unbind reverses this, and a
 * second call throws IllegalStateException because target is already null.
 */
package ru.aldera.hivetaxidriverapp.ribs.freerideoptions;

import app.ui.ActionClickListener2;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class FreeRideOptionsView_ViewBinding implements Unbinder {
  public FreeRideOptionsView target;

  /**
   * Kept only so unbind can remove the listener it was given.
   */
  public View nextView;

  @UiThread
  public FreeRideOptionsView_ViewBinding(FreeRideOptionsView target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong class, makes these lookups throw with the quoted field
    // or method name in the message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_free_ride_options, "field 'mToolbar'", Toolbar.class);
    target.rvOptions = Utils.findRequiredViewAsType(source, R.id.rv_fragment_free_options_list, "field 'rvOptions'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_free_ride_options_next, "method 'onNextClick'");
    nextView = view;
    view.setOnClickListener(new ActionClickListener2(target, 7));
  }

  @Override
  public final void unbind() {
    FreeRideOptionsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.rvOptions = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
