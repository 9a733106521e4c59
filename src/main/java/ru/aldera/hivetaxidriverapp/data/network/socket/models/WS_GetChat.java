/*
 * Gson fills the single connectionPath string; it stays null when the reply does not carry one.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an order chat request: the path to connect the chat to.
 */
public final class WS_GetChat {
    @SerializedName("connectionPath")
    public String connectionPath;
}
