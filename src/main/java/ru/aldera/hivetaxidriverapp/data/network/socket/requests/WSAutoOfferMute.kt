/*
 * Asks the server over the web socket to mute auto offers. request() builds a Request for the
 * method "AutoOffer.mute" and sends it. The request names WSAutoOfferMute as its handler class,
 * and that class adds no handle override of its own.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest

class WSAutoOfferMute : WSMessage() {
    companion object {
        fun request() {
            App.instance.container.getNetwork().webSocket.sendRequest(Request())
        }
    }

    class Request : WSRequest("AutoOffer.mute") {
        override fun getHandlerClass(): Class<*> {
            return WSAutoOfferMute::class.java
        }
    }
}
