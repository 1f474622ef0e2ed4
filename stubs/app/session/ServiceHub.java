package app.session;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the Mixpanel SDK instance (MixpanelAPI), which can't be had here: it records what it
 * is given (events, identity, super and people properties) and sends nothing.
 */
public class ServiceHub {
    public static final HashMap<String, Map<Context, ServiceHub>> instancesByToken = new HashMap<>();

    public final Context context;
    public final String token;
    /** Tracked events, "name {json}". */
    public final List<String> events = new ArrayList<>();
    /** The persistent identity (distinct id, anonymous id). */
    public final Identity identity = new Identity();
    /** People / super properties. */
    public final People people = new People();
    /** The same people record under the name deeplink code uses. */
    public final People tracker = people;
    public final People sessionStore = people;
    public boolean optedOut;

    public ServiceHub(Context context, Object referralPreferences, String token) {
        this.context = context;
        this.token = token;
    }

    /** MixpanelAPI.getInstance: one instance per token and application context. */
    public static ServiceHub getInstance(Context context, String token) {
        synchronized (instancesByToken) {
            Context app = context.getApplicationContext();
            Map<Context, ServiceHub> byContext = instancesByToken.get(token);
            if (byContext == null) {
                byContext = new HashMap<>();
                instancesByToken.put(token, byContext);
            }
            ServiceHub hub = byContext.get(app);
            if (hub == null) {
                hub = new ServiceHub(app, null, token);
                byContext.put(app, hub);
            }
            return hub;
        }
    }

    public boolean hasOptedOut() {
        return optedOut;
    }

    /**
     * Only records and logs the event; Mixpanel's track queues it and sends it to Mixpanel's
     * servers.
     */
    public void track(String name, JSONObject properties) {
        events.add(name + " " + (properties == null ? "{}" : properties.toString()));
        Log.i("MixpanelStandIn", "track " + name + " " + properties);
    }

    public void trackParams(Map properties) {
        track("$params", properties == null ? null : new JSONObject(properties));
    }

    /** Stand-in for PersistentIdentity. */
    public static final class Identity {
        public boolean loaded;
        public String distinctId;
        public boolean identified;
        public String anonymousId;
        public boolean hadPersistedDistinctId;
        public int writes;

        /** A new install starts with an anonymous "$device:" id, as Mixpanel does. */
        public void load() {
            loaded = true;
            if (distinctId == null) {
                distinctId = "$device:" + java.util.UUID.randomUUID();
            }
        }

        public void write() {
            writes++;
        }
    }

    /** Stand-in for super properties and People. */
    public static final class People {
        public final Map<String, Object> superProperties = new HashMap<>();
        public final Map<String, Object> userProperties = new HashMap<>();
        public String identifiedAs;

        public void registerSuperPropertiesMap(Map<String, ?> properties) {
            superProperties.putAll(properties);
        }

        public void identify(String distinctId) {
            identifiedAs = distinctId;
        }

        public void setUserProperties(Map properties) {
            userProperties.putAll(properties);
        }

        public void update(Map properties) {
            userProperties.putAll(properties);
        }
    }
}
