/*
 * Binds ActivityWindowBox's idle icon and idle text, and hooks three views to WindowClickListener:
 * the idle text with index 0, the close icon with 1 and the taximeter link with 2. Each clickable
 * view is kept locally so unbind can detach it. unbind nulls the two target fields and the three
 * listeners, and it throws if called twice.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class ActivityWindowBox_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and this is what makes a second unbind throw.
     */
    public ActivityWindowBox target;

    public View setIdleView;
    public View closeView;
    public View toQuanetroView;

    @UiThread
    public ActivityWindowBox_ViewBinding(ActivityWindowBox target, View source) {
        this.target = target;

        View view;
        target.iconIdle = Utils.findRequiredViewAsType(source, R.id.icon_idle, "field 'iconIdle'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_set_idle, "field 'setIdle' and method 'onIdleItem'");
        // The idle text is both the setIdle field and a click source, so it is found once and then
        // type-checked by castView.
        target.setIdle = Utils.castView(view, R.id.tv_set_idle, "field 'setIdle'", TextView.class);
        setIdleView = view;
        // WindowClickListener maps 0 to onIdleItem, 1 to windowClose and any other index to
        // toQuanetro.
        view.setOnClickListener(new WindowClickListener(target, 0));
        // The close and taximeter views have no field on the target, so only closeView and
        // toQuanetroView keep them.
        view = Utils.findRequiredView(source, R.id.iv_window_close, "method 'windowClose'");
        closeView = view;
        view.setOnClickListener(new WindowClickListener(target, 1));
        view = Utils.findRequiredView(source, R.id.to_taximetr, "method 'toQuanetro'");
        toQuanetroView = view;
        view.setOnClickListener(new WindowClickListener(target, 2));
    }

    @Override
    public void unbind() {
        ActivityWindowBox target = this.target;
        // This guard stops a repeated unbind from calling setOnClickListener on null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iconIdle = null;
        target.setIdle = null;

        // Detaching the listeners drops their reference to the activity after the target fields
        // are cleared.
        setIdleView.setOnClickListener(null);
        setIdleView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        toQuanetroView.setOnClickListener(null);
        toQuanetroView = null;
    }
}
