/*
 * Base container holding one cache of components keyed by string. getOrCreate builds each entry at
 * most once and shares it afterwards. Subclasses supply most getters and the App. The user
 * session, settings and crash reporter are built here from ComponentFactory kinds 1, 0 and 2 under
 * their class names.
 */
package app.core;

import ai.renratia.datingcopilot.App;

import app.analytics.AnalyticsTracker;
import app.billing.state.DeeplinkViewModel;
import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;
import runtime.ParamsKt;
import app.config.RemoteConfig;
import app.config.Settings;
import app.defaults.Defaults;
import app.diagnostics.CrashReporter;
import app.network.ApiClient;
import app.runtime.AppScope;
import app.runtime.CollectionSizing;
import app.session.ServiceHub;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public abstract class DependencyContainer {
    /**
     * Cache of created components; the shown code adds entries and never removes them.
     */
    public final ConcurrentHashMap instances = new ConcurrentHashMap();
    public final HashMap extras = new HashMap(CollectionSizing.mapCapacity(1));

    public static String getDefaultName() {
        return (String) Defaults.defaultName.get();
    }

    // Double-checked locking: the factory for a key runs at most once.
    public final Object getOrCreate(String key, Factory factory) {
        // Lock-free fast path: once a key is cached, callers never touch the monitor.
        Object result = this.instances.get(key);
        if (result == null) {
            // One monitor covers every key, so creations of different components also run one at a
            // time.
            synchronized (this) {
                // Re-read under the lock: if two threads both miss "Settings", the first creates
                // and stores it, and the second finds it here and skips the factory.
                result = this.instances.get(key);
                if (result == null) {
                    // The factory runs while the lock is held. Java monitors are reentrant, so a
                    // factory that calls back into getOrCreate on this container does not block
                    // itself.
                    result = factory.create();
                    ConcurrentHashMap map = this.instances;
                    // ConcurrentHashMap rejects null values, so a null result fails here and
                    // nothing is cached for the key.
                    ParamsKt.checkNotNull(result);
                    map.put(key, result);
                }
            }
        }
        return result;
    }

    public abstract SubscriptionManager getApiService();
    public abstract ApiClient getTracker();
    public abstract DeeplinkViewModel getDataStore();
    public abstract Trial24HourTimer getSecureStorage();
    public abstract RemoteConfig getRemoteConfig();
    public abstract FirebaseAnalytics getAnalytics();
    public abstract ServiceHub getMixpanel();

    public final AnalyticsTracker getUserSession() {
        return (AnalyticsTracker) getOrCreate(AnalyticsTracker.class.getName(), new ComponentFactory(1));
    }

    public final Settings getSettings() {
        return (Settings) getOrCreate(Settings.class.getName(), new ComponentFactory(0));
    }

    public final CrashReporter getCrashReporter() {
        return (CrashReporter) getOrCreate(CrashReporter.class.getName(), new ComponentFactory(2));
    }

    public abstract AppScope getApplicationScope();
    public abstract App getApp();
}
