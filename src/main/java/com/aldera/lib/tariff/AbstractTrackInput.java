/*
 * Subclasses pass their hint to the constructor; getHint returns it unchanged, and isEmpty is left
 * to them.
 */
package com.aldera.lib.tariff;

/**
 * Base of the built-in track inputs: holds the hint that names the kind of event.
 */
public abstract class AbstractTrackInput implements TrackInput {

    private final String hint;

    protected AbstractTrackInput(final String hint) {
        this.hint = hint;
    }

    @Override
    public String getHint() {
        return hint;
    }
}
