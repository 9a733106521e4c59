/*
 * Binds a FreeRideTariffsView to its layout. It fills the view's toolbar and tariffs RecyclerView
 * fields and hooks an ActionClickListener2 to the next button. unbind undoes both steps and throws
 * IllegalStateException if the bindings were already cleared.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs;

import app.ui.ActionClickListener2;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class FreeRideTariffsView_ViewBinding implements Unbinder {
  public FreeRideTariffsView target;

  /**
   * Held so unbind can detach the click listener from this view.
   */
  public View nextView;

  @UiThread
  public FreeRideTariffsView_ViewBinding(FreeRideTariffsView target, View source) {
    this.target = target;

    View view;
    // These lookups throw when a view is absent or of another class, naming the field or method
    // from the quoted text.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_free_ride_tariffs, "field 'toolbar'", Toolbar.class);
    target.rvTariffs = Utils.findRequiredViewAsType(source, R.id.rv_free_ride_tariffs, "field 'rvTariffs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ib_free_ride_tariff_next, "method 'onTariffSelectSuccessClick'");
    nextView = view;
    view.setOnClickListener(new ActionClickListener2(target, 0));
  }

  @Override
  public final void unbind() {
    FreeRideTariffsView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvTariffs = null;

    nextView.setOnClickListener(null);
    nextView = null;
  }
}
