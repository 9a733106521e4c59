/*
 * An immutable status with a single flag, set in the constructor and serialized under the same
 * name.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

@StabilityInferred(parameters = 1)
public final class WS_ServicesStatus {
    @SerializedName("prinonoEnabled")
    private final boolean prinonoEnabled;

    public WS_ServicesStatus(boolean prinonoEnabled) {
        this.prinonoEnabled = prinonoEnabled;
    }

    public final boolean getPrinonoEnabled() {
        return prinonoEnabled;
    }
}
