// Stand-in for com.freshchat.consumer.sdk.a.ar (Freshchat SDK, not served here): reads a
// part-of-day entry of the tree's adapter ao from a parcel.
package com.freshchat.consumer.sdk.a;

import android.os.Parcel;
import android.os.Parcelable;

final class ar implements Parcelable.Creator<ao.c_2> {

    @Override
    public ao.c_2 createFromParcel(Parcel source) {
        return new ao.c_2(source, null);
    }

    @Override
    public ao.c_2[] newArray(int size) {
        return new ao.c_2[size];
    }
}
