/*
 * Wraps a map of WindowPosition objects keyed by string, which Gson serializes under the name
 * arrayMapWindowPos.
 */
package ru.aldera.hivetaxidriverapp.ribs.window;

import androidx.collection.ArrayMap;

import com.google.gson.annotations.SerializedName;

public final class WindowPositions {
    @SerializedName("arrayMapWindowPos")
    private final ArrayMap<String, WindowPosition> positions;

    public WindowPositions(ArrayMap<String, WindowPosition> positions) {
        this.positions = positions;
    }

    /**
     * Returns the same map passed to the constructor, so changes made through it change this
     * object.
     */
    public ArrayMap<String, WindowPosition> getPositions() {
        return positions;
    }
}
