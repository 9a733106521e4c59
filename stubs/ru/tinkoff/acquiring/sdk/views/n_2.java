// Stand-in for ru.tinkoff.acquiring.sdk.views.n_2, a class of the Tinkoff acquiring SDK 1.x (not
// served here) that the app's shrinker merged with the app's own focus listeners, picked by
// `kind`. The app uses kind 1 (FRegStep1's birth-date field): gaining focus does what a tap does,
// which on that field opens the date picker. No other kind is used.
package ru.tinkoff.acquiring.sdk.views;

import android.view.View;

public final class n_2 implements View.OnFocusChangeListener {

    public final Object target;
    public final int kind;

    public n_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // The first tap on a field that takes focus in touch mode only focuses it, so focus is
        // turned into the click that the field's own listener handles.
        if (kind == 1 && hasFocus) {
            view.performClick();
        }
    }
}
