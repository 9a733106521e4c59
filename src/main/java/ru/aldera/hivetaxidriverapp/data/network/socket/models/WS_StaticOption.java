/*
 * Adapts a static tariff option to the library's ITariffStaticOption. getOptionId, getName and
 * getVariableAmount return the fields Gson read with no copy or default, so a missing amount
 * reaches the library as null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;

/**
 * An option that every order of the tariff has, with its amount (fixed or a percent).
 */
public final class WS_StaticOption implements ITariffStaticOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("variableAmount")
    public VariableAmount variableAmount;

    @Override
    public long getOptionId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public VariableAmount getVariableAmount() {
        return variableAmount;
    }
}
