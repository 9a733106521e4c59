/*
 * Connects a QiwiSuccessView to its layout: it fills the view's two text fields and toolbar from
 * required ids and wires the finish button to a click listener for the view, and unbind clears
 * those fields and the listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwisuccess;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

import viewlisteners.ViewClickListener;

public final class QiwiSuccessView_ViewBinding implements Unbinder {
  public QiwiSuccessView target;

  public View finishButton;

  @UiThread
  public QiwiSuccessView_ViewBinding(final QiwiSuccessView target, View source) {
    this.target = target;

    View view;
    target.textViewSumma = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_summa, "field 'textViewSumma'", TextView.class);
    target.textViewPhone = Utils.findRequiredViewAsType(source, R.id.f_fpfinish_money_text_phone, "field 'textViewPhone'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.f_fpfinish_money_button_finish, "method 'onFinishClick'");
    finishButton = view;
    // The listener is built with the view and the integer 3, and the button is kept in a field so
    // unbind can remove it again.
    view.setOnClickListener(new ViewClickListener(target, 3));
  }

  @Override
  public final void unbind() {
    QiwiSuccessView target = this.target;
    // A second unbind call fails here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewSumma = null;
    target.textViewPhone = null;
    target.toolbar = null;

    finishButton.setOnClickListener(null);
    finishButton = null;
  }
}
