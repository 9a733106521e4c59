/*
 * Holds the driver's place in a stand queue behind getters. One instance can be kept and
 * refreshed: updObject copies a new reply's fields into it, and reset returns it to id -1 with no
 * name and zero counts.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * The driver's place in the queue of a taxi stand; id -1 means the driver is at no stand.
 */
public final class WS_StandsPosition {
    /**
     * The class has a no-argument constructor, so Gson runs this initializer, and a reply that
     * omits id still reads as -1, meaning at no stand.
     */
    @SerializedName("id")
    private long id = -1L;
    @SerializedName("name")
    private String name;
    @SerializedName("position")
    private int position;
    @SerializedName("queueSize")
    private int queueSize;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    public int getQueueSize() {
        return queueSize;
    }

    /**
     * Copies every field of the given position into this one.
     */
    public void updObject(WS_StandsPosition other) {
        this.id = other.id;
        this.name = other.name;
        this.position = other.position;
        this.queueSize = other.queueSize;
    }

    /**
     * Back to "at no stand".
     */
    public void reset() {
        this.id = -1L;
        this.name = null;
        this.position = 0;
        this.queueSize = 0;
    }
}
