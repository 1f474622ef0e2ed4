/*
 * Checks a server certificate chain against a hostname through Android's
 * X509TrustManagerExtensions and turns trust failures into SSLPeerUnverifiedException. Equality
 * and hashing depend only on the identity of the wrapped trust manager.
 */
package jsse

import android.net.http.X509TrustManagerExtensions
import certs.CertificateChainCleaner
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertificateCleaner(
    @JvmField val trustManager: X509TrustManager,
    @JvmField val extensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

    override fun equals(other: Any?) = other is AndroidCertificateCleaner && other.trustManager === trustManager

    override fun hashCode() = System.identityHashCode(trustManager)

    override fun clean(hostname: String, chain: List<X509Certificate>) =
        try {
            // The auth type is fixed to RSA, and the verified chain that the extensions return
            // becomes the result.
            extensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            throw SSLPeerUnverifiedException(e.message).apply { initCause(e) }
        }
}
