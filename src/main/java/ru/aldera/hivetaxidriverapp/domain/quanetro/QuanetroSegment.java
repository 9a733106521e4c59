/*
 * Builds fare-calculation segments on top of the tariff library's Quanetro engine. The first
 * constructor starts a chain: it picks the tariff check, initializes the engine, and configures
 * the state builder with modifiers, discounts and inclusions from the FareCalculator. The second
 * constructor extends a previous segment by one step of driving or idling. It adds to the running
 * time and distance, updates the shared FareTotals, and passes the step to the engine to get the
 * next state. The engine and its state travel from segment to segment inside the QuanetroResult.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.mobile.MobileQuanetroInitializer;

import java.io.Serializable;
import java.math.BigDecimal;

import app.driver.orders.FareCalculator;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.LoyaltyProgramDataDTO;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.ModifierValue;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.VariableAmount;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffCheck;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffDTO;

public final class QuanetroSegment implements Serializable {
    /**
     * Set from the calculator's nowMillis in the first segment and copied unchanged into every
     * following one.
     */
    public final long variant;
    /**
     * Transient, so Java serialization drops the engine and state, and a deserialized segment has
     * a null result.
     */
    public transient QuanetroResult result;
    public final long totalTime;
    public final float totalDistance;

    public QuanetroSegment(FareCalculator fareCalculator, WS_TariffDTO tariffDTO, long geolocationId)
    {
        this.totalTime = 0;
        this.totalDistance = 0;

        WS_TariffCheck tariffCheck = fareCalculator.checkCurrent;

        // для случая, если есть контр
        if (tariffDTO.isContr)
        {
            // A contr tariff is initialized against the previous check instead of the current one.
            tariffCheck = fareCalculator.checkPrevious;
        }

        // Writes the id into the caller's DTO before initialization, which changes the DTO as a
        // side effect.
        tariffDTO.geolocationId = geolocationId;

        Tuple<Quanetro,QuanetroFsmStateBuilder> taximated = MobileQuanetroInitializer.getInitializer(tariffDTO, tariffCheck, fareCalculator.states.size() > 1).initialize();
        Quanetro quanetro = taximated.one;
        QuanetroFsmStateBuilder builder = taximated.two;

        builder = builder.setUpInitialGeolocation(geolocationId);
        ModifierValue modifierValue = fareCalculator.modifier;

        // The modifier applies only when the current check has no item 20. Type "add" is set as a
        // fixed amount, and any other type as a multiplier.
        if (modifierValue != null && fareCalculator.checkCurrent.findItem(20) == null)
        {
            if ("add".equals(modifierValue.type))
            {
                builder.setUpModifierFixed(modifierValue.value);
            }
            else
            {
                builder.setUpModifierMultiplied(modifierValue.value);
            }
        }

        BigDecimal discount = null;

        // применяем учет скидки программы для лояльности
        if (fareCalculator.loyalty != null && fareCalculator.loyalty.discount != null && "fixed".equals(fareCalculator.loyalty.discount.type))
        {
            discount = fareCalculator.loyalty.discount.value;
        }
        else
        {
            discount = BigDecimal.ZERO;
        }

        // A fixed loyalty discount passes its own value here; otherwise a zero fixed discount is
        // passed.
        if (discount != null)
        {
            builder.setUpDiscountFixed(discount);
        }

        if (fareCalculator.loyalty != null && fareCalculator.loyalty.discount != null && "percent".equals(fareCalculator.loyalty.discount.type))
        {
            // Turns a fractional value into the share that remains, so 0.25 becomes 100 - 25 = 75.
            discount = BigDecimal.valueOf(100 - (fareCalculator.loyalty.discount.value.floatValue() * 100));
        }
        else
        {
            discount = BigDecimal.ZERO;
        }

        if (discount != null)
        {
            builder.setUpDiscountPercent(discount);
        }

        // Инклюженсы
        if (fareCalculator.bonusId != null)
        {
            builder.setUpTimeInclusionModifier(fareCalculator.bonusId);
        }

        if (fareCalculator.secondBonusId != null)
        {
            builder.setUpDistanceInclusionModifier(fareCalculator.secondBonusId);
        }

        if (fareCalculator.loyalty != null && fareCalculator.loyalty.discount != null)
        {
            String discountType = fareCalculator.loyalty.discount.type;
            BigDecimal discountValue = fareCalculator.loyalty.discount.value;

            // Passes the loyalty value as it stands for the fixed and percent types; other
            // discount types add nothing here.
            if ("fixed".equals(discountType))
            {
                builder.setUpDiscountFixed(discountValue);
            }
            else if ("percent".equals(discountType))
            {
                builder.setUpDiscountPercent(discountValue);
            }
        }

        // The engine and the built state become the first result, which is the input every later
        // segment reads.
        this.result = new QuanetroResult(quanetro, builder.build());
        this.variant = fareCalculator.nowMillis;
    }

    public QuanetroSegment(QuanetroSegment previous, long duration, float distance, TariffConfig tariff, int operation, FareTotals totals, QuanetroResult overrideResult, boolean skipKm, QuanetroSession session) {
        Quanetro quanetro;
        this.variant = previous.variant;
        // A zero duration is raised to 1 ms so the speed division cannot divide by zero. The
        // raised value also goes into the totals and the engine call.
        if (duration == 0) duration = 1;
        this.totalTime = previous.totalTime + duration;
        this.totalDistance = previous.totalDistance + distance;
        // Metres over milliseconds, times 1000, gives metres per second, and times 3.6 gives km/h:
        // 10 m in 1000 ms is 36 km/h.
        float speedKmh = distance * 1000.0f / duration * 3.6f;
        float distanceForChecks = distance;
        long timeForChecks = duration;
        // в режиме 0: выше порога скорости учитывается только дистанция, иначе только время
        if (tariff.speedLimitMode == 0) {
            // A speedLimit of -1 turns off the test, so every step counts only time. Any mode
            // other than 0 counts both distance and time.
            if (tariff.speedLimit != -1 && !(speedKmh <= (float) tariff.speedLimit)) {
                timeForChecks = 0;
            } else {
                distanceForChecks = 0.0f;
            }
        }
        QuanetroResult result = previous.result;
        Quanetro rentenex = (Quanetro)result.bounds;
        QuanetroFsmState myState = (QuanetroFsmState)result.content;

        //Расчет стоимости при езде
        if (operation == 0) {
            // The functions are built on first use from the raw fixed values.
            if (tariff.firstFunction == null) {
                tariff.prepareFunctions();
            }
            // Итерация графика расценки
            tariff.firstFunction.integrate(totals.distance / 1000.0f, (totals.distance + distanceForChecks) / 1000.0f);
            // Distance goes in as kilometres, and duration as whole seconds then minutes, so 90
            // 500 ms becomes 90 s and then 1.5 min. Each range runs from the running total to the
            // total after this step.
            tariff.secondFunction.integrate(totals.duration / 1000L / 60.0f, (totals.duration + timeForChecks) / 1000L / 60.0f);

            // The shared totals advance before the override and flag checks below, so they grow
            // even when no engine call follows.
            totals.distance += distanceForChecks;
            totals.duration += timeForChecks;

        }

        // Only operations 0 and 1 assign a result, so any other value leaves it null.
        if (operation == 0) {
            // An override replaces the calculated result and skips the quanetro call.
            if (overrideResult != null) {
                this.result = overrideResult;
                return;
            }
            // A flagged previous result stays flagged: the new result is also marked and has no
            // quanetro state.
            if (result.flagged) {
                this.result = new QuanetroResult(0);
            } else {

                // расчет тарифа по пройденной дистанции и времени
                quanetro = rentenex;
                // The timestamp is clamped to at least 0, and the long cast cuts the counted
                // distance to whole units. The raw step distance and duration are passed alongside
                // the counted ones.
                this.result = new QuanetroResult(
                        quanetro,
                        quanetro.trackDistanceAndTime(
                        myState,
                            totals.timestamp >= 0 ? totals.timestamp: 0,
                            (long)distanceForChecks,
                            (long)distance,
                            timeForChecks,
                            duration
                        )

                );
            }
        }
        else if (operation == 1) {
            if (skipKm) {
                // This path marks the session for reset and prices idle at 0 seconds, without
                // adding to the idle time in the totals.
                session.needsReset = true;
                QuanetroFsmState state2 = myState;
                Quanetro quanetro3 = rentenex;
                if (overrideResult != null) {
                    this.result = overrideResult;
                    return;
                }
                if (result.flagged) {
                    this.result = new QuanetroResult(0);
                } else {

                    quanetro = quanetro3;

                    // получам стоимость простоя (на 0 секунде)
                    this.result = new QuanetroResult(quanetro3, quanetro.trackIdle(state2, 0));
                }
            }
            else {

                QuanetroFsmState state3 = myState;
                Quanetro quanetro4 = rentenex;

                // Idle time accumulates before the override and flag checks, so it grows even when
                // they return early.
                totals.idleTime += duration;

                if (overrideResult != null) {
                    this.result = overrideResult;
                    return;
                }

                if (result.flagged) {
                    this.result = new QuanetroResult(0);
                    return;
                }

                this.result = new QuanetroResult(quanetro4, quanetro4.trackIdle(state3, duration));

                // помечаем результат, если сессия требует сброса
                if (session.needsReset) {
                    this.result.flagged = true;
                }
            }
        }
    }
}
