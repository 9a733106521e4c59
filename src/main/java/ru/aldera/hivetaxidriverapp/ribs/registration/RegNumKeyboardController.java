/*
 * Attaches the activity's custom KeyboardView to FRegStep2's registration-number field and keeps
 * the system soft keyboard hidden. The constructor loads the given key layout and hands key events
 * to a RegNumKeyboardListener built with the mask. setupRegNumField then binds the field's focus,
 * click and touch handlers to work with that keyboard.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.camera.ViewClickListener;
import app.ui.pin.NoKeyboardTouchListener;

import ru.aldera.hivetaxidriverapp.beemsk.R;

public final class RegNumKeyboardController {
    public final FRegStep2 fragment;
    public final KeyboardView keyboardView;
    public final ActivityRegistration activity;
    /**
     * Needs the fragment to be attached, since it casts getActivity() and looks up
     * R.id.keyboardview in that activity's layout.
     */
    public RegNumKeyboardController(FRegStep2 regNumKeyboardFragment, int keyboardLayoutId, String mask) {
        this.fragment = regNumKeyboardFragment;
        activity = (ActivityRegistration) regNumKeyboardFragment.getActivity();
        keyboardView = activity.findViewById(R.id.keyboardview);
        keyboardView.setKeyboard(new Keyboard(activity, keyboardLayoutId));
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(new RegNumKeyboardListener(this, mask));
        Window window = activity.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public void setupRegNumField() {
        EditText regNumField = activity.findViewById(R.id.step_two_reg_num);
        regNumField.setOnFocusChangeListener(new RegEditFocusListener(this));

        regNumField.setOnClickListener(new ViewClickListener(this, 14));
        regNumField.setOnTouchListener(new NoKeyboardTouchListener());
        int inputType = regNumField.getInputType();
        // OR-ing keeps the field's existing input type and adds only the no-suggestions flag.
        regNumField.setInputType(inputType | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
    }
    /**
     * Despite its name, this makes the custom keyboard container visible and enabled and restarts
     * the fragment's focus timer. Only the system soft keyboard is hidden, and only when v is
     * non-null.
     */
    public void closeKeyboard(View v) {
        var x = fragment;
        x.restartFocusTimer();
        x.activityKeyboardview.setVisibility(View.VISIBLE);
        keyboardView.setEnabled(true);
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}
