package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Firebase Analytics, which can't be had here: it records the events and user
 * properties it is given and sends nothing.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    /** The measurement client the code logs through ({@code a.zza(name, bundle)}). */
    public final Client a = new Client();
    public final Map<String, String> userProperties = new HashMap<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    public void logEvent(String name, Bundle params) {
        a.zza(name, params);
    }

    public static final class Client {
        public final List<String> events = new ArrayList<>();

        public void zza(String name, Bundle params) {
            events.add(name + " " + params);
        }
    }
}
