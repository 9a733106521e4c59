/*
 * Tracks an allowance that has both free time and free distance, used up input by input through
 * apply. Track data inputs use up both, and idle inputs use up time only. Whichever limit is
 * reached first ends the inclusion: the input is passed whole or split, followed by an
 * end-of-inclusion marker, and the empty inclusion is returned. Otherwise a new instance holding
 * the reduced allowances is returned for the next input.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionMixed extends QuanetroInclusionNonEmpty {
	private final long freeTime;
	private final long freeDistance;


	public InclusionMixed(long freeTime, long freeDistance) {
		this.freeTime = freeTime;
		this.freeDistance = freeDistance;
	}

	/**
	 * Handles an input whose distance reaches or passes freeDistance while time is still left.
	 * Zero emits the input and then the marker. A negative value splits the input at freeDistance
	 * over its distance, which is nonzero because it exceeds a positive freeDistance.
	 */
	private Tuple<QuanetroInclusion, List<TrackInput>> accountDistanceOnly(long remainingDistance, TrackDataInput trackInput) {
		List<TrackInput> processed = new ArrayList<>();
		QuanetroInclusion remains;

		if (remainingDistance > 0) {
			processed.add(trackInput);
			remains = new InclusionMixed(freeTime - trackInput.getDurationTotal(), remainingDistance);
		} else if (remainingDistance == 0) {
			processed.add(trackInput);
			processed.add(EndOfInclusionTrackInput.getInstance());
			remains = InclusionEmpty.getInstance();
		} else {
			BigDecimal ratio = new BigDecimal(freeDistance).divide(new BigDecimal(trackInput.getDistanceTotal()), Defaults.mathContext);
			Tuple<TrackDataInput, TrackDataInput> pair = trackInput.decompose(ratio);
			processed.add(pair.one);
			processed.add(EndOfInclusionTrackInput.getInstance());
			processed.add(pair.two);
			remains = InclusionEmpty.getInstance();
		}

		return Tuple.create(remains, processed);
	}

	/**
	 * Charges usedTime against freeTime. The input is passed in twice, as a plain input and as
	 * something that can be split, so that the two halves keep their concrete type V. Distance is
	 * left unchanged here, which suits idle inputs.
	 */
	private <V extends TrackInput> Tuple<QuanetroInclusion, List<TrackInput>> accountTimeOnly(
			long usedTime, TrackInput input, Decomposable<V> inputDecomposable) {

		List<TrackInput> processed = new ArrayList<>();
		QuanetroInclusion remains;
		long bonusTime = freeTime - usedTime;

		if (bonusTime > 0) {
			processed.add(input);
			remains = new InclusionMixed(bonusTime, freeDistance);
		} else if (bonusTime == 0) {
			processed.add(input);
			processed.add(EndOfInclusionTrackInput.getInstance());
			remains = InclusionEmpty.getInstance();
		} else {
			// Reached only when usedTime exceeds a positive freeTime, so the divisor is nonzero.
			// For example, 600 free against 900 used gives about 0.667 under Defaults.mathContext,
			// and the input is split there around the marker.
			BigDecimal ratio = new BigDecimal(freeTime).divide(new BigDecimal(usedTime), Defaults.mathContext);
			Tuple<V, V> pair = inputDecomposable.decompose(ratio);
			processed.add(pair.one);
			processed.add(EndOfInclusionTrackInput.getInstance());
			processed.add(pair.two);
			remains = InclusionEmpty.getInstance();
		}

		return Tuple.create(remains, processed);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null || InclusionMixed.class != obj.getClass())
			return false;
		InclusionMixed other = (InclusionMixed) obj;
		if (this.getFreeTime() != other.getFreeTime())
			return false;
		return this.getFreeDistance() == other.getFreeDistance();
	}

	@Override
	public long getFreeDistance() {
		return freeDistance;
	}

	@Override
	public long getFreeTime() {
		return freeTime;
	}

	@Override
	public int hashCode() {
		return ((int) (freeTime ^ (freeTime >>> 32))) * 31 + (int) (freeDistance ^ (freeDistance >>> 32));
	}

	@Override
	public String toString() {
		return "InclusionMixed{" +
				"freeTime=" + freeTime +
				", freeDistance=" + freeDistance +
				'}';
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I context) {
		return visitor.visit(this, context);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		QuanetroInclusion remains = this;
		List<TrackInput> processed = Collections.emptyList();

		// An allowance with either part at zero or below ends immediately, with the marker placed
		// ahead of the input.
		if (freeTime <= 0 || freeDistance <= 0 || input instanceof EndOfInclusionTrackInput) {
			remains = InclusionEmpty.getInstance();
			processed = Arrays.asList(EndOfInclusionTrackInput.getInstance(), input);
		} else if (input instanceof TrackDataInput) {
			TrackDataInput trackInput = (TrackDataInput) input;

			long bonusTime = freeTime - trackInput.getDurationTotal();
			long bonusDistance = freeDistance - trackInput.getDistanceTotal();

			// free time runs out within this input; it takes precedence over distance
			if (bonusTime <= 0) {
				// When time and distance both run out on the same input, this branch wins, and the
				// split follows the time ratio alone.
				return accountTimeOnly(trackInput.getDurationTotal(), trackInput, trackInput);
			} else if (bonusDistance <= 0) {
				// Here bonusDistance is zero or negative, so the remaining-distance-positive
				// branch of accountDistanceOnly is not taken from this call.
				return accountDistanceOnly(bonusDistance, trackInput);
			} else {
				// Both limits are still positive, so the input passes whole and both allowances
				// shrink by its totals.
				remains = new InclusionMixed(bonusTime, bonusDistance);
				processed = Collections.singletonList((TrackInput) trackInput);
			}
		} else if (input instanceof TrackIdleInput) {
			TrackIdleInput trackInput = (TrackIdleInput) input;
			// Idle inputs carry a duration only, so they go through the time path and leave
			// freeDistance as it is.
			return accountTimeOnly(trackInput.getDurationTotal(), trackInput, trackInput);
		}

		return Tuple.create(remains, processed);
	}
}
