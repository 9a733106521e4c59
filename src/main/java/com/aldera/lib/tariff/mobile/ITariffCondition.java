/*
 * One per geolocation in ITariff.getConditions, each with its own item list.
 */
package com.aldera.lib.tariff.mobile;

import java.util.List;

/**
 * The items of a tariff that apply inside one geolocation.
 */
public interface ITariffCondition {

    long geolocationId();

    List<ITariffItem> getItems();
}
