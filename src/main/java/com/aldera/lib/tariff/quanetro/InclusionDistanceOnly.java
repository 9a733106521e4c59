/*
 * Tracks a free-distance allowance that track data inputs use up, one input per apply call. Each
 * call returns the inclusion left afterwards together with the inputs to pass on. An
 * end-of-inclusion marker is placed where the allowance runs out, and an input that crosses that
 * point is split around it. Instances never change, so the returned inclusion is the state to use
 * for the next input.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionDistanceOnly extends QuanetroInclusionNonEmpty {
	private final long freeDistance;

	public InclusionDistanceOnly(long freeDistance) {
		this.freeDistance = freeDistance;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || InclusionDistanceOnly.class != obj.getClass())
			return false;
		InclusionDistanceOnly other = (InclusionDistanceOnly) obj;
		return this.getFreeDistance() == other.getFreeDistance();
	}

	@Override
	public long getFreeDistance() {
		return freeDistance;
	}

	@Override
	public long getFreeTime() {
		return 0;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit value into 32 bits by XOR-ing its two halves, the same scheme as
		// Long.hashCode, so equal distances give equal hashes.
		return (int) (freeDistance ^ (freeDistance >>> 32));
	}

	@Override
	public String toString() {
		return "InclusionDistanceOnly{" +
				"freeDistance=" + freeDistance +
				'}';
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I context) {
		return visitor.visit(this, context);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		QuanetroInclusion remains;
		List<TrackInput> processed;

		// An exhausted allowance or an explicit end marker ends the inclusion. The marker is
		// emitted ahead of the input, so the input falls after the boundary.
		if (freeDistance <= 0 || (input instanceof EndOfInclusionTrackInput)) {
			remains = InclusionEmpty.getInstance();
			processed = Arrays.asList(EndOfInclusionTrackInput.getInstance(), input);
		} else if (input instanceof TrackDataInput) {
			processed = new ArrayList<>();
			TrackDataInput trackInput = (TrackDataInput) input;
			// For example, 1000 free against an input of 400 leaves 600, which becomes a new
			// inclusion, and the input passes whole.
			long bonusDistance = freeDistance - trackInput.getDistanceTotal();
			if (bonusDistance > 0) {
				remains = new InclusionDistanceOnly(bonusDistance);
				processed.add(trackInput);
			} else if (bonusDistance == 0) {
				processed.add(trackInput);
				processed.add(EndOfInclusionTrackInput.getInstance());
				remains = InclusionEmpty.getInstance();
			} else {
				// Reached only when the input's distance exceeds a positive freeDistance, so the
				// divisor is never zero. For example, 1000 free against 1600 gives ratio 0.625,
				// and the output is the covered part, the marker, then the rest.
				BigDecimal ratio = new BigDecimal(freeDistance).divide(new BigDecimal(trackInput.getDistanceTotal()), Defaults.mathContext);
				Tuple<TrackDataInput, TrackDataInput> pair = trackInput.decompose(ratio);
				processed.add(pair.one);
				processed.add(EndOfInclusionTrackInput.getInstance());
				processed.add(pair.two);
				remains = InclusionEmpty.getInstance();
			}
		} else {
			// Inputs other than track data use up no distance and pass through unchanged, keeping
			// this inclusion.
			remains = this;
			processed = Collections.singletonList(input);
		}

		return Tuple.create(remains, processed);
	}
}
