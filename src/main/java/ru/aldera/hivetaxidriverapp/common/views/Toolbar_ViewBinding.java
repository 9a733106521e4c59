/*
 * Connects Toolbar to its layout. It assigns the three bound views and attaches a
 * ToolbarClickListener, given the target and index 0 or 1, to the left and right button
 * containers. It keeps those containers so unbind can detach the listeners. unbind nulls
 * everything and throws on a second call.
 */
package ru.aldera.hivetaxidriverapp.common.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import app.inputmask.ToolbarClickListener;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class Toolbar_ViewBinding implements Unbinder {
    public Toolbar target;

    public View leftButtonView;
    public View rightButtonView;

    @UiThread
    public Toolbar_ViewBinding(Toolbar target, View source) {
        this.target = target;

        View view;
        target.ivToolbarLeftButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left_button, "field 'ivToolbarLeftButton'", ImageView.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.ivToolbarRightButton = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right_button, "field 'ivToolbarRightButton'", ImageView.class);
        // The description string names the method for the error thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.toolbar_button_left, "method 'onLeftButtonClick'");
        leftButtonView = view;
        view.setOnClickListener(new ToolbarClickListener(target,0));
        view = Utils.findRequiredView(source, R.id.toolbar_button_right, "method 'onRightButtonClick'");
        rightButtonView = view;
        view.setOnClickListener(new ToolbarClickListener(target,1));
    }

    @Override
    public final void unbind() {
        Toolbar target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.ivToolbarLeftButton = null;
        target.tvToolbarTitle = null;
        target.ivToolbarRightButton = null;

        // Detaching the listeners leaves the views with no click handler tied to this toolbar.
        this.leftButtonView.setOnClickListener(null);
        this.leftButtonView = null;
        this.rightButtonView.setOnClickListener(null);
        this.rightButtonView = null;
    }
}
