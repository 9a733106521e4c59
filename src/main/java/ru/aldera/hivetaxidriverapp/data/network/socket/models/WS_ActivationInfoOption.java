/*
 * Holds only the plan field, which Gson leaves null when the reply's plan is null or missing.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to PritaRex.getActive: the active plan, or null when none is active.
 */
public final class WS_ActivationInfoOption {
    @SerializedName("plan")
    public WS_ActivationInfo plan;
}
