/*
 * Rebuilds card editor saved state from a parcel and allocates typed arrays of that state.
 */
package ru.tinkoff.acquiring.sdk.views;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        EditCardView.SavedState savedState = new EditCardView.SavedState(parcel);
        // Parcel values carry no names, so these reads must keep the exact order and types in
        // which the state was written: an int, two strings, two ints, a float and an int.
        savedState.mode = parcel.readInt();
        savedState.cardNumber = parcel.readString();
        savedState.expiryDate = parcel.readString();
        savedState.selectionStart = parcel.readInt();
        savedState.focusedField = parcel.readInt();
        savedState.scrollOffset = parcel.readFloat();
        savedState.cardSystem = parcel.readInt();
        return savedState;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Every slot starts as null.
        return new EditCardView.SavedState[size];
    }
}
