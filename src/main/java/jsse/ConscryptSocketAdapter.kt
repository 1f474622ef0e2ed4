/*
 * Adapts Conscrypt sockets. It reads the negotiated ALPN protocol and, before a handshake, enables
 * session tickets and sets ALPN names. Each call checks the socket type first, so other sockets
 * get null or no change.
 */
package jsse

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt
import platform.ConscryptPlatform
import support.PlatformSupport

@Suppress("NewApi") // Gated at runtime by explicit checks.
class ConscryptSocketAdapter : SocketAdapter {
    companion object {
        @JvmField
        val minSdk = PlatformSupport(25, 0)
        @JvmField
        val factory = ConscryptAdapterFactory()
    }

    override fun isSupported(socket: SSLSocket) = Conscrypt.isConscrypt(socket)

    override fun getSelectedProtocol(socket: SSLSocket) =
        if (isSupported(socket)) {
            // Conscrypt's value is passed through as is, without the empty-string filtering that
            // the other adapters apply.
            Conscrypt.getApplicationProtocol(socket)
        } else {
            null
        }

    override fun isSupportedPlatform() = ConscryptPlatform.isSupported

    @Suppress("NewApi") // Gated at runtime by explicit checks.
    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        if (isSupported(socket)) {
            Conscrypt.setUseSessionTickets(socket, true)
            Conscrypt.setApplicationProtocols(socket, PlatformSupport.alpnProtocolNames(protocols).toTypedArray())
        }
    }
}
