// Stand-in for ru.tinkoff.acquiring.sdk.views.EditCardView (Tinkoff acquiring SDK 1.x, not served
// here): the card-number field of the SDK's pay form. Written from the calls of its form (the
// app's DispatchRunnable through CardFormFragment) and of the tree's SavedStateCreator: it shows
// a card number, and in saved-card mode the number of a saved card, which cannot be edited.
package ru.tinkoff.acquiring.sdk.views;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class EditCardView extends EditText {

    public EditCardView(Context context) {
        super(context);
    }

    public EditCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSavedCardMode(boolean savedCardMode) {
        setEnabled(!savedCardMode);
    }

    public void setCardNumber(String cardNumber) {
        setText(cardNumber);
    }

    /** The view's state, read back by SavedStateCreator in the order written here. */
    public static class SavedState extends View.BaseSavedState {

        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public int mode;
        public String cardNumber;
        public String expiryDate;
        public int selectionStart;
        public int focusedField;
        public float scrollOffset;
        public int cardSystem;

        public SavedState(Parcel source) {
            super(source);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(mode);
            out.writeString(cardNumber);
            out.writeString(expiryDate);
            out.writeInt(selectionStart);
            out.writeInt(focusedField);
            out.writeFloat(scrollOffset);
            out.writeInt(cardSystem);
        }
    }
}
