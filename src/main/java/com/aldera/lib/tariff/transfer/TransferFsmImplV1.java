/*
 * Version 1 of the transfer FSM: track points are priced hop by hop by the shared
 * TrackDataHandler, and at end of track the whole trip from the first to the last geolocation is
 * looked up in finalTable. On a hit the last through item is replaced by a final item and the
 * state becomes SUCCEEDED; on a miss the result is failed(). Inputs of any other type leave the
 * state unchanged.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackInput;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * V1 of tariff calculation (the typical one). <strong>Note: this is a package protected type which serves as an aggregated object</strong>.
 */
final class TransferFsmImplV1 extends AbstractTransferFsm {
    /**
     * Copies both tables so the FSM does not see later changes to the caller's maps.
     */
    public TransferFsmImplV1(final Map<TupleLL, BigDecimal> finalTable,
                             final Map<TupleLL, BigDecimal> throughTable,
                             final boolean failOnNull) {
        super(failOnNull, new HashMap<TupleLL, BigDecimal>(finalTable),
                new HashMap<TupleLL, BigDecimal>(throughTable));
    }

    @Override
    public Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend() {
        // Track points first, then end of track, then the catch-all for every other input.
        return new TrackDataHandler()
               .orElse(new EndOfTrackHandler())
               .orElse(UnknownInputHandler.getInstance());
    }

    public String toString() {
        return "TransferFsmImplV1{" +
                "failOnNull=" + failOnNull +
                ", throughTable=" + throughTable +
                ", finalTable=" + finalTable +
                '}';
    }

    public final class EndOfTrackHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return input.two instanceof EndOfTrackInput;
        }

        private EndOfTrackHandler(){}

        /**
         * Tries to append {@code FinalItem} to the state. Declares the state to be a {@code SUCCEEDED} terminal state if operation succeeds.
         * Or to be a {@code FAILED} terminal state if backend does not contain the final tariff value.
         * <p/> A state that is already terminal is returned unchanged.
         */
        @Override
        public TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            final TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            if (state.isTerminal()) {
                return state;
            } else {
                // The key spans the whole trip: track 5, 7, 9 gives state (5, 7, 9) and key (5,
                // 9); a single point 5 gives (5, 5); an empty track gives (-1, -1), which with
                // failOnNull off falls back to zero.
                TupleLL geos = new TupleLL(state.firstGeolocationId, state.lastGeolocationId);
                Option<BigDecimal> maybeFinalCost = getOrFallback(finalTable, geos);
                if (maybeFinalCost.isDefined()) {
                    final List<ExplanationItem> result = new ArrayList<>();
                    // Keeps every through item except the last, unless the reader failed, in which
                    // case the failed hop was never appended and all items stay. Example: [5→7,
                    // 7→9] in READ_INPUT gives takeThrough 1, so only 5→7 precedes the final 5→9
                    // item; an empty explanation gives -1 and the loop adds nothing.
                    final int takeThrough = state.explanation.size() - (state.readerState.equals(TransferReaderState.READ_FAILED) ? 0 : 1);
                    int i = 0;
                    // Copying by count into a new list leaves the input state's list untouched.
                    for (ExplanationItem e : state.explanation) {
                        if (i >= takeThrough) {
                            break;
                        } else {
                            result.add(e);
                            i++;
                        }
                    }
                    result.add(new ExplanationOfTransferItem(state.firstGeolocationId, state.lastGeolocationId, maybeFinalCost.get(), ItemType.TRANSFER_FINAL));
                    // preLast and last carry over so the finished state still names the closing
                    // points.
                    return TransferFsmStateImpl.create(state.firstGeolocationId, state.preLastGeolocationId, state.lastGeolocationId, TransferReaderState.SUCCEEDED, result);
                } else {
                    // failed() drops the explanation collected so far.
                    return TransferFsmStateImpl.failed();
                }
            }
        }
    }
}
