/*
 * Gson model of the car reply: an error and a nested Car of four strings.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to the car request: the driver's car.
 */
public final class ResultResponse {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public Car result;

    /**
     * A static nested class, so Gson builds it without an outer instance. Each field is null when
     * its key is absent.
     */
    public static final class Car {
        @SerializedName("brandName")
        public String brandName;
        @SerializedName("modelName")
        public String modelName;
        @SerializedName("colorName")
        public String colorName;
        @SerializedName("regnum")
        public String regnum;
    }
}
