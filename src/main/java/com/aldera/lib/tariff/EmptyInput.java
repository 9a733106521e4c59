/*
 * Supplies one shared track input, labelled "empty", whose isEmpty always reports true;
 * readResolve makes deserialization return that shared instance instead of a new copy.
 */
package com.aldera.lib.tariff;

import java.io.ObjectStreamException;

public class EmptyInput extends AbstractTrackInput {

    private static final EmptyInput instance = new EmptyInput();

    public static TrackInput getInstance() {
        return instance;
    }

    private EmptyInput() {
        super("empty");
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    public Object readResolve() throws ObjectStreamException {
        return getInstance();
    }
}
