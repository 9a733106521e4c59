/*
 * Binds a QiwiBillView's amount field and toolbar with ButterKnife and routes taps on the
 * amount_buttonOne view to the target through an ActionClickListener2; unbind undoes both.
 */
package ru.aldera.hivetaxidriverapp.ribs.qiwibill;

import app.ui.ActionClickListener2;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.views.Toolbar;

public final class QiwiBillView_ViewBinding implements Unbinder {

    public QiwiBillView target;

    /**
     * Held so unbind can remove the click listener, since the target has no field for this button.
     */
    public View sendButton;

    @UiThread
    public QiwiBillView_ViewBinding(QiwiBillView target, View source) {
        this.target = target;

        target.amountEditCost = Utils.findRequiredViewAsType(source, R.id.amount_edit_cost, "field 'amountEditCost'", EditText.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.qiwi_toolbar, "field 'toolbar'", Toolbar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.amount_buttonOne, "method 'onClickSend'");
        sendButton = view;
        view.setOnClickListener(new ActionClickListener2(target, 2));
    }

    @Override
    public final void unbind() {
        QiwiBillView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.amountEditCost = null;
        target.toolbar = null;

        // Removing the listener stops later taps from reaching a target whose views are already
        // cleared.
        sendButton.setOnClickListener(null);
        sendButton = null;
    }
}
