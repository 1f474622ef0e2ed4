package app.billing.state;

import ai.renratia.datingcopilot.App;

import app.analytics.TimerRunnable;
import app.analytics.TimerTask;
import app.core.TraversalTask;
import app.preference.BooleanPreference;
import app.preference.CachedPreference;
import app.preference.LongPreference;
import app.preference.Preference;
import base.ActionDispatcher;
import storage.PreferenceWriter;
import components.AppComponents;

import java.util.Objects;

/**
 * Tracks a 24-hour trial from preferences; countedTime is in milliseconds.
 */
public final class Trial24HourTimer extends ActionDispatcher {
    public final LongPreference trialStartTime;
    public final LongPreference trialCountedTime;
    public final Preference trialStopped;
    public Long trialStart;
    public long countedTime;
    public TimerTask trialTimer;

    {
        App app = App.app;
        AppComponents.getInstance();
        trialStartTime = new LongPreference("trial24hStartTime", 0L);
        AppComponents.getInstance();
        trialCountedTime = new LongPreference("trial24hCountedTime", 0L);
        AppComponents.getInstance();
        trialStopped = new BooleanPreference("isTrialStopped", false);

        // The counted time is read once, when the instance is built.
        this.countedTime = ((Number) trialCountedTime.get()).longValue();
    }

    @Override public void onCleared() {
        super.onCleared();
        reset();
    }

    /** Stops the tick loop (the counted time and the preferences stay). */
    public void reset() {
        // Pending tick callbacks are removed, so the timer stops once the dispatcher is cleared.
        TimerTask timer = this.trialTimer;
        if (timer != null) {
            TimerRunnable runnable = (TimerRunnable) timer.runnable;
            if (runnable != null) {
                runnable.cancel();
                timer.runnable = null;
            }
            this.trialTimer = null;
        }
    }

    public boolean isTrialEnding() {
        boolean ending;
        if (this.isTrialRunning() && !isTrialFinished()) {
            App app = App.app;
            // Throws if no subscription manager is available.
            Objects.requireNonNull(AppComponents.getInstance().getSubscriptionManager());
            ending = true;
        } else {
            ending = false;
        }
        return ending;
    }

    public boolean isTrialFinished() {
        // Finished once the counted time reaches 86,400,000 ms (24 × 60 × 60 × 1000). The counted
        // time never falls below the wall-clock time since the start, so a trial started 24 hours
        // ago is finished even if no tick counted it.
        long start = ((Number) this.trialStartTime.get()).longValue();
        if (start != 0L && System.currentTimeMillis() - start >= 86400000L) {
            this.countedTime = 86400000L;
        }
        return this.countedTime >= 86400000L;
    }

    /** A finished trial is stopped for good, so it no longer counts as running. */
    private void stopIfFinished() {
        if (((Number) this.trialStartTime.get()).longValue() != 0L && isTrialFinished()
                && !((Boolean) ((CachedPreference) this.trialStopped).get()).booleanValue()) {
            reset();
            PreferenceWriter.write(this.trialCountedTime, 86400000L);
            PreferenceWriter.write(this.trialStopped, Boolean.TRUE);
        }
    }

    /** True once a trial start was recorded. */
    public boolean hasStarted() {
        return ((Number) this.trialStartTime.get()).longValue() != 0L;
    }

    public boolean isExpired() {
        return isTrialFinished();
    }

    /**
     * Active: started, and not ended by a purchase. A trial that ran out stays active (expired), so
     * the main screen can say so; the stop it records on running out writes the full 24 hours.
     */
    public boolean isActive() {
        return isTrialRunning() || (hasStarted() && ((Number) this.trialCountedTime.get()).longValue() >= 86400000L);
    }

    /** Starts the trial once, and the tick loop of a running trial (again after a restart). */
    public void start() {
        recordTrialStart();
        startTrialTimer();
    }

    public boolean isTrialRunning() {
        boolean notStopped;
        stopIfFinished();
        // Running means a start time was recorded (not 0) and the trial is not stopped.
        if (((Number) this.trialStartTime.get()).longValue() != 0L && !((Boolean) ((CachedPreference) this.trialStopped).get()).booleanValue()) {
            App app = App.app;
            Objects.requireNonNull(AppComponents.getInstance().getSubscriptionManager());
            notStopped = true;
        } else {
            notStopped = false;
        }
        return notStopped;
    }

    public void startTrialTimer() {
        // At most one timer at a time, and only while the trial is running and not finished.
        if (this.trialTimer == null && this.isTrialEnding()) {
            TimerTask timer = new TimerTask(0);
            this.trialTimer = timer;
            TraversalTask tick = new TraversalTask(this, 3);
            // Any earlier runnable is removed before the new one is attached, so two tick loops
            // never overlap.
            TimerRunnable previous = (TimerRunnable) timer.runnable;
            if (previous != null) {
                previous.cancel();
                timer.runnable = null;
            }
            TimerRunnable runnable = new TimerRunnable(timer, tick);
            timer.runnable = runnable;
            // The first tick runs at once instead of waiting.
            runnable.run();
        }
    }

    public void recordTrialStart() {
        App app = App.app;
        Objects.requireNonNull(AppComponents.getInstance().getSubscriptionManager());

        // The start time is written only once: not while running, and not after the trial was
        // stopped.
        if (!this.isTrialRunning() && !((Boolean) ((CachedPreference) this.trialStopped).get()).booleanValue()) {
            Long now = System.currentTimeMillis();
            PreferenceWriter.write(this.trialStartTime, now);
            startTrialTimer();
        }
    }

}
