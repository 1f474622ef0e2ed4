package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.os.Handler;
import android.os.SystemClock;

import app.analytics.ClipboardHelper;
import app.bubble.BubbleManager;

import reporting.ErrorReporter;

import runtime.ClickedFlag;
import runtime.ValueHolder;

/**
 * Posted to apply one accessibility update: it may restart traversal, stops traversal on a package
 * or window change, and then reports the screen state to the bubble.
 */
public final class ServiceUpdateRunnable implements Runnable {
   public final int value;
   public final boolean notify;
   public final AppAccessibilityService service;
   public final ClickedFlag packageNameChanged;
   public final ClickedFlag windowChanged;
   public final ValueHolder packageName;
   public final boolean flag;

   public ServiceUpdateRunnable(int value, boolean notify, AppAccessibilityService service, ClickedFlag packageNameChanged, ClickedFlag windowChanged, boolean flag, ValueHolder packageName) {
      this.value = value;
      this.notify = notify;
      this.service = service;
      this.packageNameChanged = packageNameChanged;
      this.windowChanged = windowChanged;
      this.flag = flag;
      this.packageName = packageName;
   }

   @Override
   public final void run() {
      NodeComparator sorter = AppAccessibilityService.leftSorter;
      AppAccessibilityService service = this.service;
      ClickedFlag packageNameChanged = this.packageNameChanged;
      ClickedFlag windowChanged = this.windowChanged;
      ValueHolder packageName = this.packageName;
      // Writes the value to the shared field before anything else runs.
      int value = AppAccessibilityService.inputNodeTop = this.value;
      boolean notify = this.notify;
      boolean supported = false;

      // An event that arrives while traversing records its type and schedules another pass instead
      // of changing the bubble.
      if (notify && service.isTraversing) {
         service.lastEventType = value;
         Handler handler = ClipboardHelper.handler;
         SystemClock.elapsedRealtime();
         service.scheduleTraversal(false);
      }

      // A package or window change ends the current traversal, so the bubble branch below runs in
      // this same pass.
      if ((packageNameChanged.value || windowChanged.value) && service.isTraversing) {
         service.isTraversing = false;
         ClipboardHelper.cancel(service.traversalTask);
         service.setNotificationTimeout(false);
         BubbleManager bubbleManager = BubbleManager.instance;
      }

      if (!service.isTraversing) {
         BubbleManager bubbleManager = BubbleManager.instance;
         boolean windowChangedValue = windowChanged.value;
         boolean packageNameChangedValue = packageNameChanged.value;
         Object name = packageName.value;
         // The screen counts as supported only when the package name is known and is in the
         // reported list.
         if (name != null) {
            NodeComparator nameSorter = AppAccessibilityService.leftSorter;
            if (ErrorReporter.getPackageNames().contains((String) name)) {
               supported = true;
            }
         }

         BubbleManager.onScreenChanged(flag, windowChangedValue, packageNameChangedValue, supported);
      }

   }
}
