/*
 * Touch listener for EditText views that lets the field process touches without a text input type,
 * then consumes the event.
 */
package app.ui.pin;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public final class NoKeyboardTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        EditText editText = (EditText) view;
        int inputType = editText.getInputType();
        // The input type is cleared only while onTouchEvent runs and restored right after, so the
        // field keeps its type; the view must be an EditText or the cast throws.
        editText.setInputType(0);
        editText.onTouchEvent(motionEvent);
        editText.setInputType(inputType);
        return true;
    }
}
