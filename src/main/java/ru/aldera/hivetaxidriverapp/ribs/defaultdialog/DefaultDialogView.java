/*
 * Builds a generic dialog from the view model: an optional title, a message, and negative and
 * positive buttons, each filled only when its text is present. Clicks on the root and on the two
 * buttons come to onClick. It calls the matching callback from viewModel.config and then,
 * depending on config flags, closes the dialog with Navigation.navigateBack on the current
 * dialogState value.
 */
package ru.aldera.hivetaxidriverapp.ribs.defaultdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.runtime.internal.StabilityInferred;
import androidx.viewbinding.ViewBinding;

import binding.DefaultDialogBinding;

import butterknife.ButterKnife;

import app.dialog.DialogComponent;

import app.common.ComponentOwner;
import app.common.RibInteractor;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation;

@SuppressLint("ViewConstructor")
@StabilityInferred(parameters = 0)
public final class DefaultDialogView extends BaseFrameLayout<DefaultDialogBinding, DialogComponent> implements View.OnClickListener {


    // =============================================================================================
    // Constructors
    // =============================================================================================

    public DefaultDialogView(@NonNull final ViewBinding binding, @NonNull final RibInteractor viewModel, @NonNull final Context context) {
        super(binding, viewModel, context);
    }

    // =============================================================================================
    // OnClick listener
    // =============================================================================================

    @Override
    public void onClick(final View view) {
        if (view != null) {
            final int id = view.getId();
            switch (id) {
                case R.id.fl_default_dialog:
                    // A tap on the background closes the dialog only when config.cancelable is
                    // true, calling onDismiss first if it is set; otherwise the tap is ignored.
                    if (this.viewModel.config.cancelable) {
                        if (this.viewModel.config.callback != null) {
                            this.viewModel.config.callback.onDismiss();
                        }
                        Navigation.navigateBack((ComponentOwner) this.viewModel.dialogState.getValue(), true);
                    }
                    break;
                case R.id.tv_default_dialog_positive:
                    if (this.viewModel.config.action != null) {
                        this.viewModel.config.action.onClick();
                    }
                    // After the positive action, the dialog closes only when config.silent is
                    // true; otherwise it stays open.
                    if (this.viewModel.config.silent) {
                        Navigation.navigateBack((ComponentOwner) this.viewModel.dialogState.getValue(), true);
                    }
                    break;
                case R.id.tv_default_dialog_negative:
                    if (this.viewModel.config.listener != null) {
                        this.viewModel.config.listener.onClick();
                    }
                    // The negative button always closes the dialog, after calling its listener if
                    // one is set.
                    Navigation.navigateBack((ComponentOwner) this.viewModel.dialogState.getValue(), true);
                    break;
            }
        }
    }

    // =============================================================================================
    // Override methods
    // =============================================================================================

    @Override
    public void onCreate() {
        super.onCreate();

        ButterKnife.bind(this);

        final String title = this.viewModel.title;
        if (title != null) {
            this.binding.titleView.setText(title);
            this.binding.titleView.setVisibility(VISIBLE);
        }
        // A missing title hides the title view entirely instead of showing empty text.
        if (title == null) {
            this.binding.titleView.setVisibility(GONE);
        }

        final String message = this.viewModel.message;
        // With a null message, the message view keeps the text its layout gives it.
        if (message != null) {
            this.binding.messageView.setText(message);
        }

        final String btn_neg_label = this.viewModel.negativeText;
        // Without negative text, the button keeps its layout text and visibility and gets no
        // listener, so this class does not handle taps on it.
        if (btn_neg_label != null) {
            this.binding.negativeButton.setText(btn_neg_label);
            this.binding.negativeButton.setOnClickListener(this);
        }

        final String btn_pos_label = this.viewModel.positiveText;
        // Only the positive button is made visible here; with null text it keeps the visibility
        // its layout sets.
        if (btn_pos_label != null) {
            this.binding.positiveButton.setText(btn_pos_label);
            this.binding.positiveButton.setVisibility(VISIBLE);
            this.binding.positiveButton.setOnClickListener(this);
        }
        // The root is registered last. Its clicks reach onClick and act only if its id is
        // fl_default_dialog.
        this.binding.root.setOnClickListener(this);
    }
}
