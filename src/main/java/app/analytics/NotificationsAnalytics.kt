package app.analytics

/**
 * An event with its properties, sent to every analytics target (trackEvent with flag 64); each
 * value goes as its string form (null stays null), as event properties do.
 */
fun AnalyticsTracker.logEvent(eventName: String, properties: Map<String, Any?>) {
    // Unlike the overlay's logEvent, a null value stays null here instead of becoming the text
    // "null".
    AnalyticsTracker.trackEvent(this, eventName, properties.mapValues { it.value?.toString() }, true, 64)
}

/** The user allowed the app's notifications in the system settings. */
fun AnalyticsTracker.onNotificationsEnabled(setEvent: Boolean) = notificationsChanged(true, setEvent)

/** The user blocked the app's notifications in the system settings. */
fun AnalyticsTracker.onNotificationsDisabled(setEvent: Boolean) = notificationsChanged(false, setEvent)

/** Kept as a user property; with setEvent also logged as an event, like a channel's change. */
private fun AnalyticsTracker.notificationsChanged(allowed: Boolean, setEvent: Boolean) {
    // The user property is set on every call, even when no event is logged.
    setUserProperty("notifications_allowed", allowed.toString())
    if (setEvent) {
        logEvent("Notifications permission app system changed", mapOf("allowed" to allowed))
    }
}
