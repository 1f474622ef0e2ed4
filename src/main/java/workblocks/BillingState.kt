package workblocks

import components.AppComponents

/**
 * What the blocks read of the billing state: the subscription manager and the 24-hour trial timer.
 * The billing state does not record which plan is held, so no subscription counts as weekly.
 */
internal object BillingState {
    private val manager get() = AppComponents.get().getSubscriptionManager()

    fun isReady(): Boolean = manager.isReady()
    fun isSubscribed(): Boolean = manager.hasFullAccess()
    fun isWeeklySubscription(): Boolean = false
    fun wasSubscribed(): Boolean = manager.wasSubscribed.read() == true
    fun isTrialRunning(): Boolean = AppComponents.get().getTrialTimer().isTrialRunning()
    fun resetSpecialDiscount() {
        manager.reducedPrice = false
        manager.notifyChanged()
    }
}
