/*
 * Price function that is constant in steps: either one fixed value, or a list of (threshold,
 * value) steps sorted by threshold. valueAt finds the step that covers a point. integrate averages
 * the function over a range, weighting each step by the length it covers.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffItemDTO;

public final class TariffFunction {
    @SerializedName("a1")
    public Float fixedValue;
    @SerializedName("a2")
    TariffInterval[] intervals;

    public TariffFunction() {
    }

    public TariffFunction(Float fixedValue) {
        super();
        this.fixedValue = fixedValue;
    }

    public TariffFunction(WS_TariffItemDTO dto) {
        // A null DTO leaves both fields null, so valueAt returns 0 everywhere.
        if (dto == null) {
            return;
        }
        this.fixedValue = dto.fixed;
        WS_TariffItemDTO.Threshold[] dtoIntervals = dto.intervals;
        // An empty or missing interval array keeps intervals null, so the fixed value is used
        // instead.
        if (dtoIntervals != null && dtoIntervals.length > 0) {
            this.intervals = new TariffInterval[dtoIntervals.length];
            for (int i = 0; i < dto.intervals.length; i++) {
                WS_TariffItemDTO.Threshold threshold = dto.intervals[i];
                this.intervals[i] = new TariffInterval(threshold.threshold, threshold.value);
            }
            // Sorting by threshold lets valueAt and integrate walk the steps in ascending order.
            Arrays.sort(this.intervals, new PointComparator(0));
        }
    }

    public TariffFunction(int marker) {
    }

    public final float valueAt(float x) {
        float result = 0.0f;
        TariffInterval[] intervalValues = this.intervals;
        if (intervalValues != null) {
            float startThreshold = 0.0f;
            for (TariffInterval intervalValue : intervalValues) {
                // Keeps the last step whose threshold lies between the previous match and x.
                // Thresholds below 0 never match, and an x below the first threshold gives 0. With
                // steps (0→10, 5→20), x = 7 gives 20.
                if (intervalValue.threshold >= startThreshold && intervalValue.threshold <= x) {
                    result = intervalValue.value;
                    startThreshold = intervalValue.threshold;
                }
            }
        }
        else if (this.fixedValue != null) {
            result = fixedValue.floatValue();
        }
        return result;
    }

    public final float integrate(float startThreshold, float endThreshold) {
        float start = this.valueAt(startThreshold);
        float end = this.valueAt(endThreshold);
        // A function with no intervals, or an empty range, returns early; the loop below needs
        // intervals and the division needs a non-empty range.
        if (this.intervals == null || startThreshold == endThreshold) return start;
        ArrayList<TariffInterval> segmentList = new ArrayList<>();
        TariffInterval[] values = this.intervals;
        for (TariffInterval val: values) {
            if (val.threshold > startThreshold && val.threshold < endThreshold) {
                segmentList.add(val);
            }
        }
        // Both range ends are added as steps carrying their own values, so each pair of neighbours
        // spans a piece priced at the left one's value.
        segmentList.add(
                0, new TariffInterval(startThreshold, start));
        segmentList.add(new TariffInterval(endThreshold, end));
        float sum = 0.0f;
        int i = 0;
        while(i < segmentList.size() - 1) {

            TariffInterval t1= segmentList.get(i);
            TariffInterval t2= segmentList.get(++i);
            sum += (t2.threshold - t1.threshold) * t1.value;
        }
        // With steps (0→10, 5→20) over 2..8, the pieces give 3·10 + 3·20 = 90, and 90 / 6 = 15. A
        // reversed range finds no inner steps and returns the start value.
        return sum / (endThreshold - startThreshold);
    }

    public static final class TariffInterval {
        /**
         * The threshold is package-private and read by PointComparator and integrate, while value
         * is public.
         */
        @SerializedName("a1")
        final float threshold;
        @SerializedName("a2")
        public final float value;

        public TariffInterval(float threshold, float value) {
            this.threshold = threshold;
            this.value = value;
        }
    }
}
