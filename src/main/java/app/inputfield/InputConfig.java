/*
 * Groups the fixed settings for one text input field: key, input type, hint, styles, validator,
 * callbacks, input filters, text watchers and tag. Every field is final and set once in the
 * constructor. EditorActionHandler reads validator from it to decide whether an edit dialog may
 * close.
 */
package app.inputfield;

import android.text.InputFilter;
import android.text.TextWatcher;

import kotlin.jvm.functions.Function1;

public final class InputConfig {
    public final TextWatcher[] watchers;

    public final String key;
    public final int inputType;

    /**
     * A Function1 given to the field as its error style.
     */
    public final Function1 errorStyle;
    /**
     * This array and watchers are stored as passed, not copied.
     */
    public final InputFilter[] filters;

    public final Function1 watcher;

    // Gets the entered text on OK and returns whether it is accepted (Boolean).
    public final Function1 handler;

    /**
     * Called with the input text when the dialog's "done" action fires; a false result keeps the
     * dialog open.
     */
    public final Validator validator;
    public final Function1 textStyle;
    public final String hint;
    public final String tag;

    public InputConfig(String key, int inputType, String hint, Function1 textStyle, Validator validator, Function1 errorStyle, Function1 handler, Function1 watcher, InputFilter[] inputFilterArray, TextWatcher[] watchers, String tag) {
        this.key = key;
        this.inputType = inputType;
        this.hint = hint;
        this.textStyle = textStyle;
        this.validator = validator;
        this.errorStyle = errorStyle;

        this.handler = handler;
        this.watcher = watcher;
        this.filters = inputFilterArray;

        this.watchers = watchers;
        this.tag = tag;
    }
}
