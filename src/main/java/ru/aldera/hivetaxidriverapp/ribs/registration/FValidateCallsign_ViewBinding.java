/*
 * Binds FValidateCallsign's input field, its three car-detail labels and its send button, and
 * undoes the binding in unbind(). The button gets a BindingClickListener holding the fragment and
 * tag 5. The button reference is kept in view so unbind() can remove that listener after clearing
 * the fragment's fields.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import listeners.BindingClickListener;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FValidateCallsign_ViewBinding implements Unbinder {
  public FValidateCallsign target;

  public View view;

  @UiThread
  public FValidateCallsign_ViewBinding(final FValidateCallsign target, View source) {
    this.target = target;

    target.callsignValue = Utils.findRequiredViewAsType(source, R.id.callsign_value, "field 'callsignValue'", EditText.class);
    target.brandAndModel = Utils.findRequiredViewAsType(source, R.id.fvc_brand_name_and_model_name, "field 'brandAndModel'", TextView.class);
    target.colorNameCar = Utils.findRequiredViewAsType(source, R.id.fvc_color_name, "field 'colorNameCar'", TextView.class);
    target.regnumValue = Utils.findRequiredViewAsType(source, R.id.fvc_regnum_value, "field 'regnumValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.send_fv_pin, "method 'sendFvPin'");
    // Within the shared listener class, tag 5 marks this button; FValidatePin's binding uses 6.
    view.setOnClickListener(new BindingClickListener(target, 5));
  }

  @Override
  public void unbind() {
    FValidateCallsign target = this.target;
    // Calling unbind() twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.callsignValue = null;
    target.brandAndModel = null;
    target.colorNameCar = null;
    target.regnumValue = null;

    view.setOnClickListener(null);
    view = null;
  }
}
