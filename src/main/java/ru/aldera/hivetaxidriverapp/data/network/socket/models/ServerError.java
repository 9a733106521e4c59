/*
 * Gson fills code, message and data from an error object; data stays a raw JsonElement, so a
 * payload of any shape can be read later, and time stays null unless sent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The "error" object of a socket reply; the crash log keeps the same shape with its time.
 */
public final class ServerError {
    @SerializedName("code")
    public int code;
    @SerializedName("message")
    public String message;
    @SerializedName("data")
    public JsonElement data;
    @SerializedName("time")
    public Date time;
}
