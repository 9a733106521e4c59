/*
 * Fills ActivityInitPin's two container fields from its layout when ButterKnife.bind runs, and
 * unbind sets them back to null.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ActivityInitPin_ViewBinding implements Unbinder {
  public ActivityInitPin target;

  @UiThread
  public ActivityInitPin_ViewBinding(ActivityInitPin target, View source) {
    this.target = target;

    // A missing id throws at bind time, with the quoted field name in the message.
    target.contPin = Utils.findRequiredViewAsType(source, R.id.ap_cont_pin, "field 'contPin'", FrameLayout.class);
    target.progressFrame = Utils.findRequiredViewAsType(source, R.id.ap_progress_frame, "field 'progressFrame'", FrameLayout.class);
  }

  @Override
  public final void unbind() {
    ActivityInitPin target = this.target;
    // The target is cleared first, so a second unbind throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contPin = null;
    target.progressFrame = null;
  }
}
