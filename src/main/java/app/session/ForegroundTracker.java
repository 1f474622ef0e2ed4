/*
 * Tracks whether the app's activities are in the foreground through lifecycle callbacks. A resume
 * cancels any queued pause task and, on the first resume only, stamps the session start and
 * notifies the hub's foreground listener. A pause queues a PauseTimeoutTask 500 ms later on the
 * main thread, so a resume within that window cancels it.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;


public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public final ServiceHub services;
    public final SessionController sessions;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean hasResumed = false;
    /**
     * Static, so it is shared by every tracker instance; holds epoch milliseconds as a double.
     */
    public static Double sessionStart = null;
    public boolean inBackground = true;
    public PauseTimeoutTask pendingPause;

    public ForegroundTracker(ServiceHub services, SessionController sessions) {
        this.services = services;
        this.sessions = sessions;
        // only set if not yet initialised
        if (sessionStart == null) {
            sessionStart = (double) System.currentTimeMillis();
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}

    @Override
    public void onActivityResumed(Activity activity) {
        inBackground = false;
        boolean first = !hasResumed;
        hasResumed = true;

        // Moving between activities pauses one and resumes the next, so cancelling here drops the
        // timeout queued by that pause.
        if (pendingPause != null) handler.removeCallbacks(pendingPause);
        if (first) {
            sessionStart = (double) System.currentTimeMillis();
            services.foregroundListener.onForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        inBackground = true;
        // Removing the earlier task first keeps at most one timeout queued.
        if (pendingPause != null) handler.removeCallbacks(pendingPause);
        pendingPause = new PauseTimeoutTask(this);
        handler.postDelayed(pendingPause, 500);
    }
}
