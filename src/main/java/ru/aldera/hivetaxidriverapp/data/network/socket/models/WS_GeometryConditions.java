/*
 * Adapts a tariff geolocation from the server to the tariff library's ITariffCondition. The
 * library asks geolocationId, which is answered from props.id, and getItems, which hands over the
 * items array as WS_TariffItemDTO objects. Props also holds the polygon id and priority that link
 * the condition to a WS_GeometryRequestResult polygon.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The items of a tariff that apply inside one geolocation (a polygon); where polygons overlap,
 * the higher priority wins.
 */
public final class WS_GeometryConditions implements ITariffCondition {
    @SerializedName("props")
    public Props props;
    @SerializedName("calcTypeId")
    public int calcTypeId;
    @SerializedName("items")
    public WS_TariffItemDTO[] items;

    @Override
    public long geolocationId() {
        return props.id;
    }

    @Override
    public List<ITariffItem> getItems() {
        // A fresh list is built on every call, so a caller may change it without touching items; a
        // null items array gives an empty list, never null.
        List<ITariffItem> result = new ArrayList<>();
        if (items != null) {
            Collections.addAll(result, items);
        }
        return result;
    }

    public static final class Props {
        @SerializedName("id")
        public long id;
        @SerializedName("polygonId")
        public long polygonId;
        @SerializedName("priority")
        public int priority;
        /** The zone's name, shown on the taximeter. */
        @SerializedName("name")
        public String name;
    }
}
