/*
 * Runs one of several small actions, chosen by id, on the object held in sl, and each branch casts
 * sl to the type that branch expects. The actions cover ending an accessibility traversal, showing
 * the bubble with an analytics event, advancing a 24-hour trial counter, recording a subscription
 * outcome, releasing a busy companion screen, refreshing reply selection and restoring the bubble
 * after a drag. An id outside 0..7 does nothing, while an sl of the wrong type for its id throws
 * ClassCastException.
 */
package app.core

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity
import app.mvp.fragment.PresenterFragment
import app.presenter.BaseActivityPresenter
import android.os.SystemClock
import app.analytics.TimerRunnable
import app.billing.state.Trial24HourTimer
import components.AppComponents
import storage.PreferenceWriter
import ai.renratia.datingcopilot.AppAccessibilityService
import kotlin.jvm.internal.Ref
import app.bubble.BubbleManager
import app.bubble.BubbleState
import app.bubble.RepliesAdapter
import app.events.SubscriptionEvent
import app.analytics.AnalyticsTracker
import app.companion.onboarding.SubscriptionsPresenter
import workblocks.BillingState

/**
 * Runnable that performs one of several small tasks on [sl], chosen by [id]. The library lambdas
 * that were merged into this class (AppCompat, Lottie, Facebook SDK internals) are not kept: nothing
 * in the app creates them.
 */
class TraversalTask (
    val sl: Any,
    val id: Int,
) : Runnable {
    override fun run() {
        when (id) {
    0 -> {
        sl as AppAccessibilityService
        // Acts only while the service's lastEventType still equals the class-wide latestEventType.
        // If a newer event type was recorded since then, the traversal stays marked as running.
        if (AppAccessibilityService.latestEventType == sl.lastEventType) {
            sl.isTraversing = false
            sl.setNotificationTimeout(false)
            BubbleManager.disableIfActive()
        }
    }
    1 -> {
        sl as Ref.ObjectRef<*>
        BubbleManager.showOverlay(false)
        val analytics = AppComponents.get().analytics()
        // The reference must hold a String, or this cast throws.
        val packageName = sl.element as String
        AnalyticsTracker.trackEvent(analytics, "Bubble shown automatically",
            mapOf("package name" to packageName), false, 124)
    }
    2 -> {
        sl as PresenterFragment
    }
    3 -> {
        sl as Trial24HourTimer
        val time = SystemClock.elapsedRealtime()
        sl.run {
            // On the first tick trialStart is null, so it adds 0. Each later tick adds the
            // elapsed-realtime gap since the previous tick.
            val elapsed = trialStart?.let { (time - it) } ?: 0L
            trialStart = time
            // The clamps keep the counted time at least the wall-clock time since trialStartTime
            // and at most 24 hours. For example, counted 1000 plus elapsed 500 with 3000 ms of
            // wall time becomes 3000.
            countedTime = (countedTime + elapsed)
                .coerceAtLeast(System.currentTimeMillis() - (trialStartTime.get() as Long))
                .coerceAtMost(86400000L)
            val reported = trialCountedTime.get() as Long
            // Reports when more than one minute has gone unreported, and once more when the
            // 24-hour cap is first reached. For example, with 0 reported and 90000 counted, it
            // sends 0.025 hours.
            if (countedTime - reported > 60000L
                || (countedTime == 86400000L && reported != 86400000L)) {
                AppComponents.get().mixpanel().people.update(mapOf("trial 24h duration" to
                    (countedTime - reported).toDouble() / 3600000L))
                PreferenceWriter.write(trialCountedTime, countedTime)
            }
            // A trial that no longer runs (stopped, or its 24 hours counted) clears its pending
            // tick, so no tick runs after the trial ended.
            if (!isTrialRunning()) {
                trialTimer?.let { timer ->
                    (timer.task as TimerRunnable?)?.let { task ->
                        task.cancel()
                        timer.task = null
                    }
                    trialTimer = null
                }
            }
        }
        // each tick is news: the subscribed counters hear it again and redraw
        sl.stateByKey.clear()
        sl.dispatch()
    }
    4 -> {
        sl as SubscriptionsPresenter
        if (sl.subscribeClicked) {
            val analytics = sl.services
            AnalyticsTracker.trackEvent(analytics, "Subscribed", analytics.purchaseProperties(), false, 124)
            PreferenceWriter.write(BillingState.basePlanId, analytics.getProperty(analytics.subscribeClickKey, "base plan id"))
            val isTrial = analytics.getProperty(analytics.subscribeClickKey, "is trial")
            // Only the exact string "true" counts as a trial, so a null or any other value sends
            // event 21.
            if (isTrial != null && "true" == isTrial) {
                SubscriptionEvent(22).send(AppComponents.get().getContext())
            } else {
                SubscriptionEvent(21).send(AppComponents.get().getContext())
            }
        } else {
            AnalyticsTracker.trackEvent(sl.services, "Subscription restored", null, false, 126)
        }
        // Runs after both the purchase branch and the restore branch.
        sl.proceed()
    }
    5 -> {
        sl as CompanionActivity
        // Clearing isBusy means this release happens once, until something sets busy again.
        if (sl.splashScreenView == null && sl.isBusy) {
            sl.refreshRequested = true
            sl.isBusy = false
            (sl.presenter as BaseActivityPresenter).notifyChildrenHidden()
        }
    }
    6 -> {
        sl as RepliesAdapter
        RepliesAdapter.refreshSelection(sl)
    }
    7 -> {
        (sl as () -> Any?).invoke()
        BubbleState.bubbleContainer!!.alpha = 1f
        app.bubble.BubbleDragWindow.setShown(false)
        app.bubble.BubbleDragWindow.dragCopy!!.alpha = 0f
    }
    else -> {}
        }
    }
}
