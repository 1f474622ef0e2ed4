package components;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.R;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.analytics.AnalyticsTracker;
import app.bubble.BubbleManager;
import app.core.Factory;
import app.preference.CachedPreference;
import app.session.ServiceHub;
import app.state.LaunchState;

import com.google.firebase.analytics.FirebaseAnalytics;

import com.squareup.moshi.Moshi;

import crash.CrashReporter;

import experiments.AbTest;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import settings.Preferences;

/**
 * The app's one service locator. {@code App.onCreate} creates it; every component is built once,
 * on first use, and cached under its key (the class name or a fixed string). The packages
 * components, di, app.di, core, ja, app.core, app.components and dependencies all name this
 * class, and the former registry.ServiceRegistry / DefaultServiceRegistry, App.serviceLocator,
 * app.core.DependencyContainer and AppContainer are joined here.
 */
public class AppComponents {
    /** The key of the coroutine exception handler element (kotlinx CoroutineExceptionHandler.Key). */
    public static final CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;

    /**
     * volatile, so get() on any thread sees the locator that create() published.
     */
    private static volatile AppComponents current;

    /** Built components by key; each key holds one shared instance. */
    public final ConcurrentHashMap<String, Object> instances = new ConcurrentHashMap<>();
    /** Presenter caches per owner key, kept across configuration changes. */
    public final HashMap presenterInstances = new HashMap();
    /** The last successful response body of each type, see {@link #cache(Object)}. */
    public final ConcurrentHashMap<String, Object> responses = new ConcurrentHashMap<>();

    protected final Application application;

    public AppComponents(Application application) {
        this.application = application;
    }

    /** Called by App.onCreate: makes a fresh locator for this application. */
    public static synchronized AppComponents create(Application application) {
        // A new app process starts with nothing cached: preferences are read from storage again.
        CachedPreference.reloadAll();
        // The new locator starts with empty maps, so nothing the previous one built is reused.
        current = new AppComponents(application);
        return current;
    }

    public static AppComponents get() {
        AppComponents components = current;
        // Throws instead of returning null, so an early use fails where it happens.
        if (components == null) {
            throw new IllegalStateException("AppComponents used before App.onCreate");
        }
        return components;
    }

    /**
     * Same as get(), including the throw before the locator exists.
     */
    public static AppComponents getInstance() {
        return get();
    }

    /**
     * Unlike get(), never throws, so code can check before touching the locator.
     */
    public static boolean isCreated() {
        return current != null;
    }

    /** Throws unless App.onCreate has made the locator (a service must not run without it). */
    public static void ensureInitialized() {
        get();
    }

    public static boolean isDebugBuild(Context context) {
        // Reads the installed app's debuggable flag, not a compile-time constant.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** Keeps the last successful response of each type, so a later screen can show it at once. */
    public static Object cache(Object response) {
        // Nothing is kept for null or before create(). A newer response of the same class replaces
        // the older one, and the argument is returned either way.
        if (response != null && current != null) {
            current.responses.put(response.getClass().getName(), response);
        }
        return response;
    }

    /** Double-checked: the factory for a key runs at most once; a null result is not stored. */
    public final Object getOrCreate(String key, Factory factory) {
        // Fast path without the lock once the key is built.
        Object result = instances.get(key);
        if (result == null) {
            synchronized (this) {
                // Read again under the lock, because another thread may have built it in the
                // meantime.
                result = instances.get(key);
                if (result == null) {
                    // The factory runs while holding this lock; a nested getOrCreate on the same
                    // thread re-enters it.
                    result = factory.create();
                    // ConcurrentHashMap rejects null values, so a null from the factory is
                    // reported with its key instead.
                    if (result == null) {
                        throw new NullPointerException("component " + key + " is null");
                    }
                    instances.put(key, result);
                }
            }
        }
        return result;
    }

    // ---- context ----

    public final Context getContext() {
        return application;
    }

    // ---- coroutines and JSON ----

    /** The app-wide scope: a supervisor job on the main dispatcher, cancelled never. */
    public final CoroutineScope getScope() {
        // Cached, so every caller shares one SupervisorJob, and a failing child does not cancel
        // its siblings.
        return (CoroutineScope) getOrCreate("applicationScope",
                () -> CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getMain())));
    }

    public final Moshi moshi() {
        return (Moshi) getOrCreate(Moshi.class.getName(), () -> new Moshi.Builder().build());
    }

    // ---- the app ----

    public final App getApp() {
        return (App) application;
    }

    /** The install's uuid, null before the first start wrote it. */
    public static String uuid() {
        // Read from preferences on each call, not cached in the locator.
        return (String) Preferences.uuid.read();
    }

    public final String getUserId() {
        return uuid();
    }

    /** Builds the components every start needs, so later lookups are cheap. */
    public final void initialize() {
        // Each call builds and caches its component, so calling initialize again builds nothing
        // new.
        crashlytics();
        mixpanel();
        getAnalytics();
        getScope();
    }

    public final LaunchState launchState() {
        return (LaunchState) getOrCreate(LaunchState.class.getName(), () -> new LaunchState(application));
    }

    public final AppStartListener appStartListener() {
        return (AppStartListener) getOrCreate(AppStartListener.class.getName(), AppStartListener::new);
    }

    public final BubbleManager bubbleController() {
        // A singleton object kept outside instances, so it survives a new locator.
        return BubbleManager.INSTANCE;
    }

    // ---- outside services (stand-ins in stubs/) ----

    /** Crashlytics. */
    public final CrashReporter crashlytics() {
        return (CrashReporter) getOrCreate(CrashReporter.class.getName(), () -> new CrashReporter(application));
    }

    public final FirebaseAnalytics getFirebaseAnalytics() {
        return (FirebaseAnalytics) getOrCreate(FirebaseAnalytics.class.getName(), () -> FirebaseAnalytics.getInstance(application));
    }

    /** Mixpanel, one instance per project token. */
    public final ServiceHub mixpanel() {
        return (ServiceHub) getOrCreate(ServiceHub.class.getName(),
                () -> ServiceHub.getInstance(application, application.getString(R.string.mixpanel_api_token)));
    }

    /**
     * Alias of mixpanel(), returning the same cached hub.
     */
    public final ServiceHub getServiceHub() {
        return mixpanel();
    }

    // ---- analytics ----

    public final AnalyticsTracker analytics() {
        return (AnalyticsTracker) getOrCreate(AnalyticsTracker.class.getName(), AnalyticsTracker::new);
    }

    /**
     * This and getAnalyticsTracker both return the one tracker analytics() caches.
     */
    public final AnalyticsTracker getAnalytics() {
        return analytics();
    }

    public final AnalyticsTracker getAnalyticsTracker() {
        return analytics();
    }

    /** The A/B test every event names: none is running, so the name is "none" and no variation. */
    public final AbTest getAbTest() {
        return (AbTest) getOrCreate(AbTest.class.getName(), () -> new AbTest("none", null));
    }

    /** The network stack's one HTTP client (app.network.ApiClient), built on first use. */
    public final app.network.ApiClient getApiClient() {
        return (app.network.ApiClient) getOrCreate(app.network.ApiClient.class.getName(),
                () -> new app.network.ApiClient((ai.renratia.datingcopilot.App) application));
    }

    /** Billing state (Play Billing stand-in here), built on first use. */
    public final app.billing.state.SubscriptionManager getSubscriptionManager() {
        return (app.billing.state.SubscriptionManager) getOrCreate(app.billing.state.SubscriptionManager.class.getName(),
                app.billing.state.SubscriptionManager::new);
    }

    /** The account's access state: full access is a known active subscription. */
    public final app.billing.state.SubscriptionManager getAccountState() {
        // The same object as getSubscriptionManager(), not a separate state.
        return getSubscriptionManager();
    }

    /** The 24-hour trial, kept in preferences. */
    public final app.billing.state.Trial24HourTimer getTrialTimer() {
        return (app.billing.state.Trial24HourTimer) getOrCreate(app.billing.state.Trial24HourTimer.class.getName(),
                app.billing.state.Trial24HourTimer::new);
    }

    /** A float animator over values for durationMs, with listener attached (updates, end); not started yet. */
    public static anim.ProgressAnimator animate(long durationMs, Object listener, float... values) {
        // Not cached: each call returns a new animator.
        return new anim.ProgressAnimator(durationMs, listener, values);
    }
}
