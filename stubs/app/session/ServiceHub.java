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
    public final Identity g = new Identity();
    /** People / super properties. */
    public final People f = new People();
    /** The same people record under the name deeplink code uses. */
    public final People tracker = f;
    public final People sessionStore = f;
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

    public boolean e() {
        return hasOptedOut();
    }

    public void track(String name, JSONObject properties) {
        events.add(name + " " + (properties == null ? "{}" : properties.toString()));
        Log.i("MixpanelStandIn", "track " + name + " " + properties);
    }

    public void j(String name, JSONObject properties) {
        track(name, properties);
    }

    public void trackParams(Map properties) {
        track("$params", properties == null ? null : new JSONObject(properties));
    }

    /** Stand-in for PersistentIdentity: the fields keep the obfuscated names the callers use. */
    public static final class Identity {
        /** loaded */
        public boolean i;
        /** distinct id */
        public String j;
        /** identified */
        public boolean k;
        /** anonymous id */
        public String m;
        /** had persisted distinct id */
        public boolean n;
        public int writes;

        /** load: a new install starts with an anonymous "$device:" id, as Mixpanel does. */
        public void b() {
            i = true;
            if (j == null) {
                j = "$device:" + java.util.UUID.randomUUID();
            }
        }

        /** write */
        public void i() {
            writes++;
        }
    }

    /** Stand-in for super properties and People. */
    public static final class People {
        public final Map<String, Object> superProperties = new HashMap<>();
        public final Map<String, Object> userProperties = new HashMap<>();
        public String identifiedAs;

        /** registerSuperPropertiesMap */
        public void g(Map<String, ?> properties) {
            superProperties.putAll(properties);
        }

        public void setUserProperties(Map properties) {
            userProperties.putAll(properties);
        }

        public void update(Map properties) {
            userProperties.putAll(properties);
        }
    }
}
