/*
 * Dagger module that binds nothing itself; its static helper builds the InputConfig for Home's
 * edit dialogs from the arguments it keeps.
 */
package modules;

import android.text.InputFilter;
import android.text.TextWatcher;

import app.inputfield.InputConfig;

import kotlin.jvm.functions.Function1;

/**
 * The module of the screens Home opens whose presenter takes one graph binding (about, options,
 * news); it holds no state. Also makes the settings of Home's edit dialogs.
 */
public final class SharedModule {

    /**
     * The edit dialog's settings: its title, input type and starting text, the text watchers and
     * input filters, and the handler that gets the entered text. The defaulted validator accepts
     * every text; the other unnamed arguments and the mask of defaulted arguments are not used.
     */
    public static InputConfig editDialogParams(String title, int inputType, String text, Object hint, Object validator,
            TextWatcher[] watchers, InputFilter[] filters, Object errorStyle, Function1 handler, int mask) {
        // InputConfig takes the filters before the watchers, the reverse of this method's
        // parameter order. Only title, inputType, text, handler, filters and watchers come from
        // the arguments, and the other slots get null.
        return new InputConfig(title, inputType, text, null, (app.inputfield.Validator) s -> true, null, handler, null, filters, watchers, null);
    }
}
