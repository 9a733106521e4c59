/*
 * Read-only view of a tariff check: its detail lines, optional sum and total, and completion and
 * transfer flags. Empty is a null object with no lines, no sum, a total equal to the sum, and both
 * flags false.
 */
package com.aldera.lib.tariff.mobile;

import com.aldera.lib.tariff.functional.Option;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

public interface ITariffCheckLike {
    List<ITariffCheckItem> getDetails();
    Option<BigDecimal> getSum();
    Option<BigDecimal> getTotal();
    boolean isComplete();
    boolean isTransferOk();

    class Empty implements ITariffCheckLike {
        /**
         * Shared instance; the private constructor below keeps it the only one.
         */
        public static final ITariffCheckLike instance = new Empty();

        private Empty() {
        }

        @Override public List<ITariffCheckItem> getDetails() {return Collections.emptyList();}
        @Override public Option<BigDecimal> getSum() {return Option.none();}
        @Override public Option<BigDecimal> getTotal() {return getSum();}
        @Override public boolean isComplete() {return false;}
        @Override public boolean isTransferOk() {return false;}
    }
}
