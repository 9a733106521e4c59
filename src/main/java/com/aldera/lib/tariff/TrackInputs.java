/*
 * Type tests on track inputs. instanceof also accepts subclasses of either marker and gives false
 * for null.
 */
package com.aldera.lib.tariff;

/**
 * Static helpers over TrackInput; not instantiable.
 */
public final class TrackInputs {

    private TrackInputs() {
    }

    /**
     * True for the markers that end an inclusion (of distance and time, or of time only).
     */
    public static boolean isInclusionTerminal(final TrackInput input) {
        return input instanceof EndOfInclusionTrackInput || input instanceof EndOfInclusionTimeTrackInput;
    }
}
