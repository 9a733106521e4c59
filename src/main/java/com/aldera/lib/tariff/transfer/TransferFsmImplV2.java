/*
 * Version 2 of the transfer FSM, sharing hop-by-hop pricing with V1 but settling the end of track
 * differently. With at most one through item recorded, it looks up finalTable for the (preLast,
 * last) pair and returns only a final item; with two or more it succeeds with the through items as
 * they are and adds no final cost. An empty track fails outright when failOnNull is set.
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

public class TransferFsmImplV2 extends AbstractTransferFsm {
    public TransferFsmImplV2(final Map<TupleLL, BigDecimal> finalTable,
                             final Map<TupleLL, BigDecimal> throughTable,
                             final boolean failOnNull) {
        // Copies the tables, so the caller's maps can change afterwards without effect.
        super(failOnNull, new HashMap<TupleLL, BigDecimal>(finalTable),
                    new HashMap<TupleLL, BigDecimal>(throughTable));
    }

    @Override
    public Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend() {
        // Same chain layout as V1, with EndOfTrackHandlerV2 in the middle.
        return new TrackDataHandler()
              .orElse(new EndOfTrackHandlerV2())
              .orElse(UnknownInputHandler.getInstance());
    }

    public final class EndOfTrackHandlerV2 extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {

        /**
         * Maps a non-terminal state to its finished state, or to none when the track must fail; it
         * reads the enclosing FSM's failOnNull and finalTable when applied.
         */
        private final Function<TransferFsmStateImpl, Option<TransferFsmStateImpl>> checkedGeolocation = new Function<TransferFsmStateImpl, Option<TransferFsmStateImpl>>() {
            //TODO: first geolocation check and particular error message + move to AbstractTransferFsm
            @Override
            public Option<TransferFsmStateImpl> apply(final TransferFsmStateImpl valueState) {
                // Only an empty track leaves last at the sentinel; with failOnNull off it goes on
                // to the lookup below, where (-1, -1) falls back to zero.
                if ((valueState.lastGeolocationId == NO_GEOLOCATION) && failOnNull) {
                    return Option.none();
                }
                // True for tracks of one or two points: track 5, 7 gives state (5, 5, 7) with one
                // item and key (5, 7); a single point 5 gives key (5, 5).
                if (valueState.stateAtFinalTableLookup()) {
                    // A missing entry yields the fallback; under failOnNull that none is carried
                    // out and the handler returns failed().
                    return getOrFallback(finalTable, new TupleLL(valueState.preLastGeolocationId, valueState.lastGeolocationId))
                            .map(new Function<BigDecimal, TransferFsmStateImpl>() {
                                public TransferFsmStateImpl apply(BigDecimal value) {
                                    // The new list holds only the final item, so a through item
                                    // already recorded is left out of the result.
                                    List<ExplanationItem> newExplanation = new ArrayList<>();
                                    // TODO: find out if we should insert "through" item as well or just with "final"
                                    newExplanation.add(new ExplanationOfTransferItem(valueState.firstGeolocationId, valueState.lastGeolocationId, value, ItemType.TRANSFER_FINAL));
                                    return TransferFsmStateImpl.create(valueState.firstGeolocationId, valueState.preLastGeolocationId, valueState.lastGeolocationId, TransferReaderState.SUCCEEDED, newExplanation);
                                }
                            });
                }
                // Two or more items: for track 5, 7, 9 with both hops priced the result keeps
                // [5→7, 7→9] and is marked SUCCEEDED.
                return Option.create(
                        TransferFsmStateImpl.create(valueState.firstGeolocationId, valueState.preLastGeolocationId, valueState.lastGeolocationId, TransferReaderState.SUCCEEDED, valueState.explanation));
            }
        };

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return input.two instanceof EndOfTrackInput;
        }

        private EndOfTrackHandlerV2(){};

        @Override
        public TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            final TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            if (state.isTerminal()) {
                return state;
            } else {
                // Wrapping the state lets a none from checkedGeolocation fall back to failed().
                return Option.create(state)
                        .flatMap(checkedGeolocation)
                        .getOrElse(TransferFsmStateImpl.failed());
            }
        }
    }
}
