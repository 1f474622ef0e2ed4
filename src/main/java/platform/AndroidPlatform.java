/*
 * Android-specific Platform that routes TLS socket work through socket adapters. The constructor
 * builds a candidate list: the Android 10 adapter when supported, then deferred Play provider,
 * Conscrypt and BouncyCastle adapters. It keeps only those whose isSupported returns true, in that
 * order. configureTlsExtensions and getSelectedProtocol each pick the first kept adapter whose
 * matchesSocket accepts the socket and delegate to it. Certificate chain cleaning prefers a
 * cleaner built on X509TrustManagerExtensions and falls back to a basic cleaner built from the
 * trust root index.
 */
package platform;

import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import certificates.CertificateChainCleaner;

import collections.CollectionsKt;

import compat.AndroidVersion;

import kotlin.jvm.internal.Intrinsics;

import sockets.Android10SocketAdapter;
import sockets.AndroidCertificateChainCleaner;
import sockets.AndroidSocketAdapter;
import sockets.BouncyCastleSocketAdapter;
import sockets.ConscryptSocketAdapter;
import sockets.DeferredSocketAdapter;
import sockets.SocketAdapter;

import tls.BasicCertificateChainCleaner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

public final class AndroidPlatform extends Platform
{
    public static final AndroidVersion MIN_VERSION = new AndroidVersion(19, 0);
    public static final boolean IS_API_29_OR_LATER;
    public final ArrayList providers;

    public AndroidPlatform() {
        // listOfNotNull drops the null left when the Android 10 adapter is unsupported, so this
        // list holds three or four adapters.
        ArrayList adapters = CollectionsKt.listOfNotNull(new SocketAdapter[]{Android10SocketAdapter.Companion.isSupported() ? new Android10SocketAdapter() : null, new DeferredSocketAdapter(AndroidSocketAdapter.playProviderFactory), new DeferredSocketAdapter(ConscryptSocketAdapter.Companion.getFactory()), new DeferredSocketAdapter(BouncyCastleSocketAdapter.Companion.getFactory())});
        ArrayList supported = new ArrayList();
        Iterator iterator = adapters.iterator();

        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            SocketAdapter adapter = (SocketAdapter)element;
            // Source order is kept, so earlier adapters win in the first-match loops below.
            if (adapter.isSupported()) {
                supported.add(element);
            }
        }

        this.providers = supported;
    }

    @Override
    public final CertificateChainCleaner buildCertificateChainCleaner(X509TrustManager trustManager) {
        CertificateChainCleaner cleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            // The constructor throws IllegalArgumentException for trust managers it cannot wrap,
            // and extensions then stays null.
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException e) {
            // the trust manager is not supported by the extensions
        }
        if (extensions != null) {
            cleaner = new AndroidCertificateChainCleaner(trustManager, extensions);
        }

        // The basic cleaner is used only when the extensions could not be created.
        return cleaner == null ? new BasicCertificateChainCleaner(buildTrustRootIndex(trustManager)) : cleaner;
    }

    @Override
    public final void configureTlsExtensions(SSLSocket sslSocket, String hostname, List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator iterator = this.providers.iterator();

        Object element;
        SocketAdapter adapter;
        // The loop ends either at the first adapter whose matchesSocket is true, or with element
        // set to null once the list runs out.
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            adapter = (SocketAdapter)element;
        } while(!adapter.matchesSocket(sslSocket));

        adapter = (SocketAdapter)element;
        // When no adapter matches, the socket is left unconfigured and no error is raised.
        if (adapter != null) {
            adapter.configureTlsExtensions(sslSocket, hostname, protocols);
        }

    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        Iterator iterator = this.providers.iterator();

        Object element;
        SocketAdapter adapter;
        do {
            if (!iterator.hasNext()) {
                element = null;
                break;
            }

            element = iterator.next();
            adapter = (SocketAdapter)element;
        } while(!adapter.matchesSocket(sslSocket));

        adapter = (SocketAdapter)element;
        // Returns null when no kept adapter matches the socket.
        return adapter != null ? adapter.getSelectedProtocol(sslSocket) : null;
    }

    @Override
    public final boolean isCleartextTrafficPermitted(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        // Defers to the platform network security policy for per-host cleartext rules.
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }

    static {
        // True only when AndroidVersion.isSupported() holds and the SDK level is at least 29.
        IS_API_29_OR_LATER = AndroidVersion.isSupported() && Build.VERSION.SDK_INT >= 29;
    }
}
