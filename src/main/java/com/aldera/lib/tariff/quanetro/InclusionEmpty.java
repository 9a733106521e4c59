/*
 * Stands for an inclusion with nothing left, as a single shared instance reached through
 * getInstance. Every apply call passes its input straight through and returns the same instance,
 * so it is the end state of the other inclusion types.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.Collections;
import java.util.List;

final class InclusionEmpty implements QuanetroInclusion {
	private static final QuanetroInclusion instance = new InclusionEmpty();

	/**
	 * Constant hash; since equals accepts any instance of this type, all of them hash to 1.
	 */
	private final int marker = 1;

	private InclusionEmpty() {
	}

	public static QuanetroInclusion getInstance() {
		return instance;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (!(obj instanceof InclusionEmpty)) return false;
		return true;
	}

	@Override
	public long getFreeDistance() {
		return 0;
	}

	@Override
	public long getFreeTime() {
		return 0;
	}

	@Override
	public int hashCode() {
		return marker;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public String toString() {
		return "InclusionEmpty{}";
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I context) {
		return visitor.visit(this, context);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		// No end marker is added here, because one was already emitted when the allowance ran out.
		return Tuple.create(this, Collections.singletonList(input));
	}
}
