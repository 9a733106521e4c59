/*
 * Holds a TripComponent through ComponentOwner and always reports type 1.
 */
package ru.aldera.hivetaxidriverapp.ribs.returntrip

import app.common.ComponentOwner

import trip.TripComponent

class ReturnTripRouter(component: TripComponent) : ComponentOwner(component) {

    override fun getType(): Byte = 1

}
