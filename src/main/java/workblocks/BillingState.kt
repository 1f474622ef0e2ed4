package workblocks

import app.preference.StringPreference
import components.AppComponents
import kotlinx.coroutines.delay

/**
 * What the blocks read of the billing state: the subscription manager and the 24-hour trial timer.
 * The plan held is the base plan bought on the paywall (kept by TraversalTask kind 4).
 */
internal object BillingState {
    private val manager get() = AppComponents.get().getSubscriptionManager()
    val basePlanId = StringPreference("subscriptionBasePlanId")

    /** Waits up to 10 s for a purchase result (the plans are not needed), connecting billing as the screens do. */
    suspend fun awaitReady(): Boolean {
        // Connects only when no purchase is cached, so a cached one returns true without waiting.
        if (manager.cachedPurchase == null) manager.connect(false)
        // 100 polls of 100 ms give the 10-second limit.
        repeat(100) { if (manager.cachedPurchase != null) return true else delay(100) }
        return false
    }
    fun isSubscribed(): Boolean = manager.hasFullAccess()
    /** The held subscription no longer renews (processPurchases' autoCancelling, kept as cachedTrial). */
    fun isCancelling(): Boolean = isSubscribed() && manager.cachedTrial == true
    /**
     * A missing plan id reads as empty and counts as not weekly; an expired subscription is never
     * weekly.
     */
    fun isWeeklySubscription(): Boolean = isSubscribed() && (basePlanId.read() as String?).orEmpty().endsWith("-week-base-plan")
    fun wasSubscribed(): Boolean = manager.wasSubscribed.read() == true
    fun isTrialRunning(): Boolean = AppComponents.get().getTrialTimer().isTrialRunning()
    fun resetSpecialDiscount() {
        manager.reducedPrice = false
        manager.notifyChanged()
    }
}
