/*
 * ButterKnife binding for CarsView: the constructor looks up ll_cars_list in the source view and
 * stores it in the target's llCarListLayout, and unbind clears that field and drops the target.
 */
package ru.aldera.hivetaxidriverapp.ribs.cars;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class CarsView_ViewBinding implements Unbinder {
  public CarsView target;

  @UiThread
  public CarsView_ViewBinding(CarsView target, View source) {
    this.target = target;

    // Throws when the view is missing or is not a LinearLayout, naming the field in the message.
    target.llCarListLayout = Utils.findRequiredViewAsType(source, R.id.ll_cars_list, "field 'llCarListLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CarsView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llCarListLayout = null;
  }
}
