package events;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Facebook app-events logger: records the events it is given. */
public final class EventLogger {
    public final Delegate delegate = new Delegate();

    public EventLogger(Context context) {
    }

    public static final class Delegate {
        public final List<String> events = new ArrayList<>();

        public void logEvent(Bundle params, String name) {
            events.add(name + " " + params);
        }
    }
}
