package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.List;

/**
 * Concrete simple class does nothing except of delegating to the actual interpreter incapsulated in it.
 * <p>It has a valuable invariant (for both FSM versions): validity of the state which is passed to fsm, is ensured again and again.</p>
 */
final class TransferCalculatorImpl implements TransferCalculator {
    private final TransferFsm fsm;

    public TransferCalculatorImpl(final TransferFsm fsm) {
        this.fsm = fsm;
    }

    @Override
    public TransferFsm getFsm() {
        return fsm;
    }

    @Override
    public String toString() {
        return "TransferCalculatorImpl{" +
                "fsm=" + fsm +
                '}';
    }

    @Override
    public TransferFsmState apply(final List<TrackInput> input) {
        TransferFsmState state = fsm.initialState();
        for (TrackInput dataItem : input) {
            // Once a terminal state is reached, the rest of the track is skipped.
            if (state.isTerminal()) {
                break;
            }
            final Tuple<TransferFsmState, TrackInput> transitionInput = Tuple.create(state, dataItem);
            state = fsm.apply(transitionInput);
        }

        if (state.isTerminal()) {
            return state;
        }
        // End of track is always fed exactly once to a non-terminal state, so the final cost is
        // applied even for an empty input list.
        return fsm.apply(Tuple.<TransferFsmState, TrackInput>create(state, EndOfTrackInput.getInstance()));
    }



}
