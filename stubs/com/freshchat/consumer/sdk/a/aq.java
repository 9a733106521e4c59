// Stand-in for com.freshchat.consumer.sdk.a.aq (Freshchat SDK, not served here): reads a day
// header entry of the tree's adapter ao from a parcel.
package com.freshchat.consumer.sdk.a;

import android.os.Parcel;
import android.os.Parcelable;

final class aq implements Parcelable.Creator<ao.a_2> {

    @Override
    public ao.a_2 createFromParcel(Parcel source) {
        return new ao.a_2(source, null);
    }

    @Override
    public ao.a_2[] newArray(int size) {
        return new ao.a_2[size];
    }
}
