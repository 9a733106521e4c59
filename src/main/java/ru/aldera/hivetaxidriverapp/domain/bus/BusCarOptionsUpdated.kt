package ru.aldera.hivetaxidriverapp.domain.bus

/**
 * Event carrying the ids of the car options that are now on.
 */
class BusCarOptionsUpdated(
    val options: LongArray?
)
