/*
 * Accepts a socket only when the Bouncy Castle platform reports support and the socket is a
 * BCSSLSocket, and then hands out a new BouncyCastleSocketAdapter.
 */
package jsse;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLSocket;

import platform.BouncyCastlePlatform;

public final class BouncyCastleProviderFactory implements Factory {
    @Override
    public final boolean isSupported(SSLSocket sslSocketCoroutine) {
        if (BouncyCastlePlatform.Companion.isSupported()) {
            return sslSocketCoroutine instanceof BCSSLSocket;
        }
        return false;
    }

    @Override
    public final SocketAdapter create(SSLSocket sslSocketCoroutine) {
        return new BouncyCastleSocketAdapter();
    }
}
