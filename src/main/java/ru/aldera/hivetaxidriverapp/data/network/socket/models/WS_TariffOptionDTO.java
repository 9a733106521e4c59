/*
 * Adapts a tariff option to the library's ITariffOption, with getters that return the fields as
 * read. isPercent tells whether value is a percent or an amount; it is primitive, so a missing
 * flag means an amount.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffOption;

import java.math.BigDecimal;

/**
 * An option of a tariff and its cost, fixed or a percent.
 */
public final class WS_TariffOptionDTO implements ITariffOption {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("value")
    public BigDecimal value;
    @SerializedName("isPercent")
    public boolean isPercent;

    @Override
    public long getOptionId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BigDecimal getValue() {
        return value;
    }

    @Override
    public boolean isPercent() {
        return isPercent;
    }
}
