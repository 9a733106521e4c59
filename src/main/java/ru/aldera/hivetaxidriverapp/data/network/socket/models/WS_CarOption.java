/*
 * state is a primitive boolean and reads as false when absent, while mutable is boxed and stays
 * null when the server leaves it out.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a car and whether it is on; only mutable options can be switched by the driver.
 */
public final class WS_CarOption {
    @SerializedName("id")
    public long id;
    @SerializedName("state")
    public boolean state;
    @SerializedName("mutable")
    public Boolean mutable;
}
