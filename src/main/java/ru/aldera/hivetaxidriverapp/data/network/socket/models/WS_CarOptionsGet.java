/*
 * Gson fills the private options list by reflection; getOptions returns that same list, or null
 * when the reply has none.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to Car.options.get.
 */
public final class WS_CarOptionsGet {
    @SerializedName("options")
    private List<WS_Option> options;

    public List<WS_Option> getOptions() {
        return options;
    }
}
