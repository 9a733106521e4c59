/*
 * Both fields are strings, so error codes must be compared as text, not as numbers.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

/**
 * The "error" object of a driver-app REST reply; the code is a string such as "-40833".
 */
public final class HRError {
    @SerializedName("code")
    public String code;
    @SerializedName("message")
    public String message;
}
