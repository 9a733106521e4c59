/*
 * Singleton: the constructor is private and readResolve returns instance, so deserialization
 * yields the same object and == comparisons still hold.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * The type with a single value, for arguments that carry nothing (e.g. a visitor's context).
 */
public final class Unit implements Serializable {

    public static final Unit instance = new Unit();

    private Unit() {
    }

    public Object readResolve() {
        return instance;
    }

    @Override
    public String toString() {
        return "Unit";
    }
}
