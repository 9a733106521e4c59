/*
 * Wraps a raw ArrayAdapter over the platform's simple spinner item layout and recolours each
 * closed-spinner view after the base class builds it.
 */
package spinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A spinner adapter whose shown item is drawn in the given text colour.
 */
public final class TintedSpinnerAdapter extends ArrayAdapter {
    public final int textColor;

    public TintedSpinnerAdapter(Context context, List items, int textColor) {
        super(context, android.R.layout.simple_spinner_item, items);
        this.textColor = textColor;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Only getView is overridden, so dropdown rows keep their default colour; a view that is
        // not a TextView is returned unchanged.
        if (view instanceof TextView) ((TextView) view).setTextColor(textColor);
        return view;
    }
}
