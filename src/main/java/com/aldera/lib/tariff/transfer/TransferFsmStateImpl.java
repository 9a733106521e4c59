/*
 * Snapshot carried between FSM steps: the first, previous and latest geolocation ids, the reader
 * state, and the explanation items priced so far. Its fields are final and handlers build a new
 * one through create for each step, starting from initial() and ending in a terminal state such as
 * SUCCEEDED or the one from failed().
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents the state of the FSM.
 * <p>
 * {@code explanation} is kept as a list of explanation items rather than as a replayable sequence of
 * fsm transition inputs.
 */
final class TransferFsmStateImpl implements TransferFsmState {
    /**
     * Same value as AbstractTransferFsm.NO_GEOLOCATION; both are compared against the ids below.
     */
    public static final long NO_GEOLOCATION = -1;

    /**
     * Set by the first track point and kept for the rest of the track.
     */
    final long firstGeolocationId;
    final long preLastGeolocationId; // geolocation read right before the last one
    final long lastGeolocationId;
    final TransferReaderState readerState;
    /**
     * Stored as given, not copied; initial() and failed() supply an immutable empty list, so code
     * extending it must copy first, as TrackDataHandler does.
     */
    final List<ExplanationItem> explanation;

    public TransferFsmStateImpl(final long firstGeolocationId,
                            final long preLastGeolocationId,
                            final long lastGeolocationId,
                            final TransferReaderState readerState,
                            final List<ExplanationItem> explanation) {
        this.firstGeolocationId = firstGeolocationId;
        this.preLastGeolocationId = preLastGeolocationId;
        this.lastGeolocationId = lastGeolocationId;
        this.readerState = readerState; //TODO: drop in favor of explanation
        this.explanation = explanation;
    }

    public static TransferFsmStateImpl create(final long firstGeolocationId, final long preLastGeolocationId, final long lastGeolocationId, final TransferReaderState readerState, final List<ExplanationItem> explanation) {
        return new TransferFsmStateImpl(firstGeolocationId, preLastGeolocationId, lastGeolocationId, readerState, explanation);
    }

    // Todo: make static final on duplication
    public static TransferFsmStateImpl failed() {
        // All ids at the sentinel and no items, so a failure discards any partial explanation; a
        // new instance is built on each call.
        return create(NO_GEOLOCATION, NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.FAILED, Collections.<ExplanationItem>emptyList());

    }

    public static TransferFsmStateImpl initial() {
        // Same sentinels as failed() but in READ_INPUT, which TrackDataHandler takes as no point
        // read yet.
        return create(NO_GEOLOCATION, NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.READ_INPUT, Collections.<ExplanationItem>emptyList());
    }

    @Override
    public TransferReaderState getReaderState() {
        return readerState;
    }

    @Override
    public List<ExplanationItem> getResult() {
        // Returns a copy so callers cannot alter the state's list.
        return new ArrayList(explanation);
    }

    @Override
    public boolean isTerminal() {
        // Terminality is decided by the reader state alone.
        return readerState.isTerminal();
    }

    public boolean stateAtFinalTableLookup() {
        // True with zero or one item; V2 uses it to decide whether to consult finalTable.
        return explanation.size() < 2;
    }

    /**
     * Leaves out preLastGeolocationId and prints readerState under the isTerminal label.
     */
    public String toString() {
        return "TransferFsmStateImpl{" +
                "firstGeolocationId=" + firstGeolocationId +
                ", lastGeolocationId=" + lastGeolocationId +
                ", isTerminal=" + readerState +
                ", explanation=" + explanation +
                '}';
    }
}
