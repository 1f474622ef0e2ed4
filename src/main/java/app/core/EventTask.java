package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import app.analytics.ClipboardHelper;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Handles one accessibility event off the main thread (on the service's executor): events from
 * packages that are not a known chat app are ignored; for a chat app it looks for the chat's input
 * field and posts a ServiceUpdateRunnable to the main thread, which tells the bubble what the screen
 * shows. The messages themselves are read when the bubble asks for replies (collectMessages).
 */
public final class EventTask implements Runnable {
    public final int kind;
    public final AppAccessibilityService service;
    public final EventSnapshot snapshot;

    public EventTask(int kind, AppAccessibilityService service, EventSnapshot snapshot) {
        this.kind = kind;
        this.service = service;
        this.snapshot = snapshot;
    }

    @Override
    public final void run() {
        CharSequence eventPackage = snapshot.packageName;
        String name = eventPackage != null ? eventPackage.toString() : null;
        if (name == null || !AppAccessibilityService.isChatApp(name)) {
            return;
        }
        int eventType = snapshot.eventType;
        // Only chat-app events reach this line, so other apps' events never overwrite
        // latestEventType.
        AppAccessibilityService.latestEventType = eventType;
        Ref.BooleanRef packageNameChanged = new Ref.BooleanRef();
        // The cache is compared before it is overwritten on the next line. Swapping these two
        // lines would make packageNameChanged always false.
        packageNameChanged.element = !Intrinsics.areEqual(name, service.packageNameCache);
        service.packageNameCache = name;
        Ref.BooleanRef windowChanged = new Ref.BooleanRef();
        windowChanged.element = eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
                || eventType == AccessibilityEvent.TYPE_WINDOWS_CHANGED;
        Ref.ObjectRef<String> packageName = new Ref.ObjectRef<>();
        packageName.element = name;
        // The focused field counts as the input too, so a chat whose input sits high on the screen
        // (keyboard open) is still found.
        AccessibilityNodeInfo input = service.findInputNode(false, true);
        // Only content changes and scrolls set notify. Window changes travel separately in
        // windowChanged.
        boolean notify = eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
                || eventType == AccessibilityEvent.TYPE_VIEW_SCROLLED;
        // inputNodeTop is read here on the executor thread when the runnable is built, not later
        // when it runs on the main thread.
        ClipboardHelper.INSTANCE.post(new ServiceUpdateRunnable(AppAccessibilityService.inputNodeTop, notify,
                service, packageNameChanged, windowChanged, input != null, packageName));
    }
}
