/*
 * Copies the needed fields out of an AccessibilityEvent inside the callback, because the system
 * may recycle the event object once the callback returns. The copy can then be read later on
 * another thread.
 */
package app.core;

import android.os.Build;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the values of an AccessibilityEvent that are read later.
 */

public final class EventSnapshot {
    public final int eventType;
    public final int contentChangeTypes;
    public final Integer windowChanges;
    public final List<CharSequence> text;
    public final CharSequence packageName;

    public EventSnapshot(AccessibilityEvent event)
    {
        this.eventType = event.getEventType();
        this.contentChangeTypes = event.getContentChangeTypes();
        // getWindowChanges exists only from API 28. On older devices the field is null, so readers
        // must check for null before unboxing.
        this.windowChanges = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                ? Integer.valueOf(event.getWindowChanges())
                : null;
        // The text list is copied into a new list, so later changes to the event's own list do not
        // show up here.
        this.text = new ArrayList<>(event.getText());
        this.packageName = event.getPackageName();
        int windowId = event.getWindowId();
    }
}
