package app.events;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the attribution service's subscription event (Branch is not rebuilt here), built from
 * the event code its caller passes (a trial sends another code than a purchase). send() would report it;
 * here it is only recorded and logged.
 */
public final class SubscriptionEvent {
    /** The names of the events sent, in order. */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    public final String name;

    public SubscriptionEvent(int standardEvent) {
        this.name = "event " + standardEvent;
    }

    public void send(Context context) {
        sent.add(name);
        Log.i("Branch", "subscription " + name + " (stand-in: not sent)");
    }
}
