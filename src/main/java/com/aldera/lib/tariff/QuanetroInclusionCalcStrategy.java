package com.aldera.lib.tariff;

import com.aldera.lib.tariff.quanetro.InclusionMixedExhaustive;
import com.aldera.lib.tariff.util.Objects;

/**
 The strategy of how quanetro calculates total travel length by distance and time or by duration only:<ul>
 <li>{@link #LINEAR} means that total duration is just a sum of durations of all intervals between updates.</li>
 <li>{@link #DIFFERENTIAL} means that total duration is a work of the integral between zero and now
 where accounted distance derivative serves as a function.</li>
 </ul>
 */
public enum QuanetroInclusionCalcStrategy {
    LINEAR,
    DIFFERENTIAL,

    ;

    /**
     * Only InclusionMixedExhaustive selects DIFFERENTIAL; every other inclusion, including any new
     * implementation, gets LINEAR. A null inclusion is rejected.
     */
    public static QuanetroInclusionCalcStrategy of(QuanetroInclusion inclusion) {
        Objects.requireNotNull(inclusion, "inclusion must not be null");
        if (inclusion instanceof InclusionMixedExhaustive) {
            return DIFFERENTIAL;
        }
        return LINEAR;
    }

}
