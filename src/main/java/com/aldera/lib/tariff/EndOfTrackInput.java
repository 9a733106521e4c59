/*
 * Supplies one shared, final, non-empty track input labelled "end". readResolve makes
 * deserialization return that shared instance. Equality depends only on the runtime class, so any
 * two instances are equal.
 */
package com.aldera.lib.tariff;

import java.io.ObjectStreamException;

public final class EndOfTrackInput extends AbstractTrackInput {

    private static final EndOfTrackInput instance = new EndOfTrackInput();

    public static TrackInput getInstance() {
        return instance;
    }

    private EndOfTrackInput() {
        super("end");
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact runtime classes; a null argument yields false.
        if (o == null || getClass() != o.getClass()) return false;

        return true;
    }


    @Override
    public int hashCode() {
        // Returns a fixed constant for every instance, consistent with equals ignoring state.
        return 699857950;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EndOfTrackInput{");
        sb.append('}');
        return sb.toString();
    }
}
