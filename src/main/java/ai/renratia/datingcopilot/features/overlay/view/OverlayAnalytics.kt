package ai.renratia.datingcopilot.features.overlay.view

import app.analytics.AnalyticsTracker

/** Logs an overlay event with its properties (as text, as the tracker sends them) through the app's analytics tracker. */
fun AnalyticsTracker.logEvent(eventName: String, properties: Map<String, Any?>) =
    AnalyticsTracker.trackEvent(this, eventName, properties.mapValues { it.value.toString() }, false, 124)
