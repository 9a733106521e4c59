/*
 * Fills the shift switch view's three fields from views found by id in source, failing with the
 * field name when one is missing or of the wrong type; unbind nulls them and throws if called a
 * second time.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ShiftSwitchView_ViewBinding implements Unbinder {
  public ShiftSwitchView target;

  @UiThread
  public ShiftSwitchView_ViewBinding(ShiftSwitchView target, View source) {
    this.target = target;

    target.deactivate = Utils.findRequiredViewAsType(source, R.id.status_view_deactivate, "field 'deactivate'", TextView.class);
    target.activate = Utils.findRequiredViewAsType(source, R.id.status_view_activate, "field 'activate'", TextView.class);
    target.body = Utils.findRequiredViewAsType(source, R.id.status_view_body, "field 'body'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    ShiftSwitchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind hits the check above.
    this.target = null;

    target.deactivate = null;
    target.activate = null;
    target.body = null;
  }
}
