/*
 * Binds a receipt row holder's name and value text views with ButterKnife and releases them in
 * unbind.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ReceiptElementViewHolder_ViewBinding implements Unbinder {

    public ReceiptElementViewHolder target;

    @UiThread
    public ReceiptElementViewHolder_ViewBinding(ReceiptElementViewHolder target, View source) {
        this.target = target;

        target.owfName = Utils.findRequiredViewAsType(source, R.id.owf_name, "field 'owfName'", TextView.class);
        // The field owfNameValue is bound to the owf_value ID, not to an ID that matches its name.
        target.owfNameValue = Utils.findRequiredViewAsType(source, R.id.owf_value, "field 'owfNameValue'", TextView.class);
    }

    @Override
    public final void unbind() {
        ReceiptElementViewHolder target = this.target;
        // Unbinding twice throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.owfName = null;
        target.owfNameValue = null;
    }
}
