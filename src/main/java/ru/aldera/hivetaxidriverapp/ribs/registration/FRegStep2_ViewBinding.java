/*
 * Binds the views of the second registration step into an FRegStep2 and wires their clicks, then
 * undoes both on unbind. The constructor looks up each view by id in the inflated layout. Views
 * that also react to clicks get a Step2ClickListener built with the target and a different
 * integer, 0 through 10, and are kept in the viewSource fields. unbind needs those fields, so it
 * must follow the constructor and can run only once; after it, the fragment's bound fields are
 * null.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.ui.pin.Step2ClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class FRegStep2_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value is how a second unbind call is detected.
   */
  public FRegStep2 target;

  /**
   * Each viewSourceN holds one clickable view so unbind can detach its listener. The numbers don't
   * follow layout order: viewSource6 is the flag image bound right after viewSource1.
   */
  public View viewSource1;

  public View viewSource6;

  public View viewSource7;

  public View viewSource2;

  public View viewSource8;

  public View viewSource9;

  public View viewSource10;

  public View viewSource3;

  public View viewSource4;

  public View viewSource5;

  public View viewSource11;

  @UiThread
  public FRegStep2_ViewBinding(final FRegStep2 target, View source) {
    this.target = target;
    View viewSource;

    target.activityKeyboardview = Utils.findRequiredViewAsType(source, R.id.activity_keyboardview, "field 'activityKeyboardview'", LinearLayout.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, then remembered and given a listener.
    viewSource = Utils.findRequiredView(source, R.id.blok_edit_click, "field 'blokEditClick' and method 'setNewMask'");
    target.blokEditClick = Utils.castView(viewSource, R.id.blok_edit_click, "field 'blokEditClick'", LinearLayout.class);
    viewSource1 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 2));
    viewSource = Utils.findRequiredView(source, R.id.image_flag, "field 'image_flag' and method 'setNewMask'");
    target.image_flag = Utils.castView(viewSource, R.id.image_flag, "field 'image_flag'", ImageView.class);
    viewSource6 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 3));
    target.stepTwoYear = Utils.findRequiredViewAsType(source, R.id.step_two_year, "field 'stepTwoYear'", Spinner.class);
    target.stepTwoBrands = Utils.findRequiredViewAsType(source, R.id.step_two_brands, "field 'stepTwoBrands'", TextView.class);
    target.stepTwoModels = Utils.findRequiredViewAsType(source, R.id.step_two_models, "field 'stepTwoModels'", TextView.class);
    target.stepTwoColors = Utils.findRequiredViewAsType(source, R.id.step_two_colors, "field 'stepTwoColors'", TextView.class);
    viewSource = Utils.findRequiredView(source, R.id.step_two_reg_num, "field 'stepTwoRegNum' and method 'initEdit'");
    target.stepTwoRegNum = Utils.castView(viewSource, R.id.step_two_reg_num, "field 'stepTwoRegNum'", EditText.class);
    viewSource7 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 4));
    target.stepTwoBodyTypes = Utils.findRequiredViewAsType(source, R.id.step_two_body_types, "field 'stepTwoBodyTypes'", TextView.class);
    viewSource = Utils.findRequiredView(source, R.id.send_step_two_button, "field 'sendStepTwoButton' and method 'sendStepTwoButton'");
    target.sendStepTwoButton = Utils.castView(viewSource, R.id.send_step_two_button, "field 'sendStepTwoButton'", Button.class);
    viewSource2 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 5));
    target.stepTwoScroll = Utils.findRequiredViewAsType(source, R.id.step_two_scroll, "field 'stepTwoScroll'", ScrollView.class);
    viewSource = Utils.findRequiredView(source, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum' and method 'focusEdit'");
    target.textStepTwoRegNum = Utils.castView(viewSource, R.id.text_step_two_reg_num, "field 'textStepTwoRegNum'", TextView.class);
    viewSource8 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 6));
    viewSource = Utils.findRequiredView(source, R.id.activity_image_flag, "field 'activityImageFlag' and method 'setNewMask'");
    target.activityImageFlag = Utils.castView(viewSource, R.id.activity_image_flag, "field 'activityImageFlag'", ImageView.class);
    viewSource9 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 7));
    viewSource = Utils.findRequiredView(source, R.id.activity_reg_num_image, "field 'activityRegNumImage' and method 'setNewMask'");
    target.activityRegNumImage = Utils.castView(viewSource, R.id.activity_reg_num_image, "field 'activityRegNumImage'", ImageView.class);
    viewSource10 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 8));
    // The four frame containers are click targets only, so no field on the target is set for them.
    viewSource = Utils.findRequiredView(source, R.id.step_two_brands_frame, "method 'onStepTwoBrandsFrame'");
    viewSource3 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 9));
    viewSource = Utils.findRequiredView(source, R.id.step_two_models_frame, "method 'onStepTwoModelsFrame'");
    viewSource4 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 10));
    viewSource = Utils.findRequiredView(source, R.id.step_two_colors_frame, "method 'onStepTwoColorsFrame'");
    viewSource5 = viewSource;
    // Listener integers are not in view order: the colors frame gets 0 and the body types frame
    // gets 1, while the earlier views count up from 2.
    viewSource.setOnClickListener(new Step2ClickListener(target, 0));
    viewSource = Utils.findRequiredView(source, R.id.step_two_body_types_frame, "method 'onStepTwoBodyTypesFrame'");
    viewSource11 = viewSource;
    viewSource.setOnClickListener(new Step2ClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    FRegStep2 target = this.target;
    // A second unbind fails here instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the fragment holds no view references after
    // unbinding.
    target.activityKeyboardview = null;
    target.blokEditClick = null;
    target.image_flag = null;
    target.stepTwoYear = null;
    target.stepTwoBrands = null;
    target.stepTwoModels = null;
    target.stepTwoColors = null;
    target.stepTwoRegNum = null;
    target.stepTwoBodyTypes = null;
    target.sendStepTwoButton = null;
    target.stepTwoScroll = null;
    target.textStepTwoRegNum = null;
    target.activityImageFlag = null;
    target.activityRegNumImage = null;

    // Removing each listener drops the view's link to the target through that listener before the
    // stored view itself is nulled.
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
    viewSource6.setOnClickListener(null);
    viewSource6 = null;
    viewSource7.setOnClickListener(null);
    viewSource7 = null;
    viewSource2.setOnClickListener(null);
    viewSource2 = null;
    viewSource8.setOnClickListener(null);
    viewSource8 = null;
    viewSource9.setOnClickListener(null);
    viewSource9 = null;
    viewSource10.setOnClickListener(null);
    viewSource10 = null;
    viewSource3.setOnClickListener(null);
    viewSource3 = null;
    viewSource4.setOnClickListener(null);
    viewSource4 = null;
    viewSource5.setOnClickListener(null);
    viewSource5 = null;
    viewSource11.setOnClickListener(null);
    viewSource11 = null;
  }
}
