/*
 * Gson model of an id and name pair.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

/**
 * An entry of a registration dictionary (car brand, model, colour, body type): its id and name.
 */
public final class KeyValue {
    @SerializedName("id")
    public int id;
    /**
     * The JSON key "name" is read into the field named value.
     */
    @SerializedName("name")
    public String value;
}
