/*
 * Pairs a display name with a Value and nothing more; both fields are final and unchecked, so a
 * null name or value is stored as given.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Value;

import java.io.Serializable;

/**
 * The name and the cost of a tariff option.
 */
final class QuanetroOption implements Serializable {

    private final String name;
    private final Value value;

    QuanetroOption(final String name, final Value value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Value getValue() {
        return value;
    }

    @Override
    public String toString() {
        // The name is quoted in the output and the value uses its own toString.
        return "QuanetroOption{name='" + name + "', value=" + value + '}';
    }
}
