/*
 * Gson model of a dictionary reply: an error and a list of KeyValue entries.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to a registration dictionary (car brands, models, colours, body types): its entries by id
 * and name.
 */
public final class ListResponse {
    @SerializedName("error")
    public HRError error;
    /**
     * Gson fills this with KeyValue objects and maps each "name" key into KeyValue.value; the list
     * is null when result is absent.
     */
    @SerializedName("result")
    public List<KeyValue> result;

    public static final class Item {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
