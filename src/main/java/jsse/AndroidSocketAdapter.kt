/*
 * Adapts TLS sockets that the SSLSockets API accepts. It reads the negotiated ALPN protocol and,
 * before a handshake, enables session tickets and sets ALPN names. Platform support comes from
 * minSdk.
 */
package jsse

import adapters.AdapterSupport
import android.net.ssl.SSLSockets
import app.core.ApiCompat
import java.io.IOException
import javax.net.ssl.SSLSocket
import support.PlatformSupport

class AndroidSocketAdapter : SocketAdapter {
    companion object {
        @JvmField
        val minSdk = AdapterSupport(29, 0)
    }

    override fun isSupported(socket: SSLSocket) =
        SSLSockets.isSupportedSocket(socket)

    override fun getSelectedProtocol(socket: SSLSocket) =
        socket.applicationProtocol.takeIf { !it.isNullOrEmpty() }

    override fun isSupportedPlatform() = minSdk.isSupported()

    @Suppress("NewApi")
    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        try {
            ApiCompat.enableSessionTickets(socket)

            // The parameters are fetched, edited and assigned back, because editing the fetched
            // copy alone would not change the socket.
            socket.sslParameters = socket.sslParameters.apply {
                applicationProtocols = PlatformSupport.alpnProtocolNames(protocols).toTypedArray()
            }
        } catch (e: IllegalArgumentException) {
            throw IOException("Android internal error", e)
        }
    }
}
