/*
 * One-shot global layout listener for MainActivity: on the first layout pass it installs a
 * window-insets listener on the activity's root view, then unregisters itself so later layout
 * passes do not install it again.
 */
package app.main;

import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.view.ViewCompat;

import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final MainActivity activity;

    public LayoutListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        ViewCompat.setOnApplyWindowInsetsListener((View) mainActivity.rootViewLazy.getValue(), new MainActivityResultHandler(mainActivity, 7));
        ((View) mainActivity.rootViewLazy.getValue()).getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
