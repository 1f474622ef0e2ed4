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

    /** The measurement client the events go to. */
    public final Client client = new Client();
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
        client.record(name, params);
    }

    public static final class Client {
        public final List<String> events = new ArrayList<>();

        public void record(String name, Bundle params) {
            events.add(name + " " + params);
        }
    }
}
