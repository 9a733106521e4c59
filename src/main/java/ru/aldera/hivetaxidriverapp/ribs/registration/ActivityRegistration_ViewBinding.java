/*
 * Binds the registration activity's views by resource id. The constructor fills the progress bar,
 * title and root fields and puts a click listener on the toolbar back view, and unbind clears all
 * of them again.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

import app.ui.ActionClickListener2;

public final class ActivityRegistration_ViewBinding implements Unbinder {
    public ActivityRegistration target;

    public View viewBack;

    @UiThread
    public ActivityRegistration_ViewBinding(final ActivityRegistration target, View source) {
        this.target = target;

        View view;
        // The findRequired lookups throw if the id is missing from the layout; the string only
        // names the field in that error.
        target.vProgressBar = Utils.findRequiredViewAsType(source, R.id.reg_progressbar, "field 'vProgressBar'", FrameLayout.class);
        target.vTitle = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'vTitle'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.reg_activity_root, "field 'root'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.reg_toolbar_back, "method 'onBackPressed'");
        viewBack = view;
        // Clicks are delegated to ActionClickListener2 with the activity and selector 4.
        view.setOnClickListener(new ActionClickListener2(target, 4));
    }

    @Override
    public final void unbind() {
        ActivityRegistration target = this.target;
        if (target == null) {
            // A second unbind fails here instead of clearing nothing; target is nulled right after
            // the check.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vProgressBar = null;
        target.vTitle = null;
        target.root = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
