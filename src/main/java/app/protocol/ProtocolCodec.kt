package app.protocol

import android.os.Build
import app.routing.RouterProvider
import app.tinkoff.RouterProviderFactory
import app.wiring.ServiceLocator
import http.k0_2
import j0.a_2
import java.io.EOFException
import t2.k_2

/**
 * Builds platform-specific network clients and encodes protocol name lists.
 */
class ProtocolCodec(val sdkVersion: Int) {

    fun createClient(): ServiceLocator {

        val routerProviderFactory = RouterProviderFactory()

        val serviceLocator = when (sdkVersion) {
            // KitKat gets a ServiceLocator built with 11, every other SDK level with 13.
            Build.VERSION_CODES.KITKAT -> ServiceLocator(11)
            else -> ServiceLocator(13)
        }
        serviceLocator.provider = a_2.a(RouterProvider(routerProviderFactory, 0))

        return serviceLocator
    }

    companion object {

        /**
         * HTTP_1_0 entries are dropped, so the result may be shorter than the input and is empty
         * when only HTTP_1_0 is given.
         */
        @JvmStatic
        fun toProtocolNames(protocols: List<k0_2>): List<String> =
            protocols.filter { it != k0_2.HTTP_1_0 }
                .map { it.a }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<k0_2>): ByteArray {

            val buffer = k_2()

            // Each name is written with a one-byte length prefix
            toProtocolNames(protocols).forEach { protocol ->
                buffer.V(protocol.length)
                buffer.b0(protocol)
            }

            // Reads out everything written, so the result holds one length byte plus the name for
            // each protocol, in input order.
            return buffer.E(buffer.b_3)
        }

        @JvmStatic
        fun isDalvik(): Boolean =
            "Dalvik" == System.getProperty("java.vm.name")
    }

}
