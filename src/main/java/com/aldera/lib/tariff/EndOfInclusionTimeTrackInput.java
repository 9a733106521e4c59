/*
 * Supplies one shared, non-empty track input labelled "endOfInclusionTime". readResolve makes
 * deserialization return that shared instance. Every instance compares equal and hashes to 1.
 */
package com.aldera.lib.tariff;

import java.io.ObjectStreamException;

public class EndOfInclusionTimeTrackInput extends AbstractTrackInput {

    private static final EndOfInclusionTimeTrackInput instance = new EndOfInclusionTimeTrackInput();

    public static TrackInput getInstance() {
        return instance;
    }

    private EndOfInclusionTimeTrackInput() {
        super("endOfInclusionTime");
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
        // The instanceof test accepts this class and any subclass, so all such inputs count as
        // equal.
        if (!(o instanceof EndOfInclusionTimeTrackInput)) return false;

        EndOfInclusionTimeTrackInput that = (EndOfInclusionTimeTrackInput) o;

        return true;
    }

    /**
     * Holds the constant 1 that hashCode returns, matching an equals that treats every instance
     * alike.
     */
    private final transient int marker = 1;

    @Override
    public int hashCode() {
        return marker;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("EndOfInclusionTimeTrackInput{");
        sb.append('}');
        return sb.toString();
    }
}
