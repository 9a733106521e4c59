/*
 * getFsm exposes the machine it runs, so a caller can also step it by hand from initialState.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

/**
 * Runs a track through a transfer FSM and returns its last state.
 */
public interface TransferCalculator extends Function<List<TrackInput>, TransferFsmState> {

    @Override
    TransferFsmState apply(List<TrackInput> input);

    TransferFsm getFsm();
}
