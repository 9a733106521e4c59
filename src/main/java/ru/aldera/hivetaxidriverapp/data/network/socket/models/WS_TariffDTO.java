/*
 * Holds a tariff deserialized by Gson from a socket message and exposes its parameters through
 * ITariff and extra per-geolocation getters. Each parameter is an item picked by typeId.
 * findTariffParam takes the items of the condition whose props.id equals the requested geolocation
 * id, or the top-level items when no such condition exists, and findDTO then returns the first
 * item of that type. The float getters read the item's fixed value, defaulting to 0 or -1 when it
 * is missing, while the BigDecimal getters return null instead. getMainGeolocationId computes the
 * highest-priority condition once per instance and caches it.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.TariffType;
import com.aldera.lib.tariff.mobile.ITariff;
import com.aldera.lib.tariff.mobile.ITariffCondition;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffOption;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WS_TariffDTO implements ITariff {

    public static final int CALC_TYPE_DIST = 1, CALC_TYPE_TIME = 2, CALC_TRANSFER = 2, CALC_TYPE_DIFF = 3, CALC_TYPE_SUMM = 4;
    /**
     * Item typeIds looked up by getCostDist and getCostTime; the other getters pass their typeIds
     * as literals.
     */
    public static final int TYPE_COST_DIST = 4, TYPE_COST_TIME = 5;
    public static final int ITEM_COST_THERESHOLD = 23;

    @SerializedName("id")
    public long id;
    @SerializedName("geolocationId")
    public long geolocationId;
    @SerializedName("calcTypeId")
    public int calcTypeId;
    @SerializedName("calcTypeName")
    public String calcTypeName;
    @SerializedName("typeId")
    public int typeId;
    @SerializedName("isCostRoundingDown")
    public boolean isCostRoundingDown;
    @SerializedName("items")
    public WS_TariffItemDTO[] items;
    @SerializedName("conditions")
    public WS_GeometryConditions[] conditions;
    @SerializedName("options")
    public WS_TariffOptionDTO[] options;
    @SerializedName("staticOptions")
    public WS_StaticOption[] staticOptions;
    @SerializedName("isContr")
    public boolean isContr = false;
    @SerializedName("transferTypeId")
    public Integer transferTypeId;
    /**
     * Cache for getMainGeolocationId, null until the first call; being transient, Gson neither
     * reads nor writes it.
     */
    private transient Long mainGeolocationId;

    /**
     * Returns the first condition whose props.id equals the id, or null when there are no
     * conditions or none match; getCalcType relies on that null to fall back to the tariff-level
     * calc type.
     */
    public WS_GeometryConditions findCondition(long geolocationId) {
        WS_GeometryConditions target = null;
        if(conditions != null) {
            for (WS_GeometryConditions condition : conditions) {
                if (condition.props.id == geolocationId) {
                    target = condition;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Same scan as findCondition but yields the matched condition's items; a null return, whether
     * from no match or from a condition without items, makes findTariffParam use the top-level
     * items.
     */
    private WS_TariffItemDTO[] findConditionItems(long geolocationId) {
        WS_TariffItemDTO[] target = null;
        if(conditions != null) {
            for (WS_GeometryConditions condition : conditions) {
                if (condition.props.id == geolocationId) {
                    target = condition.items;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * Linear scan where the first item of the type wins, so a later duplicate typeId is never
     * returned; a null array gives null.
     */
    private WS_TariffItemDTO findDTO(int typeId, WS_TariffItemDTO[] dtos) {
        WS_TariffItemDTO target = null;
        if(dtos != null) {
            for (WS_TariffItemDTO dto : dtos) {
                if (dto.typeId == typeId) {
                    target = dto;
                    break;
                }
            }
        }
        return target;
    }

    /**
     * A matching condition replaces the top-level items entirely instead of merging with them. For
     * example, with a condition for props.id 7 holding only type 4 and top-level items holding
     * type 12, findTariffParam(12, 7) is null while findTariffParam(12, 9) finds the top-level
     * item.
     */
    private WS_TariffItemDTO findTariffParam(int typeId, long geolocationId) {
        WS_TariffItemDTO[] dtos = conditions != null ? findConditionItems(geolocationId) : null;
        dtos = dtos == null ? items : dtos;
        return findDTO(typeId, dtos);
    }

    /**
     * Yields 0 when no item exists, so callers see a missing parameter the same as one whose fixed
     * value is 0.
     */
    private float getSimpleParam(int typeId, long geolocationId) {
        float result = 0f;
        WS_TariffItemDTO dto = findTariffParam(typeId, geolocationId);
        if(dto != null) {
            result = dto.getFixed();
        }
        return result;
    }

    @Override
    public long getMainGeolocationId() {
        // Locking on this makes concurrent first calls compute the cache once. The loop keeps the
        // condition with the strictly highest props.priority, so ties keep the earlier one:
        // priorities 1, 5, 5 select the second condition. With an empty conditions array the
        // result is 0.
        synchronized (this) {
            if (mainGeolocationId == null) {
                long mainId = 0;
                int mainSortOrder = Integer.MIN_VALUE;
                for (WS_GeometryConditions condition : conditions) {
                    int sortOrder = condition.props.priority;
                    if (sortOrder > mainSortOrder) {
                        mainId = condition.props.id;
                        mainSortOrder = sortOrder;
                    }
                }
                mainGeolocationId = mainId;
            }
        }
        return mainGeolocationId;
    }

    @Override
    public int getCalcTypeId() {
        return calcTypeId;
    }

    @Override
    public TariffType getTypeId() {
        return TariffType.valueOf(typeId);
    }

    public float getCostCall(long geolocationId) {
        return getSimpleParam(12, geolocationId);
    }

    public float getIncludedDist(long geolocationId) {
        // Included distance and time default to -1 rather than 0, so a tariff without the item can
        // be told apart from one that includes nothing.
        return getSimpleParam(2, geolocationId, -1);
    }

    public float getIncludedTime(long geolocationId) {
        return getSimpleParam(3, geolocationId, -1);
    }

    public float getCostIdle(long geolocationId) {
        return getSimpleParam(6, geolocationId);
    }

    public int getMinimalkaType(long geolocationId) {
        return 0;
    }

    public float getMinimalka(long geolocationId) {
        return getSimpleParam(1, geolocationId);
    }

    public float getRoundDist() {
        // Rounding values and the speed limit are looked up with geolocation id -1. They come from
        // a condition whose props.id is -1 if there is one, and otherwise from the top-level
        // items.
        return getSimpleParam(7, -1);
    }

    public float getRoundTime() {
        return getSimpleParam(8, -1);
    }

    public float getRoundCost() {
        return getSimpleParam(9, -1);
    }

    public int getSpeedLimit() {
        // The cast drops the fraction, so a fixed value of 59.9 gives 59; a missing item gives 0.
        return (int) getSimpleParam(11, -1);
    }

    public WS_TariffItemDTO getCostDist(long geolocationId) {
        // Returns the whole item, or null when missing, instead of a float, using the same
        // condition-then-top-level lookup.
        return findTariffParam(TYPE_COST_DIST, geolocationId);
    }

    public WS_TariffItemDTO getCostTime(long geolocationId) {
        return findTariffParam(TYPE_COST_TIME, geolocationId);
    }

    @Override
    public List<ITariffCondition> getConditions() {
        // Each list getter copies its array into a new ArrayList on every call, so callers may
        // modify the list without touching the array.
        List<ITariffCondition> result = new ArrayList<>();
        Collections.addAll(result, conditions);
        return result;
    }

    @Override
    public boolean getIsCostRoundingDown() {
        return isCostRoundingDown;
    }

    @Override
    public List<ITariffItem> getItems() {
        List<ITariffItem> result = new ArrayList<>();
        Collections.addAll(result, items);
        return result;
    }

    @Override
    public List<ITariffOption> getOptions() {
        List<ITariffOption> result = new ArrayList<>();
        Collections.addAll(result, options);
        return result;
    }

    @Override
    public List<ITariffStaticOption> getStaticOptions() {
        List<ITariffStaticOption> result = new ArrayList<>();
        Collections.addAll(result, staticOptions);
        return result;
    }

    @Override
    public int getTransferType() {
        return transferTypeId;
    }

    public BigDecimal getIncludedDistBD(long geolocationId) {
        // Unlike getIncludedDist, a missing item yields null rather than -1.
        return getSimpleParamBD(2, geolocationId);
    }

    public BigDecimal getIncludedTimeBD(long geolocationId) {
        return getSimpleParamBD(3, geolocationId);
    }

    private BigDecimal getSimpleParamBD(int typeId, long geolocationId) {
        BigDecimal result = null;
        WS_TariffItemDTO dto = findTariffParam(typeId, geolocationId);
        if(dto != null) {
            result = new BigDecimal(dto.getFixed());
        }
        return result;
    }

    private float getSimpleParam(int typeId, long geolocationId, float defaultValue) {
        float result = defaultValue;
        WS_TariffItemDTO dto = findTariffParam(typeId, geolocationId);
        if(dto != null) {
            result = dto.getFixed();
        }
        return result;
    }

    public int getCalcType(long mainGeolocationId) {
        // A condition's own calcTypeId overrides the tariff's. With calcTypeId 1 and a condition
        // for id 7 holding 3, getCalcType(7) is 3 and getCalcType(8) is 1.
        WS_GeometryConditions cond = findCondition(mainGeolocationId);
        return cond != null ? cond.calcTypeId : calcTypeId;
    }
}
