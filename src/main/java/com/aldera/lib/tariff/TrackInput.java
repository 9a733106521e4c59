/*
 * The built-in inputs extend AbstractTrackInput for the hint. Inclusion-end markers are recognized
 * by type with TrackInputs.isInclusionTerminal.
 */
package com.aldera.lib.tariff;

import java.io.Serializable;

/**
 * One event of a ride's track as the quanetro and the transfer calculator read it: travel, idle or
 * a marker (end of inclusion, end of track). The hint names the kind of event.
 */
public interface TrackInput extends Serializable {

    String getHint();

    boolean isEmpty();
}
