/*
 * Shared core of the transfer-cost state machines: a subclass supplies the chain of partial
 * handlers through defineBackend, and apply feeds each (state, input) pair to that chain. The
 * built-in TrackDataHandler reads one geolocation at a time, pricing the hop from the previous
 * geolocation to the new one in throughTable and appending it to the explanation, while
 * end-of-track pricing is left to each subclass's own handler. When a table has no entry for a
 * pair, failOnNull decides between failing and treating the cost as zero.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;
import com.aldera.lib.tariff.builtin.ExplanationOfTransferItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Incapsulates logic which is generic for every given transfer calculation FSM version.
 */
abstract class AbstractTransferFsm implements TransferFsm {
    /**
     * When true a missing table entry yields no cost, which fails the step; when false the entry
     * is priced as zero.
     */
    final boolean failOnNull;
    /**
     * Per-hop costs keyed by the (previous geolocation, next geolocation) pair; read only by
     * TrackDataHandler.
     */
    final Map<TupleLL, BigDecimal> throughTable;
    /**
     * End-of-track costs; each subclass chooses which geolocation pair it looks up here.
     */
    final Map<TupleLL, BigDecimal> finalTable;

    /**
     * Sentinel for no geolocation read yet; it has the same value as
     * TransferFsmStateImpl.NO_GEOLOCATION, so a real id of -1 would be taken for the initial
     * state.
     */
    static final long NO_GEOLOCATION = -1;

    private final Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> backend;

    public AbstractTransferFsm(final boolean failOnNull,
                               final Map<TupleLL, BigDecimal> finalTable,
                               final Map<TupleLL, BigDecimal> throughTable) {
        this.failOnNull = failOnNull;
        // defineBackend runs before the tables are assigned, so an implementation must not read
        // them while building the chain; the handlers here read them only when applied.
        this.backend = defineBackend();
        this.finalTable = finalTable;
        this.throughTable = throughTable;
    }

    public abstract Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend();

    /**
     * Result for a missed lookup: none when failOnNull is set, otherwise the shared zero from
     * Defaults.
     */
    private Option<BigDecimal> fallback() {
        return failOnNull ? Option.<BigDecimal>none() : Defaults.Math.zeroOpt;
    }

    /**
     * Returns the table's cost for the pair when present, otherwise the fallback, so with
     * failOnNull off a missing hop costs 0.
     */
    public Option<BigDecimal> getOrFallback(Map<TupleLL, BigDecimal> table, TupleLL geos) {
        return Option.create(table.get(geos)).orElse(fallback());
    }

    /**
     * Inner class, so it reads the enclosing FSM's tables and failOnNull.
     */
    public final class TrackDataHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        // switches to READ_FAILED if there is no such item in "throughTable"
        // tries to append ThroughItem otherwise
        @Override
        public TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            // The cast requires states built by TransferFsmStateImpl, which initialState and every
            // handler here return.
            final TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            final long newGeolocation = ((TrackDataInput) input.two).getGeolocationId();
            // Example: from the initial state, input 5 gives (5, 5, 5) in READ_INPUT with no cost
            // item, since one point has no hop yet.
            if (state.firstGeolocationId == NO_GEOLOCATION) { // INITIAL state
                return TransferFsmStateImpl.create(newGeolocation, newGeolocation, newGeolocation, TransferReaderState.READ_INPUT, state.explanation);
            } else if (state.readerState.equals(TransferReaderState.READ_FAILED)) {
            // break contract: READ_FAILED state IS NOT meant to be proceeded with next call of FSM
                return TransferFsmStateImpl.failed();
            } else { // READ_INPUT state
                // The hop key is (last, new): state (5, 5, 7) with input 9 looks up (7, 9).
                TupleLL geos = new TupleLL(state.lastGeolocationId, newGeolocation);
                Option<BigDecimal> maybeCost = getOrFallback(throughTable, geos); // notice, we are exploring 'throughTable' here
                if (maybeCost.isDefined()) {
                    // Copied first because states from initial() hold an immutable empty list.
                    List<ExplanationItem> explanation = new ArrayList<>(state.explanation);
                    explanation.add(new ExplanationOfTransferItem(state.lastGeolocationId, newGeolocation, maybeCost.get(), ItemType.TRANSFER_THROUGH));
                    // The old last becomes preLast: with (7, 9) costing 3, state (5, 5, 7) becomes
                    // (5, 7, 9) and the explanation gains 7→9 at 3.
                    return TransferFsmStateImpl.create(state.firstGeolocationId, state.lastGeolocationId, newGeolocation, TransferReaderState.READ_INPUT, explanation);
                } else {
                    // A missing hop adds no item but still advances the geolocations; the next
                    // track point then turns the state into failed().
                    return TransferFsmStateImpl.create(state.firstGeolocationId, state.lastGeolocationId, newGeolocation, TransferReaderState.READ_FAILED, state.explanation);
                }
            }
        }
        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            // Any other input falls through to the next handler in the orElse chain.
            return input.two instanceof TrackDataInput;
        }
    }

    @Override
    public TransferFsmState initialState() {
        return TransferFsmStateImpl.initial();
    }

    @Override
    public TransferFsmState apply(final Tuple<TransferFsmState, TrackInput> input) {
        return backend.apply(input);
    }

    /**
     * Catch-all placed last in each chain: accepts any input and returns the state unchanged; it
     * holds no state, so one shared instance serves every FSM.
     */
    public static final class UnknownInputHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        private static final UnknownInputHandler instance = new UnknownInputHandler();
        public static UnknownInputHandler getInstance() { return instance; }
        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) { return true; }
        @Override
        public TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) { return input.one; }
    }
}
