/*
 * Configures a TransferCalculator: one setConditionItem per geolocation pair and item type, a
 * null-handling flag and a version choice, then build.
 */
package com.aldera.lib.tariff;

import java.math.BigDecimal;

public interface TransferCalculatorBuilder {

    TransferCalculator build();

    /**
     * Adds the cost of a transfer from the first geolocation to the second; condId is the id of
     * ItemType.TRANSFER_FINAL or TRANSFER_THROUGH.
     */
    TransferCalculatorBuilder setConditionItem(long first, long second, int condId, BigDecimal cost);

    TransferCalculatorBuilder setFailOnNull(boolean failOnNull);

    TransferCalculatorBuilder setVersionV1();

    TransferCalculatorBuilder setVersionV2();
}
