/*
 * Turns key presses from the custom keyboard into edits of the focused field. The mask string and
 * the activity's selected item decide when FRegStep2 should show or refresh its keyboard.
 * Backspace, clear and done have their own handling, and every other code is inserted as a
 * character. After a handled key, the field text is copied into the fragment's textStepTwoRegNum.
 */
package ru.aldera.hivetaxidriverapp.ribs.registration;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatEditText;

public final class RegNumKeyboardListener implements KeyboardView.OnKeyboardActionListener {
    public final RegNumKeyboardController controller;
    public final String mask;

    public RegNumKeyboardListener(RegNumKeyboardController controller, String mask) {
        this.controller = controller;
        this.mask = mask;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {

        View focus = controller.activity.getWindow().getCurrentFocus();

        // Only a view whose class is exactly AppCompatEditText is edited; with a subclass or any
        // other focused view the key does nothing.
        if ((focus != null) && (focus.getClass() == AppCompatEditText.class)) {
            Editable editable;
            EditText edit;
            int start;

            edit = (EditText) focus;
            editable = edit.getText();
            start = edit.getSelectionStart();

            switch (primaryCode) {
                case Keyboard.KEYCODE_DELETE:        // Backspace
                    if ((editable != null) && (start > 0)) {
                        // For this format a full 7-character number is cleared at once
                        if(controller.activity.state.selectedItem.duration == 974L) {
                            if(edit.getText().length() == 7) {
                                editable.clear();
                                controller.fragment.updateKeyboardAtCursor();

                                return;
                            }
                        }
                        // Deletes the character before the cursor and refreshes the keyboard for
                        // the new length; if the field then ends in '-', that dash goes too, so
                        // AB-1 becomes AB- and then AB, with updateKeyboardForPosition already
                        // called with 3.
                        editable.delete(start - 1, start);
                        int fieldLength = editable.length();
                        if (fieldLength > 0) {
                            controller.fragment.updateKeyboardForPosition(fieldLength);
                        } else if (fieldLength == 0) {
                            controller.fragment.updateKeyboardAtCursor();
                        }
                        if ((fieldLength > 0) && ("-".equals(String.valueOf(editable.charAt(fieldLength - 1))))) {
                            int newStart = edit.getSelectionStart();
                            editable.delete(newStart - 1, newStart);
                        }
                        // Resetting the trimmed text and selecting its end leaves the cursor after
                        // the last character.
                        edit.setText(editable.toString().trim());
                        edit.setSelection(edit.getText().length());
                    } else {
                        // With the cursor at position 0, backspace empties the whole field.
                        edit.setText("");
                        edit.setSelection(edit.getText().length());
                    }
                    break;
                case 55006: // Clear
                    if (editable != null) {
                        editable.clear();
                        controller.fragment.updateKeyboardAtCursor();
                    }
                    break;
                case Keyboard.KEYCODE_DONE:        // Кнопка Dismiss
                    // Done hides and disables the custom keyboard and clicks the year spinner
                    // open. It sets nextMode to 4 so that SpinnerItemSelectedListener opens list
                    // screen 4 once a year is picked.
                    controller.fragment.activityKeyboardview.setVisibility(View.GONE);
                    controller.keyboardView.setEnabled(false);
                    {
                        var x = controller.fragment;
                        x.stepTwoYear.performClick();
                        x.nextMode = 4;
                    }
                    break;
                default:
                    // The key code is inserted as one char at the cursor; length is the field
                    // length after the insert and is used as an index into the mask.
                    editable.insert(start, Character.toString((char) primaryCode));
                    int length = editable.length();
                    // For masks without '#-#' or 'U-U', reaching a '-' position in the mask shows
                    // the keyboard; otherwise a space position in the mask may do so.
                    if (
                        !mask.contains("#-#") && !mask.contains("U-U") &&
                            (length < mask.length())
                            && ("-".equals(String.valueOf(mask.charAt(length))))) {
                        controller.fragment.showKeyboard();
                    } else {
                        if (length < mask.length()) {
                            if (" ".equals(String.valueOf(mask.charAt(length)))) {
                                boolean skipLetters = controller.activity.state.selectedItem.duration == 417L;

                                var x = controller.activity.state.selectedItem.code;
                                boolean threeLetters = "## ### UUU".equals(x);
                                if (!threeLetters) threeLetters = "## ### UU".equals(x);

                                // With duration 417, code '## ### UUU' or '## ### UU' and fewer
                                // than four characters, the key returns early, skipping
                                // showKeyboard and the copy below.
                                if (skipLetters && (length < 4) && threeLetters) {
                                    return;
                                }

                                boolean isRussianCarNumber = (length == 2) && (mask.length() == 10) && (controller.activity.state.selectedItem.duration == 860L);
                                boolean isRussianMotoNumber = (length == 3) && (mask.length() == 9) && (controller.activity.state.selectedItem.duration == 980L);

                                // Length 2 in a 10-character mask with duration 860, or length 3
                                // in a 9-character mask with duration 980, leaves the keyboard as
                                // it is.
                                if (!isRussianCarNumber && !isRussianMotoNumber) {
                                    controller.fragment.showKeyboard();
                                }
                            }
                        }
                    }
                    break;
            }

            // The early returns in the delete and space branches skip this copy.
            controller.fragment.textStepTwoRegNum.setText(edit.getText().toString());
        }
    }

    /**
     * Press, release, text and swipe events are ignored.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
