/*
 * Forwards ALPN calls to a second adapter that its factory builds when first needed. Both
 * getSelectedProtocol and setProtocols create that delegate under the object's lock the first time
 * the factory accepts a socket. They then reuse it for every later socket, whatever that socket
 * is, so the delegate is not per socket. Until a delegate exists, setProtocols does nothing and
 * getSelectedProtocol returns null.
 */
package jsse;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import javax.net.ssl.SSLSocket;

public final class DelegatingProtocolNegotiator implements SocketAdapter {
    /**
     * Written only while holding the lock, and null until a socket the factory accepts arrives.
     */
    public SocketAdapter delegate;
    public final Factory factory;

    public DelegatingProtocolNegotiator(Factory factory) {
        this.factory = factory;
    }

    @Override
    public final boolean isSupported(SSLSocket sslSocketCoroutine) {
        return this.factory.isSupported(sslSocketCoroutine);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocketCoroutine) {
        SocketAdapter socketAdapter;
        // The delegate is created lazily on the first supported socket
        synchronized (this) {
            if (this.delegate == null && this.factory.isSupported(sslSocketCoroutine)) {
                this.delegate = this.factory.create(sslSocketCoroutine);
            }
            socketAdapter = this.delegate;
        }
        if (socketAdapter == null) {
            return null;
        }
        return socketAdapter.getSelectedProtocol(sslSocketCoroutine);
    }

    @Override
    public final boolean supportsAlpn() {
        return true;
    }

    @Override
    public final void setProtocols(SSLSocket sslSocketCoroutine, String hostnameCoroutine, List protocolsCoroutine) {
        SocketAdapter socketAdapter;
        // A null protocol list throws here, before any delegate can be created.
        Intrinsics.checkNotNullParameter(protocolsCoroutine, "protocols");
        synchronized (this) {
            if (this.delegate == null && this.factory.isSupported(sslSocketCoroutine)) {
                this.delegate = this.factory.create(sslSocketCoroutine);
            }
            socketAdapter = this.delegate;
        }
        if (socketAdapter != null) {
            socketAdapter.setProtocols(sslSocketCoroutine, hostnameCoroutine, protocolsCoroutine);
        }
    }
}
