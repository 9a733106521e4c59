/*
 * Supplies one shared, final, non-empty track input labelled "endOfInclusion". readResolve makes
 * deserialization hand back that shared instance. Since every instance is equal, equals and
 * hashCode ignore state and hashCode returns 1.
 */
package com.aldera.lib.tariff;

import java.io.ObjectStreamException;

/**
 * Designates the end of paid interval of time and distance
 */
public final class EndOfInclusionTrackInput extends AbstractTrackInput {
    private static final EndOfInclusionTrackInput instance = new EndOfInclusionTrackInput();

    public static TrackInput getInstance() {
        return instance;
    }

    private EndOfInclusionTrackInput() {
        super("endOfInclusion");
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
        // Because the class is final, instanceof matches only this exact type.
        if (!(o instanceof EndOfInclusionTrackInput)) return false;

        EndOfInclusionTrackInput that = (EndOfInclusionTrackInput) o;

        return true;
    }

    /**
     * This is the constant hash shared by every instance, which keeps hashCode consistent with
     * equals returning true for any instance of this type.
     */
    private final transient int marker = 1;

    @Override
    public int hashCode() {
        return marker;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EndOfInclusionTrackInput{");
        sb.append('}');
        return sb.toString();
    }
}
