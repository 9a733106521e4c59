/*
 * One step of pricing: apply takes a state and one input and returns the next state, so a track is
 * priced by feeding its inputs through apply in order.
 */
package com.aldera.lib.tariff;

/**
 * The quanetro's state machine: a state and a track input give the next state with its cost.
 */
public interface QuanetroFsm {

    QuanetroFsmState apply(QuanetroFsmState state, TrackInput input);

    /**
     * The same machine for a fixed cost: no travel, option or address costs.
     */
    QuanetroFsm fixedCostQuanetroFsm();
}
