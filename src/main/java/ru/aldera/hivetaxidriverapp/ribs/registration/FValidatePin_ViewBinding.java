/*
 * Binds FValidatePin's PIN field and back control and undoes the binding in unbind(). The back
 * control gets a BindingClickListener holding the fragment and tag 6. Its reference is kept so
 * unbind(), callable once, can clear the listener after nulling pinValue.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import listeners.BindingClickListener;
import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FValidatePin_ViewBinding implements Unbinder {
  public FValidatePin target;

  public View validatePinBaskView;

  @UiThread
  public FValidatePin_ViewBinding(final FValidatePin target, View source) {
    this.target = target;

    target.pinValue = Utils.findRequiredViewAsType(source, R.id.pin_value, "field 'pinValue'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.validate_pin_bask, "method 'onPinBask'");
    validatePinBaskView = view;
    // Tag 6 sets this binding apart from FValidateCallsign's tag 5 within the shared listener
    // class.
    view.setOnClickListener(new BindingClickListener(target, 6));
  }

  @Override
  public void unbind() {
    FValidatePin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pinValue = null;

    validatePinBaskView.setOnClickListener(null);
    validatePinBaskView = null;
  }
}
