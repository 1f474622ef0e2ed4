package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Messaging's message, which can't be had here. It reads the bundle the way
 * a delivered message carries it: "gcm.notification.title"/"gcm.notification.body" (or the short
 * "gcm.n." keys) form the notification; other keys not starting with "gcm."/"google." are data.
 */
public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    /** Null when the message carries neither a title nor a body (a data-only message). */
    public Notification getNotification() {
        String title = value("title");
        String body = value("body");
        return title == null && body == null ? null : new Notification(title, body);
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            // Unlike Firebase, "from", "message_type" and "collapse_key" stay in the data here.
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    private String value(String name) {
        String v = bundle.getString("gcm.notification." + name);
        return v != null ? v : bundle.getString("gcm.n." + name);
    }

    public static class Notification {
        private final String title;
        private final String body;

        Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
