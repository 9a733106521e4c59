/*
 * Unlike ITariffOption there is no isPercent flag: the amount and its kind both come from
 * getVariableAmount.
 */
package com.aldera.lib.tariff.mobile;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.VariableAmount;

/**
 * An option that every order of the tariff has; its amount's type is "percent" or fixed.
 */
public interface ITariffStaticOption {

    long getOptionId();

    String getName();

    VariableAmount getVariableAmount();
}
