/*
 * trackEvent sends each analytics event to up to four sinks: a coroutine that tracks it on the
 * service hub (only when included), a coroutine that sends it to the event logger, a Firebase
 * Analytics event, and a local crash-log line. The helper methods build string-valued property
 * maps, and the ab_name and ab_variation keys are added to every event. propertiesByEvent keeps
 * properties stored per event name between calls, so one call can leave values that a later call
 * merges or reads back through getProperty. logError skips trackEvent and reaches only the service
 * hub, Firebase and the local log. Screen views are resolved from the shown object's runtime class
 * name.
 */
package app.analytics;

import ai.renratia.datingcopilot.App;

import android.os.Bundle;

import params.AnalyticsParam;

import runtime.ParamsKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import crash.CrashReporter;

import crashcore.CrashController;
import crashcore.CrashCore;
import crashcore.LogMessageTask;

import components.AppComponents;

import events.EventLogger;

import experiments.AbTest;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import maps.MapBuilders;

import permissions.PermissionSource;

import support.Utils;

import app.session.ServiceHub;

public final class AnalyticsTracker {
    /**
     * All four pattern fields refer to one compiled \W pattern, which matches any character other
     * than an ASCII letter, digit or underscore.
     */
    public static final Pattern nonWordPattern;
    public static final Pattern PATTERN;
    public static final Pattern pattern;
    public static final Pattern namePattern;
    /**
     * Empty map that bit 2 of trackEvent's flags puts in place of the caller's properties, so
     * callers may pass null; this class only reads it.
     */
    public final HashMap defaultProperties;
    public final FirebaseAnalytics firebaseAnalytics;
    public final ServiceHub mixpanel;
    public final EventLogger facebookLogger;
    /**
     * Property maps keyed by event name that outlive a single call; trackEvent merges them when
     * flag bit 8 is set and removes one when bit 16 is also set.
     */
    public final HashMap propertiesByEvent;
    /**
     * Maps fully qualified fragment class names to ScreenName values for logScreenView.
     */
    public final HashMap screenByClass;
    /**
     * Event name under which logPermissionRequest stores the source and settings values that
     * logPermissionDenied and logPermissionGranted read back.
     */
    public final String notificationPermissionKey;
    /**
     * Event name whose stored properties purchaseProperties reads; this class never writes them,
     * so they must come from callers using getEventProperties or getOrCreateProperties.
     */
    public final String subscribeClickKey;

    static {
        nonWordPattern = Pattern.compile("\\W");
        PATTERN = nonWordPattern;
        pattern = nonWordPattern;
        namePattern = nonWordPattern;
    }

    /**
     * Takes Firebase Analytics, the service hub and the app from AppComponents, so AppComponents
     * must be ready before a tracker is built.
     */
    public AnalyticsTracker() {
        App current = App.app;
        firebaseAnalytics = AppComponents.get().getFirebaseAnalytics();
        mixpanel = AppComponents.get().mixpanel();
        App app = AppComponents.get().getApp();
        facebookLogger = new EventLogger(app);
        propertiesByEvent = new HashMap();
        // Lookup is by exact runtime class name, so a subclass of a listed fragment is not tracked.
        screenByClass = MapBuilders.hashMapOf(new AnalyticsParam("ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment", (Object) ScreenName.Onboarding), new AnalyticsParam("ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment", (Object) ScreenName.OnboardingSteps), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SubscriptionsFragment", (Object) ScreenName.Subscriptions), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SubscriptionSuccessFragment", (Object) ScreenName.SubscriptionSuccess), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.AppUnlockedFragment", (Object) ScreenName.AppUnlocked), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.TutorialFragment", (Object) ScreenName.Tutorial), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment", (Object) ScreenName.SetupAppearOnTop), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment", (Object) ScreenName.SetupAccessibility), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment", (Object) ScreenName.SetupSuccess), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment", (Object) ScreenName.SetupTryApps), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.MainFragment", (Object) ScreenName.Main), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.SettingsFragment", (Object) ScreenName.Settings), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsFragment", (Object) ScreenName.AutoOpenApps), new AnalyticsParam("ai.renratia.datingcopilot.features.companion.view.AboutFragment", (Object) ScreenName.About));
        defaultProperties = new HashMap(0);
        notificationPermissionKey = "Notifications permission system shown";
        subscribeClickKey = "Subscribe click";
    }

    /**
     * Overwrites any existing ab_name and ab_variation; the variation is stored as "true" or
     * "false", or as null when it is unset.
     */
    public static void addAbProperties(Map map) {
        App current = App.app;
        AbTest abTest = AppComponents.get().getAbTest();
        map.put("ab_name", abTest.getName());
        Boolean variation = abTest.getVariation();
        map.put("ab_variation", variation != null ? variation.toString() : null);
    }

    /**
     * Builds a line from the message, three spaces and the map's toString, stamps it with the
     * milliseconds since the crash core's start time, and submits it as a task to the controller's
     * worker.
     */
    public static void logLocalEvent(String message, Map properties) {
        App current = App.app;
        AppComponents locator = AppComponents.get();
        CrashReporter reporter = locator.crashlytics();
        String line = message + "   " + properties;
        CrashCore core = reporter.core;
        long elapsed = System.currentTimeMillis() - core.startTime;
        CrashController controller = core.controller;
        LogMessageTask task = new LogMessageTask(controller, elapsed, line);
        controller.worker.submit(task);
    }

    /**
     * Bits in flags: 2 replaces properties with the empty defaults, 8 merges stored properties
     * for the event, 16 also removes them after merging, 64 forces included to true. For example,
     * 124 = 64+32+16+8+4 merges, consumes and sends to the service hub.
     */
    public static void trackEvent(AnalyticsTracker analyticsTracker, String eventName, Map properties, boolean included, int flags) {
        // properties must be non-null unless bit 2 is set, because it is read with size() and
        // putAll below.
        if ((flags & 2) != 0) {
            properties = analyticsTracker.defaultProperties;
        }
        boolean merge = (flags & 8) != 0;
        boolean consume = (flags & 16) != 0;
        if ((flags & 64) != 0) {
            included = true;
        }
        Map eventProperties;
        if (merge) {
            HashMap hashMap = analyticsTracker.propertiesByEvent;
            eventProperties = (Map) hashMap.get(eventName);
            // With no stored map for the event, eventProperties stays null and the fresh-copy path
            // below builds the map.
            if (eventProperties != null) {
                if (consume) {
                    // Consume the stored properties for this event.
                    eventProperties.putAll(properties);
                    // The stored map itself is changed and sent, then removed from
                    // propertiesByEvent, so a later call under this name starts with nothing
                    // stored.
                    addAbProperties(eventProperties);
                    hashMap.remove(eventName);
                } else {
                    // Without consume, the stored map is left unchanged and the next call sees the
                    // same values; a copy is merged with the caller's values winning on shared
                    // keys, and the capacity has 2 extra slots for the A/B keys.
                    int size = eventProperties.size();
                    HashMap copy = new HashMap(Utils.mapCapacity(properties.size() + size + 2));
                    copy.putAll(eventProperties);
                    copy.putAll(properties);
                    addAbProperties(copy);
                    eventProperties = copy;
                }
            }
        } else {
            eventProperties = null;
        }
        if (eventProperties == null) {
            // Calls that do not merge, and merge calls with nothing stored, end here with a copy
            // sized for the properties plus the two A/B keys.
            HashMap copy = new HashMap(Utils.mapCapacity(properties.size() + 2));
            eventProperties = copy;
            copy.putAll(properties);
            addAbProperties(eventProperties);
        }
        if (included) {
            // The service hub and event logger sends run later as coroutines on the app scope,
            // while Firebase and the local log are called directly, and all four receive the same
            // map instance.
            launch(new TrackMixpanelContinuation(analyticsTracker, eventName, eventProperties, null));
        }
        launch(new SendEventContinuation(analyticsTracker, eventName, eventProperties, null));
        analyticsTracker.logFirebaseEvent(eventName, eventProperties);
        logLocalEvent(eventName, eventProperties);
    }

    /**
     * Returns null when the event has no stored map and also when that map lacks the name; the
     * value is cast to String.
     */
    public final String getProperty(String eventName, String name) {
        Map map = (Map) this.propertiesByEvent.get(eventName);
        if (map != null) {
            return (String) map.get(name);
        }
        return null;
    }

    public final void logBillingError(int responseCode) {
        // Flags 116 = 64+32+16+4 send to every sink without merging; bit 16 has no effect without
        // bit 8.
        trackEvent(this, "In app billing error", MapBuilders.buildMap(new AnalyticsParam("response code", responseCode)), false, 116);
    }

    public final void logBillingErrorAfterPayment(int responseCode) {
        // Uses the same flags as logBillingError under a separate event name.
        trackEvent(this, "In app billing error after payment", MapBuilders.buildMap(new AnalyticsParam("response code", responseCode)), false, 116);
    }

    /**
     * Sends the A/B keys, target, message, response code, method and url to the service hub and to
     * Firebase; the request and response bodies go only into the local log line, and the event
     * logger is not used.
     */
    public final void logError(String target, String message, String requestBody, String method, String url, Integer responseCode, String responseBody) {
        ParamsKt.checkNotNullParameter(method, "method");
        ParamsKt.checkNotNullParameter(url, "url");
        HashMap orException = new HashMap(Utils.mapCapacity(7));
        addAbProperties(orException);
        orException.put("target", target);
        orException.put("message", message);
        orException.put("response code", responseCode != null ? responseCode.toString() : null);
        orException.put("method", method);
        orException.put("url", url);
        // An error whose target is web_response_network_error still reaches Firebase and the local
        // log but not the service hub.
        if (!ParamsKt.areEqual(target, "web_response_network_error")) {
            launch(new TrackMixpanelContinuation(this, "Error", orException, null));
        }
        logFirebaseEvent("Error", orException);
        int size = orException.size();
        AnalyticsParam[] pairs = {new AnalyticsParam("request", requestBody), new AnalyticsParam("response", responseBody)};
        // The body pairs go in first and the shared properties are added after them, so on a key
        // clash the shared value wins.
        HashMap localProperties = new HashMap(Utils.mapCapacity(size + 2));
        for (int i = 0; i < 2; i++) {
            AnalyticsParam pair = pairs[i];
            Object key = pair.key;
            Object value = pair.value;
            localProperties.put(key, value != null ? value.toString() : null);
        }
        localProperties.putAll(orException);
        logLocalEvent("Error", localProperties);
    }

    public final void logFirebaseEvent(String name, Map properties) {
        Pattern pattern = nonWordPattern;
        // Firebase names and keys have every non-word character replaced by an underscore: "In app
        // billing error" becomes "In_app_billing_error" and "response code" becomes
        // "response_code". Two keys that differ only in such characters end up as one bundle
        // entry, and the one iterated last wins.
        String eventName = pattern.matcher(name).replaceAll("_");
        ParamsKt.checkNotNullExpressionValue(eventName, "replaceAll(...)");
        Bundle bundle = new Bundle();
        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
            String key = (String) entry.getKey();
            // The cast requires every property value to be a String or null.
            String value = (String) entry.getValue();
            String safeKey = pattern.matcher(key).replaceAll("_");
            ParamsKt.checkNotNullExpressionValue(safeKey, "replaceAll(...)");
            bundle.putString(safeKey, value);
        }
        this.firebaseAnalytics.logEvent(eventName, bundle);
    }

    public final void logPermissionDenied() {
        // The source and settings values are read back from the request event's stored map, which
        // is left in place; flags 124 merge and consume only a map stored under the denied event's
        // own name.
        trackEvent(this, "Notifications permission system denied", MapBuilders.buildMap(new AnalyticsParam("source", getProperty(this.notificationPermissionKey, "source")), new AnalyticsParam("go to settings", getProperty(this.notificationPermissionKey, "go to settings"))), false, 124);
    }

    public final void logPermissionGranted() {
        // Works the same way as logPermissionDenied, for the granted event.
        trackEvent(this, "Notifications permission system granted", MapBuilders.buildMap(new AnalyticsParam("source", getProperty(this.notificationPermissionKey, "source")), new AnalyticsParam("go to settings", getProperty(this.notificationPermissionKey, "go to settings"))), false, 124);
    }

    public final void logPermissionRequest(PermissionSource source, boolean goToSettings) {
        ParamsKt.checkNotNullParameter(source, "source");
        // Both getOrCreateProperties calls return the same map, because the second call finds the
        // map the first one created.
        getOrCreateProperties(this.notificationPermissionKey).put("source", source.name());
        getOrCreateProperties(this.notificationPermissionKey).put("go to settings", Boolean.valueOf(goToSettings).toString());
        // Flags 110 = 64+32+8+4+2: the null properties become the empty defaults, the stored
        // source and go-to-settings values are merged into a copy and sent, and the stored map is
        // kept for the later denied or granted call.
        trackEvent(this, this.notificationPermissionKey, null, false, 110);
    }

    public final void logScreenView(Object screenView) {
        // The case numbers follow ScreenName declaration order through ordinal(), so reordering
        // those constants changes which event name each screen sends; objects whose class is
        // missing from screenByClass send nothing. Flags 126 send to every sink and consume any
        // properties stored under the screen's event name.
        ScreenName screenName = (ScreenName) this.screenByClass.get(screenView.getClass().getName());
        if (screenName != null) {
            switch (screenName.ordinal()) {
                case 0:
                    trackEvent(this, "Onboarding", null, false, 126);
                    break;
                case 1:
                    trackEvent(this, "Onboarding steps", null, false, 126);
                    break;
                case 2:
                    trackEvent(this, "Subscriptions", null, false, 126);
                    break;
                case 3:
                    trackEvent(this, "Subscription success", null, false, 126);
                    break;
                case 4:
                    trackEvent(this, "App unlocked", null, false, 126);
                    break;
                case 5:
                    trackEvent(this, "Tutorial", null, false, 126);
                    break;
                case 6:
                    trackEvent(this, "Setup appear on top", null, false, 126);
                    break;
                case 7:
                    trackEvent(this, "Setup accessibility", null, false, 126);
                    break;
                case 8:
                    trackEvent(this, "Setup success", null, false, 126);
                    break;
                case 9:
                    trackEvent(this, "Setup try apps", null, false, 126);
                    break;
                case 10:
                    trackEvent(this, "Main", null, false, 126);
                    break;
                case 11:
                    trackEvent(this, "Settings", null, false, 126);
                    break;
                case 12:
                    trackEvent(this, "Auto open apps", null, false, 126);
                    break;
                case 13:
                    trackEvent(this, "About", null, false, 126);
                    break;
            }
        }
    }

    public final HashMap purchaseProperties() {
        // Each of the six values is read from the map stored under Subscribe click, so a missing
        // value comes through as null.
        return MapBuilders.buildMap(new AnalyticsParam("base plan id", getProperty(this.subscribeClickKey, "base plan id")), new AnalyticsParam("offer id", getProperty(this.subscribeClickKey, "offer id")), new AnalyticsParam("price", getProperty(this.subscribeClickKey, "price")), new AnalyticsParam("price amount micros", getProperty(this.subscribeClickKey, "price amount micros")), new AnalyticsParam("currency", getProperty(this.subscribeClickKey, "currency")), new AnalyticsParam("is trial", getProperty(this.subscribeClickKey, "is trial")));
    }

    /**
     * On first use, creates an empty map and registers it under the event name, so later calls and
     * getProperty see whatever the caller puts into it.
     */
    public final Map getOrCreateProperties(String eventName) {
        HashMap hashMap = this.propertiesByEvent;
        Map map = (Map) hashMap.get(eventName);
        if (map != null) {
            return map;
        }
        HashMap created = new HashMap();
        hashMap.put(eventName, created);
        return created;
    }

    /** Runs an event coroutine body on the app scope. */
    static void launch(kotlin.jvm.functions.Function2 block) {
        // Launches on the app scope with an empty extra context and default start; the caller does
        // not wait for the block to finish.
        kotlinx.coroutines.BuildersKt.launch(AppComponents.get().getScope(),
                kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, block);
    }

    /** A user property on Firebase Analytics (screen type, hashed uuid and device id). */
    public final void setUserProperty(String name, String value) {
        this.firebaseAnalytics.setUserProperty(name, value);
    }

    /**
     * Behaves like getOrCreateProperties, so asking for an unknown event leaves an empty map
     * stored under its name.
     */
    public final Map getEventProperties(String eventName) {
        return getOrCreateProperties(eventName);
    }
}
