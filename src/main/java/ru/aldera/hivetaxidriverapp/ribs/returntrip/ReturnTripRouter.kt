package ru.aldera.hivetaxidriverapp.ribs.returntrip

import rib.ComponentOwner

import trip.TripComponent

class ReturnTripRouter(component: TripComponent) : ComponentOwner(component) {

    /**
     * Type tag distinguishing this owner from other ComponentOwner kinds.
     */
    override val type: Byte = 1

}
