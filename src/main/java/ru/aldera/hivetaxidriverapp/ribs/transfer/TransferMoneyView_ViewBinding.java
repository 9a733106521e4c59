/*
 * Binds the money transfer screen's driver card, name text, amount and driver inputs, toolbar,
 * action buttons and an optional guideline onto TransferMoneyView. The next button and the confirm
 * button each get a TransferClickListener, with indices 0 and 1. unbind nulls all those target
 * fields and detaches the two listeners. After unbind, the binding cannot be used again.
 */
package ru.aldera.hivetaxidriverapp.ribs.transfer;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.transfer.TransferClickListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class TransferMoneyView_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, and this acts as the guard against a second release.
     */
    public TransferMoneyView target;

    /**
     * Local copies of the two clickable views, so their listeners can be removed in unbind.
     */
    public View nextView;
    public View continueView;

    @UiThread
    public TransferMoneyView_ViewBinding(TransferMoneyView target, View source) {
        this.target = target;

        View view;
        target.driverNameCardView = Utils.findRequiredViewAsType(source, R.id.cv_fragment_transfer_money_driver_name, "field 'driverNameCardView'", CardView.class);
        target.driverNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_fragment_transfer_money_driver_name_value, "field 'driverNameTextView'", TextView.class);
        target.amountEditText = Utils.findRequiredViewAsType(source, R.id.et_fragment_transfer_money_amount, "field 'amountEditText'", EditText.class);
        target.driverEditText = Utils.findRequiredViewAsType(source, R.id.et_fragment_transfer_money_driver, "field 'driverEditText'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_fragment_transfer, "field 'toolbar'", Toolbar.class);
        // The view is found once without a type check, then castView checks it as a
        // FloatingActionButton for the field, so one lookup serves both the field and the
        // listener.
        view = Utils.findRequiredView(source, R.id.ib_fragment_transfer_money_next, "field 'myFab' and method 'onClickContinue'");
        target.myFab = Utils.castView(view, R.id.ib_fragment_transfer_money_next, "field 'myFab'", FloatingActionButton.class);
        nextView = view;
        view.setOnClickListener(new TransferClickListener(target, 0));
        view = Utils.findRequiredView(source, R.id.btn_fragment_transfer_money_continue, "field 'continueButton' and method 'onClickConfirm'");
        // castView throws if the view under this id is not a Button, and the message names
        // continueButton.
        target.continueButton = Utils.castView(view, R.id.btn_fragment_transfer_money_continue, "field 'continueButton'", Button.class);
        continueView = view;
        view.setOnClickListener(new TransferClickListener(target, 1));
        // findOptionalViewAsType returns null when the layout lacks this id, so guideline may be
        // null and code using it must check.
        target.guideline = Utils.findOptionalViewAsType(source, R.id.gl_fragment_transfer_money, "field 'guideline'", Guideline.class);
    }

    @Override
    public void unbind() {
        TransferMoneyView target = this.target;
        // Reading target into a local before the check lets the field be nulled while the fields
        // below are still cleared through the local.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.driverNameCardView = null;
        target.driverNameTextView = null;
        target.amountEditText = null;
        target.driverEditText = null;
        target.toolbar = null;
        target.myFab = null;
        target.continueButton = null;
        // Setting guideline to null is harmless even when the optional lookup found nothing.
        target.guideline = null;

        // The next and confirm views are released only after the target's fields, and neither step
        // depends on the other.
        nextView.setOnClickListener(null);
        nextView = null;
        continueView.setOnClickListener(null);
        continueView = null;
    }
}
