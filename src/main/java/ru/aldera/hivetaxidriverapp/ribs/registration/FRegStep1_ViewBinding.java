/*
 * Wires FRegStep1's views and click handlers. ButterKnife.bind finds this class by the target's
 * name plus _ViewBinding and calls the constructor with the inflated root. The constructor looks
 * up each bound id in that root and stores the views into the fragment's fields. unbind later
 * nulls those fields and detaches the two click listeners, after which the binding cannot be
 * unbound again.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.pin.Step1ClickListener;

public final class FRegStep1_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the binding as released.
   */
  public FRegStep1 target;

  /**
   * Kept only so unbind can remove the click listeners set on these two views.
   */
  public View calendarView;
  public View sendButtonView;

  @UiThread
  public FRegStep1_ViewBinding(FRegStep1 target, View source) {
    this.target = target;

    // ButterKnife's required lookups throw if the id is missing or the view has another type, so
    // the layout must contain all eight views.
    target.vLastName = Utils.findRequiredViewAsType(source, R.id.reg_last_name, "field 'vLastName'", EditText.class);
    target.vFirstName = Utils.findRequiredViewAsType(source, R.id.reg_first_name, "field 'vFirstName'", EditText.class);
    target.vMiddleName = Utils.findRequiredViewAsType(source, R.id.reg_middle_name, "field 'vMiddleName'", EditText.class);
    target.vGender = Utils.findRequiredViewAsType(source, R.id.reg_radio_group, "field 'vGender'", RadioGroup.class);
    View view = Utils.findRequiredView(source, R.id.reg_calendar, "field 'vCalendar' and method 'onBB'");
    target.vCalendar = Utils.castView(view, R.id.reg_calendar, "field 'vCalendar'", EditText.class);
    calendarView = view;
    // The calendar view and the send button each get a Step1ClickListener holding the fragment,
    // one created with index 0 and the other with 1.
    view.setOnClickListener(new Step1ClickListener(target, 0));
    target.vRegResidence = Utils.findRequiredViewAsType(source, R.id.reg_residence, "field 'vRegResidence'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_step_one_button, "field 'vSendButton' and method 'sendStepOne'");
    target.vSendButton = Utils.castView(view, R.id.send_step_one_button, "field 'vSendButton'", Button.class);
    sendButtonView = view;
    view.setOnClickListener(new Step1ClickListener(target, 1));
    target.vScroll = Utils.findRequiredViewAsType(source, R.id.step_one_scroll, "field 'vScroll'", ScrollView.class);
  }

  @Override
  public final void unbind() {
    FRegStep1 target = this.target;
    // A second unbind call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vLastName = null;
    target.vFirstName = null;
    target.vMiddleName = null;
    target.vGender = null;
    target.vCalendar = null;
    target.vRegResidence = null;
    target.vSendButton = null;
    target.vScroll = null;
    calendarView.setOnClickListener(null);
    calendarView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;

  }
}
