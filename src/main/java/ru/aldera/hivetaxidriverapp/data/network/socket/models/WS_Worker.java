/*
 * Holds the employee's id and name parts as sent; any name part is null when the server leaves it
 * out.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in employee.
 */
public final class WS_Worker {
    @SerializedName("id")
    public long id;
    @SerializedName("lastName")
    public String lastName;
    @SerializedName("firstName")
    public String firstName;
    @SerializedName("middleName")
    public String middleName;
}
