/*
 * Mirrors the mute request. request() sends a WSRequest for "AutoOffer.unMute" through the
 * container's network web socket. getHandlerClass names WSAutoOfferUnMute, which keeps the handle
 * it inherits unchanged.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest

class WSAutoOfferUnMute : WSMessage() {
    companion object {
        fun request() {
            App.instance.container.getNetwork().webSocket.sendRequest(Request())
        }
    }

    class Request : WSRequest("AutoOffer.unMute") {
        override fun getHandlerClass(): Class<*> {
            return WSAutoOfferUnMute::class.java
        }
    }
}
