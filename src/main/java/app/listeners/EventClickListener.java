/*
 * Dialog button listener that logs one event built from the stored payload. The event is named "r"
 * when action is 0 and "g" for any other action, and the dialog and the clicked button are
 * ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import events.EventLogger;

import org.json.JSONObject;

public final class EventClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final JSONObject payload;

    public EventClickListener(JSONObject payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        int action = this.action;
        JSONObject payload = this.payload;
        switch (action) {
            case 0:
                EventLogger.log(EventLogger.create("r", payload));
                break;
            // Every non-zero action, negative ones included, lands here.
            default:
                EventLogger.log(EventLogger.create("g", payload));
                break;
        }
    }
}
