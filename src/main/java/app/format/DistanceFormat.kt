package app.format

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A distance in kilometres as the taximeter shows it: one decimal place, half up, without a
 * trailing zero (12.0 gives "12", 7.46 gives "7.5"), like FareCalculator.getDistanceKm.
 */
fun formatKm(km: Float): String =
    BigDecimal(km.toDouble()).setScale(1, RoundingMode.HALF_UP).toString().replace(",0", "").replace(".0", "")
