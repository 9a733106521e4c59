/*
 * Checks the taximeter's pricing end to end. Each test writes tariff JSON, parses it with Gson
 * into the socket DTO, and initialises it through MobileQuanetroInitializer. The test then
 * advances a state with distance, time or idle, and compares its total. The Tuple's first element
 * advances states, and its second builds the starting state.
 */
package com.aldera.lib.tariff;

import static org.junit.Assert.assertEquals;

import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.MobileQuanetroInitializer;
import com.google.gson.Gson;

import java.math.BigDecimal;

import org.junit.Test;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

/**
 * The taximeter: a tariff as the socket sends it, set up the way QuanetroSegment sets it up, then
 * fed with travel and idle time.
 */
public class QuanetroTariffTest {

    /**
     * Distance tiers: from threshold 0 each unit costs 10, from threshold 10 it costs 20. The
     * expected totals price kilometres, so 15000 metres is 15 units.
     */
    private static final String DISTANCE_TIERS = item(4, "{\"threshold\":0,\"value\":10},{\"threshold\":10,\"value\":20}");
    /**
     * One interval at 3 per minute, applied to the time argument given in milliseconds: 600000 ms
     * is 10 minutes, which is 30.
     */
    private static final String PER_MINUTE = item(5, "{\"threshold\":0,\"value\":3}");

    @Test
    public void distanceIsPricedByTiersAndTimeByTheMinute() {
        Tuple<Quanetro, QuanetroFsmStateBuilder> taximeter = taximeter(false, DISTANCE_TIERS, PER_MINUTE);
        QuanetroFsmState start = taximeter.two.build();
        // A fresh state totals zero; signum ignores the BigDecimal's scale.
        assertEquals(0, start.getTotalAmount().signum());
        // 15 km: 10 km at 10 and 5 km at 20; 10 minutes at 3.
        assertAmount("230", taximeter.one.trackDistanceAndTime(start, 15000, 15000, 600000, 600000));
    }

    @Test
    public void includedDistanceIsFreeAndIdleIsPricedByTheMinute() {
        Tuple<Quanetro, QuanetroFsmStateBuilder> taximeter =
                taximeter(false, DISTANCE_TIERS, item(2, "{\"threshold\":0,\"value\":3}"), item(6, "{\"threshold\":0,\"value\":5}"));
        // 15 km less 3 km included: 12 km, 10 at 10 and 2 at 20.
        QuanetroFsmState driven = taximeter.one.trackDistanceAndTime(taximeter.two.build(), 15000, 15000, 0, 0);
        // The arithmetic: 10 km × 10 = 100, plus 2 km × 20 = 40, gives 140; the time arguments are
        // 0, so no time cost.
        assertAmount("140", driven);
        // 120000 ms of idle is 2 minutes at 5 per minute, which adds 10 to the 140.
        assertAmount("150", taximeter.one.trackIdle(driven, 120000));
    }

    @Test
    public void costIsRoundedToTheStepUpOrDownAsTheTariffSays() {
        // A step of 50: the 230 total (200 for distance plus 30 for time) must land on a multiple
        // of 50.
        String step = item(9, "{\"threshold\":0,\"value\":50}");
        Tuple<Quanetro, QuanetroFsmStateBuilder> up = taximeter(false, DISTANCE_TIERS, PER_MINUTE, step);
        // Rounding up takes 230 to the next multiple, 250.
        assertAmount("250", up.one.trackDistanceAndTime(up.two.build(), 15000, 15000, 600000, 600000));
        Tuple<Quanetro, QuanetroFsmStateBuilder> down = taximeter(true, DISTANCE_TIERS, PER_MINUTE, step);
        // With isCostRoundingDown true, the same 230 drops to 200.
        assertAmount("200", down.one.trackDistanceAndTime(down.two.build(), 15000, 15000, 600000, 600000));
    }

    private static void assertAmount(String expected, QuanetroFsmState state) {
        // compareTo, unlike equals, ignores scale, so "230" matches a total of 230.00.
        assertEquals(0, new BigDecimal(expected).compareTo(state.getTotalAmount()));
    }

    private static String item(int typeId, String intervals) {
        // Builds one tariff item, e.g. item(5, "{...}") gives {"typeId":5,"intervals":[{...}]}.
        return "{\"typeId\":" + typeId + ",\"intervals\":[" + intervals + "]}";
    }

    private static Tuple<Quanetro, QuanetroFsmStateBuilder> taximeter(boolean roundDown, String... items) {
        // Every other tariff field is fixed, with empty conditions and options, so only the items
        // and the rounding direction differ between tests.
        String json = "{\"id\":1,\"calcTypeId\":1,\"typeId\":2,\"transferTypeId\":1,\"isCostRoundingDown\":" + roundDown
                + ",\"items\":[" + String.join(",", items) + "],\"conditions\":[],\"options\":[],\"staticOptions\":[]}";
        WS_TariffDTO tariff = new Gson().fromJson(json, WS_TariffDTO.class);
        return MobileQuanetroInitializer.getInitializer(tariff, null, false).initialize();
    }
}
