package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Event carrying the new inspection status of a car ("appointed", "cancel", "reject", "reviewed").
 */
class BusInspectionStatusUpdated(
    val carId: Long,
    val status: String
)
