/*
 * The argument is a (state, input) tuple so the machine fits the one-argument Function;
 * initialState gives the start.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

/**
 * Transfer FSM: (state, input) -> next state, from its initial state.
 */
public interface TransferFsm extends Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {

    TransferFsmState initialState();
}
