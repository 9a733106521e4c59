/*
 * Each subclass names a method and an optional version and fills params. The constructor takes a
 * fresh id from the connector's shared counter, and that id is what links a reply to its handler
 * class.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket;

import com.google.gson.annotations.SerializedName;

/**
 * Base of every socket request: WSConnector serializes it with Gson, gzips the JSON and sends it,
 * and registers getHandlerClass() under the id so that the reply is parsed as that class.
 */
public abstract class WSRequest {
    @SerializedName("method")
    public final String method;

    /**
     * Left out of the JSON when a request does not name a version.
     */
    @SerializedName("version")
    public final String version;

    /**
     * Comes from an atomic increment, so requests built on different threads still get distinct
     * ids.
     */
    @SerializedName("id")
    public final int id;

    /**
     * Protected and not final, so a subclass assigns its own Params subclass after the super
     * constructor has run.
     */
    @SerializedName("params")
    protected Params params;

    protected WSRequest(String method) {
        this(method, null);
    }

    protected WSRequest(String method, String version) {
        // The id is taken at construction, so a request that is built but never sent still uses up
        // a number.
        this.method = method;
        this.version = version;
        // Ids start at 1 after each disconnect, so they never equal the 0 of a message without an id.
        this.id = WSConnector.lastRequestId.incrementAndGet();
    }

    /**
     * The class the reply with this request's id is parsed into.
     */
    public abstract Class getHandlerClass();

    /**
     * Base of the "params" object; a request without parameters of its own sends it empty.
     */
    public static class Params {
        public Params() {
        }
    }
}
