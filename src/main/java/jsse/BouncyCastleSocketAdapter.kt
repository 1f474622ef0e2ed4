/*
 * Adapts BouncyCastle JSSE sockets, which it detects by type. It reads the negotiated ALPN
 * protocol and writes ALPN names into the socket's parameters. Platform support is decided by
 * BouncyCastlePlatform, not by minSdk.
 */
package jsse

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket
import platform.BouncyCastlePlatform
import support.PlatformSupport

@Suppress("NewApi") // Gated at runtime by explicit checks.
class BouncyCastleSocketAdapter : SocketAdapter {
    companion object {
        @JvmField
        val minSdk = PlatformSupport(24, 0)
        @JvmField
        val factory = BouncyCastleProviderFactory()
    }

    override fun isSupported(socket: SSLSocket) = socket is BCSSLSocket

    /**
     * The cast is unchecked, so callers must first confirm isSupported or a ClassCastException
     * follows. Empty results become null.
     */
    override fun getSelectedProtocol(socket: SSLSocket) =
        (socket as BCSSLSocket).applicationProtocol.takeIf { !it.isNullOrEmpty() }

    override fun isSupportedPlatform() = BouncyCastlePlatform.Companion.isSupported()

    @Suppress("NewApi")// Gated at runtime by explicit checks.
    override fun configureTls(
        socket: SSLSocket,
        hostname: String?,
        protocols: List<@JvmSuppressWildcards Protocol>
    ) {
        // Sockets that are not BouncyCastle sockets are left untouched.
        if (isSupported(socket)) {
            (socket as BCSSLSocket).parameters = socket.parameters.apply {
                applicationProtocols = PlatformSupport.alpnProtocolNames(protocols).toTypedArray()
            }
        }
    }
}
