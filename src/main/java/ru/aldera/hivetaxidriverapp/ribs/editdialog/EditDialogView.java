/*
 * Shows a one-field text input dialog described by the view model's config: title, filters, input
 * type, starting text, extra watchers, a validator, an error text and a submit handler. The
 * constructor validates the starting text to seed initiallyValid. onCreate fills the field,
 * attaches watchers and click listeners, and starts EditDialogCollector on the view's scope. A
 * click on the root frame or on Cancel closes the dialog through the router. OK passes the text to
 * config.handler only while the current text is valid.
 */
package ru.aldera.hivetaxidriverapp.ribs.editdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.compose.runtime.internal.StabilityInferred;

import util.Preconditions;

import kotlinx.coroutines.BuildersKt;

import app.ui.binding.EditDialogBinding;

import app.inputfield.InputFieldViewModel;
import app.inputfield.EditorActionHandler;
import app.inputfield.EditDialogCollector;

import app.inputmask.TextChangeHandler;

import app.ui.util.LayoutDirectionUtils;

import ru.aldera.hivetaxidriverapp.beemsk.R;
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout;

@StabilityInferred(parameters = 0)
@SuppressLint("ViewConstructor")
public final class EditDialogView
        extends BaseFrameLayout<EditDialogBinding, InputFieldViewModel>
        implements View.OnClickListener {

    /**
     * Theme colors resolved once from the context when the view is built.
     */
    public final int dialogButtonColor;
    public final int disabledTextColor;
    /**
     * Set in the constructor from the starting text and by TextChangeHandler on each edit. The OK button acts only while
     * this is true.
     */
    public boolean initiallyValid;

    public EditDialogView(EditDialogBinding binding, InputFieldViewModel viewModel, Context context) {
        super(binding, viewModel, context);

        dialogButtonColor = Preconditions.getAttrColor(context, R.attr.color_dialog_buttons);
        disabledTextColor = Preconditions.getAttrColor(context, R.attr.color_text_disabled);

        // The starting text comes from config.hint, and a null hint is validated as the empty
        // string, so initiallyValid is already set before onCreate runs.
        String initialText = viewModel.config.hint;
        initiallyValid = viewModel.config.validator.validate(initialText == null ? "" : initialText);
    }

    /**
     * Returns the field's current text, or the empty string when the field has no Editable, so
     * callers never get null.
     */
    public final String getInputText() {
        Editable editable = binding.etInput.getText();
        String text = editable == null ? null : editable.toString();
        return text == null ? "" : text;
    }

    @Override
    public final void onClick(View v) {
        // A null view is ignored. The root frame and Cancel both close the dialog without calling
        // the handler. OK does nothing while initiallyValid is false.
        if (v != null) {
            int id = v.getId();
            if (id == R.id.fl_view_edit_dialog) {
                ((EditDialogRouter) viewModel.getRouter()).close();
            } else if (id == R.id.tv_view_edit_dialog_cancel) {
                ((EditDialogRouter) viewModel.getRouter()).close();
            } else if (id == R.id.tv_view_edit_dialog_ok && initiallyValid) {
                String text = getInputText();
                // the dialog closes only when the submitted text is accepted
                if ((Boolean) viewModel.config.handler.invoke(text)) {
                    ((EditDialogRouter) viewModel.getRouter()).close();
                }
            }
        }
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        EditDialogBinding viewBinding = binding;
        viewBinding.tvTitle.setText(viewModel.config.key);
        InputFilter[] filters = viewModel.config.filters;
        AppCompatEditText editText = viewBinding.etInput;
        // Filters are set before the starting text, so that text also passes through them. A null
        // array keeps the field's default filters.
        if (filters != null) {
            editText.setFilters(filters);
        }
        editText.setInputType(viewModel.config.inputType);
        String initialText = viewModel.config.hint;
        // Set before any watcher is attached, so neither the config watchers nor TextChangeHandler
        // see this initial change.
        if (initialText != null) {
            editText.setText(initialText);
        }
        TextWatcher[] textWatchers = viewModel.config.watchers;
        if (textWatchers != null) {
            for (TextWatcher textWatcher : textWatchers) {
                editText.addTextChangedListener(textWatcher);
            }
        }
        // Added after the config watchers, so on each edit it is called after them.
        editText.addTextChangedListener(new TextChangeHandler(this, viewBinding, 2));
        editText.setOnEditorActionListener(new EditorActionHandler(this, 0));
        // Puts the cursor at the end of the starting text.
        editText.setSelection(getInputText().length());
        TextView errorView = viewBinding.tvError;
        // Checked against the text actually in the field, which after filtering can differ from
        // the text the constructor validated.
        boolean isValid = viewModel.config.validator.validate(getInputText());
        errorView.setVisibility(isValid ? View.GONE : View.VISIBLE);
        errorView.setText(viewModel.config.tag);
        viewBinding.flRoot.setOnClickListener(this);
        viewBinding.tvCancel.setOnClickListener(this);
        viewBinding.tvOk.setOnClickListener(this);

        // Runs on this view's scope with no extra context and the default start mode, so it lasts
        // only as long as that scope.
        BuildersKt.launch(getScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                new EditDialogCollector(viewBinding, null));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The keyboard is hidden whenever the dialog leaves the window, whichever button closed
        // it.
        LayoutDirectionUtils.hideKeyboard(this);
    }
}
