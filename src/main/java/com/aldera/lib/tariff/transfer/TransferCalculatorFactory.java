/*
 * Static entry points that pair a V1 or V2 transfer FSM with a TransferCalculatorImpl. Callers
 * pass the final table, through table and failOnNull directly or nested in a Tuple, use the empty
 * presets, or fill a MutableBuilder whose build picks the version and delegates to the same raw
 * factories.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferCalculatorBuilder;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class TransferCalculatorFactory {
    private TransferCalculatorFactory() {}

    /**
     * Each call returns a new builder with empty tables, failOnNull false and version 1.
     */
    public static TransferCalculatorBuilder builder() {
        return new MutableBuilder();
    }

    // zero conditions, failOnNull disabled
    public static TransferCalculator createEmptyV1() {
        // With empty tables and failOnNull false every lookup falls back to zero, so any track
        // prices at zero; sharing the immutable EMPTY_MAP works because the FSM constructors copy
        // it into a new HashMap.
        final Map<TupleLL, BigDecimal> nohteol = Collections.EMPTY_MAP;
        return createRawV1(nohteol, nohteol, false);
    }

    /**
     * Same as createEmptyV1 but with the V2 end-of-track rules.
     */
    public static TransferCalculator createEmptyV2() {
        final Map<TupleLL, BigDecimal> nohteol = Collections.EMPTY_MAP;
        return createRawV2(nohteol, nohteol, false);
    }

    /**
     * Tuple layout: one is the final table, two.one the through table, two.two failOnNull.
     */
    public static TransferCalculator createRawV1(final Tuple<Map<TupleLL, BigDecimal>, Tuple<Map<TupleLL,BigDecimal>, Boolean>> t) {
        return createRawV1(t.one, t.two.one, t.two.two);
    }

    public static TransferCalculator createRawV2(final Tuple<Map<TupleLL, BigDecimal>, Tuple<Map<TupleLL,BigDecimal>, Boolean>> t) {
        return createRawV2(t.one, t.two.one, t.two.two);
    }

    /**
     * Note the argument order, final table before through table; the FSM copies both maps, so
     * later changes to them do not reach the calculator.
     */
    public static TransferCalculator createRawV1(final Map<TupleLL, BigDecimal> finalTable,
                                                 final Map<TupleLL, BigDecimal> throughTable,
                                                 final boolean failOnNull) {
        final TransferFsm fsm = new TransferFsmImplV1(finalTable, throughTable, failOnNull);
        return new TransferCalculatorImpl(fsm);
    }

    public static TransferCalculator createRawV2(final Map<TupleLL, BigDecimal> finalTable,
                                                 final Map<TupleLL, BigDecimal> throughTable,
                                                 final boolean failOnNull) {
        final TransferFsm fsm = new TransferFsmImplV2(finalTable, throughTable, failOnNull);
        return new TransferCalculatorImpl(fsm);
    }

    /**
     * Collects conditions in its own maps; since build hands them to an FSM constructor that
     * copies them, the builder can keep changing or build again without affecting earlier
     * calculators.
     */
    public static class MutableBuilder implements TransferCalculatorBuilder {
        private final Map<TupleLL, BigDecimal> finalTable      = new HashMap<TupleLL, BigDecimal>();
        private final Map<TupleLL, BigDecimal> throughTable =  new HashMap<TupleLL, BigDecimal>();
        private boolean failOnNull;
        /**
         * 1 builds V1; any other value builds V2.
         */
        private int version = 1;

        private MutableBuilder() {}

        @Override
        public TransferCalculator build() {
            if (version == 1) {
                return createRawV1(finalTable, throughTable, failOnNull);
            } else {
                return createRawV2(finalTable, throughTable, failOnNull);
            }
        }

        @Override
        public TransferCalculatorBuilder  setConditionItem(final long first, final long second, final int condId, final BigDecimal cost) {
            // The cost must be non-null and is checked before any table is touched.
            final BigDecimal costValue = Objects.requireNotNull(cost, "Can not accept null value");
            final TupleLL geos = new TupleLL(first, second);

            // condId selects the table; an id matching neither type is silently dropped, and a
            // repeated pair in the same table replaces the earlier cost.
            if (condId == ItemType.TRANSFER_FINAL.id) {
                finalTable.put(geos, costValue);
            } else if (condId == ItemType.TRANSFER_THROUGH.id) {
                throughTable.put(geos, costValue);
            }
            return this;
        }

        @Override
        public TransferCalculatorBuilder setFailOnNull(final boolean failOnNull) {
            this.failOnNull = failOnNull;
            return this;
        }

        @Override
        public TransferCalculatorBuilder setVersionV1() {
            this.version = 1;
            return this;
        }

        @Override
        public TransferCalculatorBuilder setVersionV2() {
            this.version = 2;
            return this;
        }
    }
}
