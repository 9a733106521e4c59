/*
 * Gson model holding one int id.
 */
package app.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The id a registration step returns, passed on to the next step.
 */
public final class ItemId {
    /**
     * A primitive int, so a missing key reads as 0.
     */
    @SerializedName("id")
    public int id;
}
