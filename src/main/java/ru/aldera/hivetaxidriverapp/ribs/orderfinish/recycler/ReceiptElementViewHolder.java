/*
 * Inflates one receipt row unattached to parent and fills its two text views with the given name
 * and value during construction; nothing here adds rootView to parent.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.aldera.hivetaxidriverapp.beemsk.R;

/**
 * One row of the order finish receipt: the item's name and its formatted cost.
 */
public final class ReceiptElementViewHolder {
    public final View rootView;
    public TextView owfName;
    public TextView owfNameValue;

    public ReceiptElementViewHolder(ViewGroup parent, String name, String value) {
        rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_order_finish_receipt_element, parent, false);
        // The binding call assigns owfName and owfNameValue, so it must come before the setText
        // calls.
        new ReceiptElementViewHolder_ViewBinding(this, rootView);
        owfName.setText(name);
        owfNameValue.setText(value);
    }
}
