/*
 * Rebuilds TopSheetBehavior.SavedState objects from a Parcel, passing the class loader through,
 * and allocates typed arrays of them for the creator that ParcelableCompat builds.
 */
package ru.aldera.hivetaxidriverapp.common.topsheet;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

public final class SavedStateCreator implements ParcelableCompatCreatorCallbacks {
    @Override
    public final Object createFromParcel(Parcel in, ClassLoader loader) {
        return new TopSheetBehavior.SavedState(in, loader);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TopSheetBehavior.SavedState[size];
    }
}
