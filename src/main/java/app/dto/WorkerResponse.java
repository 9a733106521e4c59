/*
 * Gson model of the worker search reply: an error and a nested Worker holding one id.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

/**
 * Reply to a driver search by call sign: the worker found.
 */
public final class WorkerResponse {
    @SerializedName("error")
    public HRError error;
    @SerializedName("result")
    public Worker result;

    public static final class Worker {
        @SerializedName("id")
        public long id;
    }
}
