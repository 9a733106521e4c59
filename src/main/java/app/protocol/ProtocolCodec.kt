/*
 * Builds a ServiceLocator whose constructor argument depends on the SDK version, and encodes
 * protocol lists into bytes. createClient passes 11 on KitKat and 13 on any other version, then
 * attaches a router provider. encodeProtocols first drops HTTP_1_0 through toProtocolNames, then
 * writes each remaining name as a one-byte length followed by its UTF-8 text. isDalvik compares
 * the java.vm.name system property.
 */
package app.protocol

import android.os.Build
import app.routing.RouterProvider
import app.tinkoff.RouterProviderFactory
import app.wiring.ServiceLocator
import okhttp3.Protocol
import dagger.internal.DoubleCheck
import java.io.EOFException
import okio.Buffer

class ProtocolCodec(val sdkVersion: Int) {

    fun createClient(): ServiceLocator {

        val routerProviderFactory = RouterProviderFactory()

        val serviceLocator = when (sdkVersion) {
            Build.VERSION_CODES.KITKAT -> ServiceLocator(11)
            else -> ServiceLocator(13)
        }
        // DoubleCheck.provider memoizes, so the RouterProvider value is created once and reused on
        // later gets.
        serviceLocator.provider = DoubleCheck.provider(RouterProvider(routerProviderFactory, 0))

        return serviceLocator
    }

    companion object {

        /**
         * Keeps order and drops only HTTP_1_0, e.g. [HTTP_1_0, HTTP_1_1, HTTP_2] becomes
         * ["http/1.1", "h2"].
         */
        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): List<String> =
            protocols.filter { it != Protocol.HTTP_1_0 }
                .map { it.toString() }

        @JvmStatic
        @Throws(EOFException::class)
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {

            val buffer = Buffer()

            // Each name is written with a one-byte length prefix
            toProtocolNames(protocols).forEach { protocol ->
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }

            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun isDalvik(): Boolean =
            "Dalvik" == System.getProperty("java.vm.name")
    }

}
