/*
 * Holds one saved window position, whose x and y are serialized by Gson as mParamsX and mParamsY.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import com.google.gson.annotations.SerializedName;

public final class WindowPosition {
    @SerializedName("mParamsX")
    int x;
    @SerializedName("mParamsY")
    int y;
}
