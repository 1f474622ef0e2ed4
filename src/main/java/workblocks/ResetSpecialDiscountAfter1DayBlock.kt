package workblocks

/** A day after the special discount was offered, the paywall goes back to the regular prices. */
class ResetSpecialDiscountAfter1DayBlock {
    operator fun invoke() {
        // Checks no state, so a repeat only sets the same flag again and notifies.
        BillingState.resetSpecialDiscount()
    }
}
