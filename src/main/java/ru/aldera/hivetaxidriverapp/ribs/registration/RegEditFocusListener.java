/*
 * Handles focus changes of an edit view. Gaining focus passes the view to the controller's
 * closeKeyboard; losing focus both hides the fragment's keyboard container and disables the
 * controller's keyboardView.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;

// Show\Hide keyboard on focus change
public final class RegEditFocusListener implements View.OnFocusChangeListener {
    public final RegNumKeyboardController holder;

    public RegEditFocusListener(RegNumKeyboardController holder) {
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            holder.closeKeyboard(v);
        } else {
            holder.fragment.activityKeyboardview.setVisibility(View.GONE);
            holder.keyboardView.setEnabled(false);
        }

    }
}
