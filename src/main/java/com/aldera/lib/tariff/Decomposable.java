/*
 * TrackDataInput and TrackIdleInput extend it. Factor 0.25 gives a quarter first and three
 * quarters second.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

/**
 * A value that splits in two parts by a factor in [0..1]: the first part takes that share, the
 * second the rest.
 */
public interface Decomposable<V> {

    Tuple<V, V> decompose(java.math.BigDecimal factor);
}
