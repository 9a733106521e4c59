package app.prinono.ticket

import org.joda.time.LocalDate
import org.joda.time.LocalTime
import java.math.BigDecimal

/**
 * What the create-ticket form starts from: the chosen addresses, date, time, ticket types and
 * cost, each null when not chosen.
 */
class PresenterArguments(
    val pickupAddressId: Long?,
    val dropoffAddressId: Long?,
    val date: LocalDate?,
    val time: LocalTime?,
    val tags: List<String>?,
    val cost: BigDecimal?
)
