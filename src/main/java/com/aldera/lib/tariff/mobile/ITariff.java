/*
 * Read-only view of a tariff. Items, options and static options come as lists, and per-geolocation
 * items as conditions that carry their own geolocationId.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.TariffType;

import java.util.List;

/**
 * A tariff as the quanetro initializers read it: items, geolocation conditions and options.
 */
public interface ITariff {

    long getMainGeolocationId();

    int getCalcTypeId();

    TariffType getTypeId();

    List<ITariffCondition> getConditions();

    boolean getIsCostRoundingDown();

    List<ITariffItem> getItems();

    List<ITariffOption> getOptions();

    List<ITariffStaticOption> getStaticOptions();

    int getTransferType();
}
