package workblocks

/**
 * What the blocks read of the billing state. The billing state (SubscriptionManager, the 24-hour
 * trial timer) is the billing issue's and is not in the build yet: until it is, the app counts as
 * ready and unpaid, never subscribed, with no trial running and no special discount to reset, as
 * the billing stand-ins answer.
 */
internal object BillingState {
    fun isReady(): Boolean = true
    fun isSubscribed(): Boolean = false
    fun isWeeklySubscription(): Boolean = false
    fun wasSubscribed(): Boolean = false
    fun isTrialRunning(): Boolean = false
    fun resetSpecialDiscount() {}
}
