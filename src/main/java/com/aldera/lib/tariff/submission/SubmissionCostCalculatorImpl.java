/*
 * Turns a sequence of track inputs into explanation items for a submission cost. Each track data
 * input yields one dynamic distance item, priced by the distance function of its geolocation. That
 * function receives the distance already counted in that geolocation plus the new chunk. After the
 * loop, one static base-cost item is added for the geolocation of the last data input, or for the
 * main geolocation if there was none.
 */
package com.aldera.lib.tariff.submission;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.SubmissionCostCalculator;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.ExplanationOfGeoFencedItem;
import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SubmissionCostCalculatorImpl implements SubmissionCostCalculator {
	private final long mainGeolocationId;
	private final Map<Long, BigDecimal> geolocationBaseCost;
	private final Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable;
	private final BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost;

	public SubmissionCostCalculatorImpl(long mainGeolocationId,
			Map<Long, BigDecimal> geolocationBaseCost,
			Map<Long, BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>>> distTable,
			BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> fallbackDistanceCost) {

		this.mainGeolocationId = mainGeolocationId;
		this.geolocationBaseCost = geolocationBaseCost;
		this.distTable = distTable;
		this.fallbackDistanceCost = fallbackDistanceCost;
	}

	private ExplanationItem accountDistance(Long geolocationId, Long consumed, Long distanceInput) {
		BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> distFun = getDistanceFunction(geolocationId);
		Tuple<BigDecimal, BigDecimal> value = distFun.apply(consumed, distanceInput);
		return new ExplanationOfGeoFencedItem(geolocationId, value.one, value.two, ItemType.BASECOST_DYNAMIC);
	}

	private ExplanationItem computeBaseSubmission(long geolocationId) {
		return new ExplanationOfGeoFencedItem(geolocationId, deriveStaticCostValue(geolocationId), BigDecimal.ONE,
				ItemType.BASECOST_STATIC);
	}

	/**
	 * Looks up the static cost of a geolocation, falling back to the main geolocation's cost and
	 * then to zero. For example, with main 5 and table {5: 2.00}, geolocation 7 gets 2.00; with an
	 * empty table it gets zero. Recursion goes at most one level deep.
	 */
	private BigDecimal deriveStaticCostValue(long geolocationId) {
		BigDecimal baseCost = geolocationBaseCost.get(geolocationId);
		if (baseCost == null) {
			if (geolocationId == mainGeolocationId) {
				return BigDecimal.ZERO;
			} else {
				return deriveStaticCostValue(mainGeolocationId);
			}
		}

		return baseCost;
	}

	private BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> getDistanceFunction(long geolocationId) {
		BinaryFunction<Long, Long, Tuple<BigDecimal, BigDecimal>> distanceCostFun = distTable.get(geolocationId);

		// Geolocations without their own interval function use the shared fallback.
		return distanceCostFun == null ? fallbackDistanceCost : distanceCostFun;
	}

	@Override
	public List<ExplanationItem> apply(Iterable<TrackInput> input) {
		long currentGeolocationId = mainGeolocationId;
		List<ExplanationItem> explanation = new ArrayList<>();
		Map<Long, Long> distancePerGeolocation = new HashMap<>();

		for (TrackInput trackElement : input) {
			if (trackElement instanceof TrackDataInput) {

				TrackDataInput trackPoint = (TrackDataInput) trackElement;
				currentGeolocationId = trackPoint.getGeolocationId();

				// Running total per geolocation: chunks of 300 and then 200 in one geolocation are
				// priced with 0 and then 300 already counted.
				Long previous = distancePerGeolocation.get(currentGeolocationId);
				if (previous == null) {
					previous = 0L;
				}

				long distanceChunkValue = trackPoint.getDistanceTotal();
				explanation.add(accountDistance(currentGeolocationId, previous, distanceChunkValue));
				distancePerGeolocation.put(currentGeolocationId, previous + distanceChunkValue);
			}
		}

		// Placed after all distance items, using whichever geolocation the loop saw last.
		explanation.add(computeBaseSubmission(currentGeolocationId));

		return explanation;
	}
}
