/*
 * Connects a QiwiPhoneView to its layout: the constructor looks up the phone spinner and toolbar
 * and stores them in the view's fields, then finds the select-phone and tutorial buttons and gives
 * each a click listener tied to the view, and unbind reverses all of this once.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwiphone;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import clicklisteners.QiwiPhoneClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QiwiPhoneView_ViewBinding implements Unbinder {
  public QiwiPhoneView target;

  public View selectPhoneButton;

  public View tutorialButton;

  @UiThread
  public QiwiPhoneView_ViewBinding(final QiwiPhoneView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent from the layout, and the quoted field or method
    // text goes into the message.
    target.spinner = Utils.findRequiredViewAsType(source, R.id.select_phone_spinner, "field 'spinner'", Spinner.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.select_phone_button, "method 'onClickButtonSelectPhone'");
    selectPhoneButton = view;
    // Both buttons use one listener class, built with this view and 0 here, and 1 for the tutorial
    // button below.
    view.setOnClickListener(new QiwiPhoneClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.pay_qiwi_howtutorial, "method 'onShowTutorial'");
    tutorialButton = view;
    view.setOnClickListener(new QiwiPhoneClickListener(target, 1));
  }

  @Override
  public final void unbind() {
    QiwiPhoneView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spinner = null;
    target.toolbar = null;

    selectPhoneButton.setOnClickListener(null);
    selectPhoneButton = null;
    tutorialButton.setOnClickListener(null);
    tutorialButton = null;
  }
}
