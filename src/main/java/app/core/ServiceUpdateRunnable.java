/*
 * A Runnable posted from an accessibility-event handler. It carries the values captured there,
 * with the changed flags and the package name held in Kotlin Ref holders that are read only when
 * run executes. First it stores the value in the static inputNodeTop. Then, depending on the
 * service's isTraversing flag, it either restarts a running traversal, stops it when the package
 * or window changed, or reports the screen change to BubbleManager. The last two can happen in one
 * run: stopping sets isTraversing to false, which lets the report block run right after.
 */
package app.core;

import ai.renratia.datingcopilot.AppAccessibilityService;

import android.os.Handler;
import android.os.SystemClock;

import app.analytics.ClipboardHelper;
import app.bubble.BubbleManager;

import ai.renratia.datingcopilot.features.overlay.model.dto.ShowBubbleApps;

import kotlin.jvm.internal.Ref;

public final class ServiceUpdateRunnable implements Runnable {
   public final int value;
   public final boolean notify;
   public final AppAccessibilityService service;
   public final Ref.BooleanRef packageNameChanged;
   public final Ref.BooleanRef windowChanged;
   public final Ref.ObjectRef<String> packageName;
   public final boolean flag;

   public ServiceUpdateRunnable(int value, boolean notify, AppAccessibilityService service, Ref.BooleanRef packageNameChanged, Ref.BooleanRef windowChanged, boolean flag, Ref.ObjectRef<String> packageName) {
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
      AppAccessibilityService service = this.service;
      Ref.BooleanRef packageNameChanged = this.packageNameChanged;
      Ref.BooleanRef windowChanged = this.windowChanged;
      Ref.ObjectRef<String> packageName = this.packageName;
      // The same value becomes both the static inputNodeTop and, further down, the service's
      // lastEventType.
      int value = AppAccessibilityService.inputNodeTop = this.value;
      boolean notify = this.notify;
      boolean supported = false;

      if (notify && service.isTraversing) {
         service.lastEventType = value;
         Handler handler = ClipboardHelper.INSTANCE.getHandler();
         SystemClock.elapsedRealtime();
         // A notify run during an active traversal records the value and reschedules the
         // traversal.
         service.scheduleTraversal(false);
      }

      // A package or window change ends the traversal. The callback is removed from
      // ClipboardHelper's handler, so a pending traversal step does not run after the stop.
      if ((packageNameChanged.element || windowChanged.element) && service.isTraversing) {
         service.isTraversing = false;
         ClipboardHelper.INSTANCE.removeCallbacks(service.traversalTask);
         service.setNotificationTimeout(false);
      }

      // Also reached just after the block above clears isTraversing, so a change both stops the
      // traversal and is reported here.
      if (!service.isTraversing) {
         boolean windowChangedValue = windowChanged.element;
         boolean packageNameChangedValue = packageNameChanged.element;
         Object name = packageName.element;
         // A null package name leaves supported false. Otherwise, supported is true only if the
         // bubble app setting contains that name.
         if (name != null) {
            if (((ShowBubbleApps) AppAccessibilityService.bubbleAppSetting.get()).contains((String) name)) {
               supported = true;
            }
         }

         BubbleManager.onScreenChanged(flag, windowChangedValue, packageNameChangedValue, supported);
      }

   }
}
