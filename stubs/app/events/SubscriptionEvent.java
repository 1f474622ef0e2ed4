package app.events;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Branch's standard event (Branch is not rebuilt here), built from the event's ordinal:
 * 21 SUBSCRIBE, 22 START_TRIAL. send() would log it to Branch; here it is only recorded and logged.
 */
public final class SubscriptionEvent {
    /** The names of the events sent, in order. */
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    public final String name;

    public SubscriptionEvent(int standardEvent) {
        this.name = standardEvent == 22 ? "START_TRIAL" : standardEvent == 21 ? "SUBSCRIBE" : "EVENT_" + standardEvent;
    }

    public void send(Context context) {
        sent.add(name);
        Log.i("Branch", "standard event " + name + " (stand-in: not sent)");
    }
}
