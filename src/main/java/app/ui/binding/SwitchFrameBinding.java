package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.kyleduo.switchbutton.SwitchButton;

/**
 * Binding for a FrameLayout holding a switch button.
 */
public final class SwitchFrameBinding implements ViewBinding {
    public final FrameLayout root;
    public final SwitchButton switchButton;

    /**
     * The status text view is accepted but not stored, so it cannot be reached from this binding.
     */
    public SwitchFrameBinding(FrameLayout root, SwitchButton switchButton, TextView statusTextView) {
        this.root = root;
        this.switchButton = switchButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
