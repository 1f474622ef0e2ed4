// The kinds of TraversalTask that no built screen runs yet, as the first commit had them; each issue
// moves the kinds it joins into TraversalTask.kt. Out of the build (README, "Left out of the build").
package app.core

import ai.renratia.datingcopilot.AppAccessibilityService
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.i0_2
import com.facebook.FacebookSdk
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Locale
import kotlin.jvm.internal.Ref
import app.appevents.EventFlusher
import app.appevents.FlushReason
import app.bubble.BubbleManager
import app.bubble.BubbleState
import app.bubble.RepliesAdapter
import app.capi.CapiMappings
import app.capi.EventField
import app.capi.EventParam
import app.capi.EventType
import app.capi.FieldMapping
import app.capi.Kind
import app.capi.PendingEvents
import app.capi.ResponseHandler
import app.compat.BackCompatCallbacks
import app.compat.ReflectCache
import app.components.AppComponents
import app.countdown.CountdownHolder
import app.crash.ErrorReporter
import app.environment.Environment
import app.events.SubscriptionEvent
import app.format.CapiFormat
import app.graph.GraphApi
import app.device.DeviceIdentifiers
import app.lottie.LottieHolder
import app.lottie.ResultHolder
import app.playback.ActionDispatcher
import app.playback.EventCallback
import app.replies.ReplyCallback
import app.replies.ReplyHolder
import app.mvp.fragment.PresenterFragment
import app.sdk.GraphRequest
import app.sdk.LogLevel
import app.storage.update
import app.companion.onboarding.SubscriptionsPresenter
import app.support.JsonHelpers
import app.support.LogLevelLogger
import app.support.SessionInfo
import app.tracking.MainThread
import app.tracking.ScheduledTask
import app.tracking.TrackingProperties
import app.billing.state.Trial24HourTimer
import app.utils.Closeables
import app.utils.Logger
import app.video.TextureHolder
import app.views.FragmentHolder
import app.views.ViewHolderW

/**
 * Runnable that performs one of several small tasks on [sl], chosen by [id].
 */
class TraversalTask (
    val sl: Any,
    val id: Int,
) : Runnable {
    /**
     * Each id expects its own type of sl, and a mismatched pair throws ClassCastException. Ids
     * with no branch, such as 7, 11 and 20, fall to else, which treats sl as a String.
     */
    override fun run() {
        when (id) {
    1 -> {
        // The element must be the package name as a String. The overlay is shown before tracking,
        // so a throw from showOverlay skips the analytics event.
        sl as Ref.ObjectRef<*>
        BubbleManager.showOverlay(false)
        val analytics = AppComponents.get().analytics()
        val packageName = sl.element as String
        analytics.track("Bubble shown automatically",
            TrackingProperties.of("package name" to packageName))
    }
    2 -> {
        sl as PresenterFragment
    }
    3 -> {
        sl as Trial24HourTimer
        // The clock is read once, so the elapsed time and the new trialStart come from the same
        // instant.
        val time = SystemClock.elapsedRealtime()
        sl.run {
            // This is the time since the last tick, or 0 on the first tick. It is measured on the
            // monotonic clock, so wall-clock changes do not affect it.
            val elapsed = trialStart?.let { (time - it) } ?: 0L
            trialStart = time
            // The counted time never falls below the wall-clock time since the trial started and
            // is capped at 24 hours. For example, 10 minutes counted plus a 2 minute tick gives 12
            // minutes, unless more wall-clock time has already passed since the start.
            countedTime = (countedTime + elapsed)
                .coerceAtLeast(System.currentTimeMillis() - trialStartTime.get())
                .coerceAtMost(86400000L)
            // Reporting happens once the unreported growth exceeds a minute, and once more when
            // the cap is first reached, so the final partial minute is not lost.
            if (countedTime - trialCountedTime.get() > 60000L
                || (countedTime == 86400000L && trialCountedTime.get() != 86400000L)) {
                // The delta is reported in hours, not the total. For example, 90 unreported
                // minutes gives 1.5.
                AppComponents.get().analytics().profile.set("trial 24h duration",
                    (countedTime - trialCountedTime.get()).toDouble() / 3600000L)
                trialCountedTime.update(countedTime)
            }
            // A running trial clears any pending scheduled tick, so two timers never run together.
            if (isTrialRunning()) {
                trialTimer?.let { timer ->
                    (timer.task as ScheduledTask?)?.let { task ->
                        MainThread.cancel(task)
                        timer.task = null
                    }
                    trialTimer = null
                }
            }
        }
        // This runs after the block on every tick, whether or not anything was reported.
        sl.recordTrialStart(false)
    }
    4 -> {
        sl as SubscriptionsPresenter
        // subscribeClicked separates a new purchase from a restore. Only a purchase sends a
        // SubscriptionEvent.
        if (sl.subscribeClicked) {
            val analytics = sl.analytics()
            analytics.track("Subscribed", analytics.currentProperties())
            val isTrial = analytics.getProperty(analytics.subscribeClickKey, "is trial")
            // Only the exact string "true" counts as a trial. A trial sends a different
            // subscription event code from a regular purchase.
            if (isTrial != null && "true" == isTrial) {
                SubscriptionEvent(22).send(AppComponents.get().settings())
            } else {
                SubscriptionEvent(21).send(AppComponents.get().settings())
            }
        } else {
            sl.analytics().track("Subscription restored")
        }
        // proceed() runs on both paths, after the analytics calls.
        sl.proceed()
    }
    5 -> {
        sl as CompanionActivity
        // A refresh needs no splash view and a busy flag. isBusy is cleared first, so running this
        // again before it is set again does nothing.
        if (sl.splashScreenView == null && sl.isBusy) {
            sl.refreshRequested = true
            sl.isBusy = false
            sl.presenter.refresh()
        }
    }
    6 -> {
        sl as RepliesAdapter
        RepliesAdapter.refreshSelection(sl)
    }
    8 -> {
        sl as androidx.activity.k_2
        sl.invalidateOptionsMenu()
    }
    9 -> {
        sl as androidx.activity.j_2
        sl.m?.run {
            run()
            sl.m = null
        }
    }
    10 -> {
        sl as androidx.activity.l_2
        androidx.activity.l_2.b(sl)
    }
    12 -> {
        sl as Activity
        if (!sl.isFinishing) {
            // From API 28, recreate() is used directly. Older versions try the relaunch path
            // through reflection first.
            if (Build.VERSION.SDK_INT >= 28) {
                sl.recreate()
            } else {
                // On API 27 the relaunch must go through the cached method, so this path needs
                // that method to exist.
                val shouldUseActivityRecreate = Build.VERSION.SDK_INT == 27
                val relaunchMethod = ReflectCache.method
                val recreated = ((!shouldUseActivityRecreate || relaunchMethod != null)
                    && (ReflectCache.field != null || ReflectCache.field2 != null)
                    && run {
                    try {
                        val mActivityToken = ReflectCache.map.get(sl) ?: return@run false
                        val mThis = ReflectCache.other.get(sl) ?: return@run false
                        val mUnregisterActivityLifecycle =
                            sl.application

                        val gest = BackCompatCallbacks(sl)
                        // The callbacks are registered before the relaunch so they can observe the
                        // restarted activity.
                        mUnregisterActivityLifecycle.registerActivityLifecycleCallbacks(gest)

                        val handler = ReflectCache.handler
                        handler.post(
                            androidx.appcompat.widget.j_2(gest, mActivityToken, 1))
                        try {
                            if (shouldUseActivityRecreate) {
                                // The arguments must match the cached method's parameters exactly.
                                // A mismatch throws, is caught below and ends in the plain
                                // recreate().
                                relaunchMethod!!.invoke(mThis,
                                    mActivityToken, null, null, 0, false, null, null,
                                    false, false)
                            } else {
                                sl.recreate()
                            }
                        } finally {
                            // The unregister is posted in finally, so it happens even when the
                            // relaunch throws.
                            handler.post(
                                androidx.appcompat.widget.j_2(
                                    mUnregisterActivityLifecycle,
                                    gest,
                                    2))
                        }
                        true
                    } catch (undeclared: Throwable) {
                        false
                    }
                })
                // Any failure above, including a missing token or field, falls back to a plain
                // recreate().
                if (!recreated) {
                    sl.recreate()
                }
            }
        }
    }
    13 -> {
        // "input_method" is the name behind Context.INPUT_METHOD_SERVICE.
        sl as View
        (sl.context.getSystemService("input_method") as InputMethodManager).showSoftInput(sl, 0)
    }
    14 -> {
        sl as i0_2
        // ON_PAUSE is dispatched first. ON_STOP follows only once the pause step has set n.
        if (sl.m == 0) {
            sl.n = true
            sl.q.e(Lifecycle.Event.ON_PAUSE)
        }
        if (sl.l == 0 && sl.n) {
            sl.q.e(Lifecycle.Event.ON_STOP)
            sl.o = true
        }
    }
    15 -> {
        CoreUtils.requireValue(sl)
        // This branch always ends in an exception, even when requireValue returns.
        throw NullPointerException()
    }
    16 -> {
        sl as ActionDispatcher
        // The time is read once, so the dispatch and its callback carry the same value. The
        // listeners are released only after dispatch returns.
        val eventTime = sl.current()
        sl.dispatch(eventTime, 1028, EventCallback(eventTime, 1))
        sl.listeners.release()
    }
    17 -> {
        sl as ReplyHolder
        // The done flag makes completion run once. Running this again does nothing.
        if (!sl.done) {
            sl.callback?.onComplete(sl.value)
            // A null callback still removes the holder and marks it done. A throw from onComplete
            // leaves it pending and not done.
            sl.owner.pending.remove(sl)
            sl.done = true
        }
    }
    18 -> {
        sl as ReplyCallback
        sl.deliver(null)
    }
    19 -> {
        sl as CountdownHolder
        synchronized(sl.lock) {
            // After release the count is left untouched. For example, with pendingCount 1, one run
            // completes the holder, and a second run takes the count to -1 and records a failure.
            if (!sl.released) {
                // The decrement happens under the lock. Reaching exactly zero completes the
                // holder, while going below zero records a failure instead of completing a second
                // time. The nested lock is the same monitor and re-enters it.
                sl.pendingCount--
                if (sl.pendingCount <= 0) {
                    if (sl.pendingCount < 0) {
                        val ise = IllegalStateException()
                        synchronized(sl.lock) {
                            sl.failure = ise
                        }
                    } else {
                        sl.complete()
                    }
                }
            }
        }
    }
    21 -> {
        sl as TextureHolder
        val surface = sl.surface
        if (surface != null) {
            // Players are detached from the surface before it is released.
            sl.listeners.forEach { callback -> callback.player.setSurface(null) }
        }
        // The texture and surface are released even when no surface was set. Both fields are then
        // nulled, so a second run releases nothing.
        sl.texture?.release()
        surface?.release()
        sl.texture = null
        sl.surface = null
    }
    22 -> {
        sl as FragmentHolder
        sl.setActive(false)
    }
    23 -> {
        sl as ViewHolderW
        sl.redraw()
    }
    24 -> {
        sl as InputStream
        Closeables.closeQuietly(sl)
    }
    25 -> {
        sl as LottieHolder
        val lock = sl.progressLock
        // With no layer, the lock is never touched.
        sl.layer?.let {
            try {
                lock.acquire()
                it.setProgress(sl.animator.value())
            } catch (ignored: InterruptedException) {
            } finally {
                lock.release()
            }
        }
    }
    26 -> {
        sl as ResultHolder
        // A null result does nothing. The listeners run while the monitor of sl is held.
        sl.result?.let { result ->
            val value = result.value
            if (value != null) {
                synchronized(sl) {
                    // The listeners are copied first, so a listener can add or remove listeners
                    // while it is being called.
                    for (listener in ArrayList(sl.successListeners)) {
                        listener.onResult(value)
                    }
                }
            } else {
                // A result with a null value is treated as a failure.
                val throwable = result.error
                synchronized(sl) {
                    val listeners = ArrayList(sl.failureListeners)
                    if (listeners.isEmpty()) {
                        Logger.warning("Lottie encountered an error but no failure listener was added:", throwable)
                    } else {
                        for (listener in listeners) {
                            listener.onResult(throwable)
                        }
                    }
                }
            }
        }
    }
    27 -> {
        sl as FlushReason
        // The flush is skipped once ErrorReporter has disabled the flusher. Any throwable is
        // recorded rather than propagated.
        if (!ErrorReporter.disabled(EventFlusher::class.java)) {
            try {
                EventFlusher.flush(sl)
            } catch (th: Throwable) {
                ErrorReporter.record(EventFlusher::class.java, th)
            }
        }
    }
    28 -> sendCapiEvents()
    else -> (sl as String).sendAppEventImport()
        }
    }

/**
 * Turns one GraphRequest into CAPI events, queues them and posts up to ten. The HTTP call blocks
 * the calling thread, so it must not run on the main thread.
 */
private fun sendCapiEvents() {
    val request = sl as GraphRequest
    val graphPathComponents = request.path?.split("/")
    // Path, credential and send failures are logged under DEVELOPER_ERRORS. Request data and
    // responses go under APP_EVENTS.
    val loggerCategory = LogLevel.DEVELOPER_ERRORS
    // The path must split into exactly two parts, such as "<id>/activities". A null path gives a
    // null size, which also fails the check and returns.
    if (graphPathComponents?.size != 2) {
        LogLevelLogger.error(loggerCategory, "CAPITransformerWebRequests",
            "\n GraphPathComponents Error when logging: \n%s", request)
        return
    }

    val url: String
    try {
        val credentials = PendingEvents.credentials
        // Reading credentials throws UninitializedPropertyAccessException until they have been
        // set. In that case nothing is queued or sent.
        url = "${credentials.host}/capi/${credentials.pixelId}/events"
    } catch (error: UninitializedPropertyAccessException) {
        LogLevelLogger.error(loggerCategory, "CAPITransformerWebRequests",
            "\n Credentials not initialized Error when logging: \n%s", error)
        return
    }

    // A null body gives a null list, so nothing is queued or sent.
    val eventList: List<Map<String, Any?>>? = request.body?.let { jsonObject ->
        val jsonMap = JsonHelpers.toMap(jsonObject).toMutableMap()
        // This is added to the map so the loop below sees the imported events under the
        // "custom_events" key.
        jsonMap["custom_events"] = request.customEvents as Any
        val builder = StringBuilder()
        for (key in jsonMap.keys) {
            builder.append(key)
            builder.append(" : ")
            builder.append(jsonMap[key])
            builder.append(System.getProperty("line.separator"))
        }
        LogLevelLogger.error(
            LogLevel.APP_EVENTS,
            "CAPITransformerWebRequests", "\nGraph Request data: \n\n%s \n\n",
            builder
        )

        val userData = mutableMapOf<String, Any?>()
        val appData = mutableMapOf<String, Any?>()
        val customEvents = mutableListOf<Map<String, Any?>>()
        val customData = mutableMapOf<String, Any?>()
        // The body must carry "event" as a string. A missing or non-string value makes this cast
        // throw, and nothing in this method catches it.
        val eventTypeString = jsonMap["event"] as String

        val matchParametersTransformer =
            when (eventTypeString == "MOBILE_APP_INSTALL") {
                true -> EventType.MOBILE_APP_INSTALL
                false -> when (eventTypeString == "CUSTOM_APP_EVENTS") {
                    true -> EventType.CUSTOM
                    false -> EventType.OTHER
                }
            }

        // Events that are neither install nor custom skip the mapping. They produce a null list,
        // so nothing is queued or sent for them.
        if (matchParametersTransformer != EventType.OTHER) {
            for ((key, value) in jsonMap) {
                // If two entries share a metaParameter, only the first in declaration order is
                // used.
                val match = FieldMapping.values().firstOrNull { metaParameter ->
                    (metaParameter.metaParameter == key)
                }
                if (match != null) {
                    val transformerType = CapiMappings.userAndAppData[match]
                    if (transformerType != null) {
                        // Routing depends on the section's ordinal: 0 goes to user_data and 1 goes
                        // to app_data. Reordering that enum changes where fields land.
                        when (transformerType.section.ordinal) {
                            0 -> {
                                // jsonMap will be key->value pairs of user_data if JSON is a non-array
                                if (match == FieldMapping.USER_DATA) {
                                    try {
                                        // The USER_DATA value must be a JSON object string, and
                                        // its keys are merged flat into userData. If parsing
                                        // fails, the error is logged and those keys are left out.
                                        val userDataContainer = JsonHelpers.toMap(JSONObject(value as String))
                                        userData.putAll(userDataContainer)
                                    } catch (e: JSONException) {
                                        LogLevelLogger.error(
                                            LogLevel.APP_EVENTS,
                                            "AppEventsConversionsAPITransformer",
                                            "\n transformEvents JSONException: \n%s\n%s",
                                            value,
                                            e)
                                    }
                                } else {
                                    CapiMappings.userAndAppData[match]?.capiField?.let { capiKey ->
                                        userData[capiKey.rawValue] = value
                                    }
                                }
                            }
                            1 -> {
                                CapiMappings.userAndAppData[match]?.capiField?.let { capiKey ->
                                    appData[capiKey.rawValue] = value
                                }
                            }
                        }
                    }
                } else {
                    val isCustomEventUser = (key == "custom_events")
                    // The import path is taken only for a custom event whose "custom_events" value
                    // is a string. Every other unmapped key is kept only if it matches an
                    // EventParam; the rest are dropped.
                    if (matchParametersTransformer != EventType.CUSTOM || !isCustomEventUser || value !is String) {
                        val eventParam = EventParam.values().firstOrNull { eventParam ->
                            (eventParam.metaParameter == key)
                        }
                        if (eventParam != null) {
                            customData[key] = value
                        }
                    } else {
                        // In this case, the transformer is handling an imported list of custom App Events
                        val paramList = mutableListOf<Map<String, Any?>>()
                        val parseFailed = try {
                            // Each array element is itself a JSON object string, so each one is
                            // parsed a second time.
                            for (item in JsonHelpers.toStringList(JSONArray(value))) {
                                paramList.add(JsonHelpers.toMap(JSONObject(item)))
                            }
                            false
                        } catch (error: JSONException) {
                            LogLevelLogger.error(
                                LogLevel.APP_EVENTS,
                                "AppEventsConversionsAPITransformer",
                                "\n transformEvents JSONException: \n%s\n%s",
                                value, error)
                            true
                        }
                        // If any one element fails to parse, the whole imported list is discarded,
                        // even the items already added to paramList.
                        if (!parseFailed && paramList.isNotEmpty()) {
                            val parsedEvents = mutableListOf<Map<String, Any?>>()
                            for (customEvent in paramList) {
                                val customDataContainer = mutableMapOf<String, Any?>()
                                val customEventTransformer = mutableMapOf<String, Any?>()
                                for (customEventParam in customEvent.keys) {
                                    val metaParameter = EventField.values().firstOrNull { eventField ->
                                        (eventField.metaParameter == customEventParam)
                                    }
                                    val transformerType = metaParameter?.let { CapiMappings.customEventFields[it] }
                                    if (metaParameter != null && transformerType != null) {
                                        val capiKey = transformerType.capiField
                                        val kind = transformerType.kind
                                        // Fields with a kind are nested under custom_data, and
                                        // only the CUSTOM_DATA kind is stored. Fields without a
                                        // kind go at the top level of the event.
                                        if (kind != null) {
                                            if (kind == Kind.CUSTOM_DATA) {
                                                // Both the field value and the result of convert
                                                // must be non-null. This cast sits outside any catch
                                                // here, so a null ends the whole send.
                                                customDataContainer[capiKey.parameter] =
                                                    CapiMappings.convert(customEvent[customEventParam] as Any,
                                                        customEventParam) as Any
                                            }
                                        } else {
                                            try {
                                                // A non-string event name throws ClassCastException,
                                                // which is caught below, and the name is then left
                                                // out.
                                                if (metaParameter == EventField.EVENT_NAME
                                                    && (customEvent[customEventParam] as String?) != null) {
                                                    var eventName = customEvent[customEventParam] as String
                                                    if (CapiMappings.standardEventNames.containsKey(eventName)) {
                                                        // Standard event names are swapped for their mapped
                                                        // names. A mapped entry with no name yields an empty
                                                        // event name.
                                                        eventName = CapiMappings.standardEventNames[eventName]?.capiParameter ?: ""
                                                    }
                                                    customEventTransformer[capiKey.parameter] = eventName
                                                } else if (metaParameter == EventField.EVENT_TIME
                                                    && (customEvent[customEventParam] as Int?) != null) {
                                                    // The event time must be an Int. Any other type
                                                    // throws ClassCastException, which is caught below,
                                                    // and the field is then left out.
                                                    customEventTransformer[capiKey.parameter] =
                                                        CapiMappings.convert(customEvent[customEventParam] as Any,
                                                            customEventParam) as Any
                                                }
                                            } catch (error: ClassCastException) {
                                                LogLevelLogger.error(
                                                    LogLevel.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                    "\n transformEvents ClassCastException: \n %s ",
                                                    CapiFormat.format(error)
                                                )
                                            }
                                        }
                                    }
                                }
                                // custom_data is attached only when it holds something. The event
                                // itself is still added, even if it is empty.
                                if (customDataContainer.isNotEmpty()) {
                                    customEventTransformer["custom_data"] = customDataContainer
                                }
                                parsedEvents.add(customEventTransformer)
                            }
                            // If custom (imported) App Events were parsed, compile events
                            customEvents.addAll(parsedEvents)
                        }
                    }
                }
            }
        }

        if (matchParametersTransformer != EventType.OTHER) {
            // install_timestamp is passed through as it is, with no type check.
            val timestamp = jsonMap["install_timestamp"]
            val transformedJson = mutableMapOf<String, Any?>().apply {
                // Prepare the constant portion of the transformed parameters
                put("action_source", "app")
                put("user_data", userData)
                put("app_data", appData)
                // These parameters are spread at the top level of every event, not under
                // custom_data.
                putAll(customData)
            }
            // Add parameters specific to each transformer class
            when (matchParametersTransformer) {
                // Without install_timestamp, an install produces no event at all.
                EventType.MOBILE_APP_INSTALL -> when (timestamp != null) {
                    true -> listOf(
                        mutableMapOf<String, Any?>().apply {
                            putAll(transformedJson)
                            put("event_name", "MobileAppInstall")
                            put("event_time", timestamp)
                        }
                    )
                    false -> null
                }
                // customEvents is filled only by the import path, so a custom event with no
                // imported list produces no events.
                EventType.CUSTOM -> when (customEvents.isNotEmpty()) {
                    true -> customEvents.map { customEvent: Map<String, Any?> ->
                        mutableMapOf<String, Any?>().apply {
                            // Each event's own keys are put last, so they override the shared keys
                            // of the same name.
                            putAll(transformedJson)
                            putAll(customEvent)
                        }
                    }
                    false -> null
                }
                else -> null
            }
        } else {
            null
        }
    }

    // Add new events to the queue, keep at most the newest 1000 and send up to 10 of them.
    eventList?.let { events ->
        PendingEvents.all.addAll(events)

        val maxELementsToRemove = maxOf(0, PendingEvents.all.size - 1000)
        if (maxELementsToRemove > 0) {
            // Only the newest 1000 queued events are kept; the oldest go first. With 1003 queued,
            // 3 are dropped from the front.
            PendingEvents.all = PendingEvents.all.drop(maxELementsToRemove) as MutableList<Map<String, Any?>>
        }

        // For example, with 25 queued, the first 10 are sent and 15 stay in the queue.
        val numSuccessAndDuplicates = minOf(
            PendingEvents.all.size,
            10)
        val batchEvents = PendingEvents.all.slice(0 until numSuccessAndDuplicates)
        // The batch is copied before these entries are cleared, so the queue no longer holds them
        // while the request runs. On a plain IOException below, the batch is only logged and never
        // reaches the response handler.
        PendingEvents.all.subList(0, numSuccessAndDuplicates).clear()

        val jsonEvents = JSONArray(batchEvents)
        val payloadMap = mutableMapOf<String, Any?>(
            "data" to jsonEvents,
            "accessKey" to PendingEvents.credentials.accessKey
        )
        val payload = JSONObject(payloadMap)

        // The logged copy is built from the map minus "accessKey", so the key never reaches the
        // log, but the sent payload still carries it.
        LogLevelLogger.error(
            LogLevel.APP_EVENTS, "CAPITransformerWebRequests",
            "\nTransformed_CAPI_JSON:\nURL: %s\n" +
                "FROM=========\n%s\n" +
                ">>>>>>TO>>>>>>\n%s" +
                "\n=============\n",
            url, request, JSONObject(payloadMap - "accessKey").toString(2))

        val conjson = payload.toString()
        val requestProperties = mapOf("Content-Type" to "application/json")
        // The handler gets the same batch that was just removed from the queue.
        val responseHandler = ResponseHandler(batchEvents, 0)

        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            for (name in requestProperties.keys) {
                connection.setRequestProperty(name, requestProperties[name])
            }
            // This is always true here because the method was set to POST above. It must be true
            // before outputStream is requested.
            connection.doOutput = connection.requestMethod == "POST" || connection.requestMethod == "PUT"
            // 60000 ms is one minute to connect.
            connection.connectTimeout = 60000
            val outputStream = BufferedOutputStream(connection.outputStream)
            val writer = BufferedWriter(
                OutputStreamWriter(outputStream, "UTF-8"))
            writer.write(conjson)
            writer.flush()
            writer.close()
            outputStream.close()
            val stringBuilder = StringBuilder()
            // The body is read only when the status code is in retryCodes. For any other code the
            // handler gets an empty string.
            if (PendingEvents.retryCodes.contains(connection.responseCode)) {
                BufferedReader(
                    InputStreamReader(connection.inputStream, "UTF-8")).use { br ->
                    var line: String?
                    while (br.readLine().also { line = it } != null) {
                        stringBuilder.append(line)
                    }
                }
            }
            val stringResults = stringBuilder.toString()
            LogLevelLogger.error(
                LogLevel.APP_EVENTS, "CAPITransformerWebRequests",
                "\nResponse Received: \n%s\n%s",
                stringResults,
                connection.responseCode
            )
            responseHandler.onResponse(stringResults, connection.responseCode)
        } catch (error: UnknownHostException) {
            LogLevelLogger.error(LogLevel.APP_EVENTS, "CAPITransformerWebRequests",
                "Connection failed, retrying: \n%s", error.toString())
            // An unknown host is reported to the handler as a 503 with no body. This catch must
            // stay before the IOException one, because UnknownHostException is a subclass and
            // would otherwise be swallowed there.
            responseHandler.onResponse(null, 503)
        } catch (error: IOException) {
            LogLevelLogger.error(loggerCategory, "CAPITransformerWebRequests",
                "Send to server failed: \n%s", error.toString())
        }
    }
}

/**
 * Asks the Graph API, under the path segment held in this string, whether app indexing is on, then
 * starts the sensor listener or clears pending to match.
 */
private fun String.sendAppEventImport() {

    // The disabled check comes first, so no request is built while DeviceIdentifiers is disabled.
    if (ErrorReporter.disabled(DeviceIdentifiers::class.java)) return

    // A throw before the response is applied leaves the enabled flag unchanged.
    try {
        val extJson = JSONArray()
        val sessionInfo = SessionInfo.get(FacebookSdk.getApplicationContext())
        extJson.put(Build.MODEL ?: "")
        // A missing session or attribution id puts an empty string, so the later entries keep
        // their positions.
        extJson.put(
            if (sessionInfo == null || sessionInfo.attributionId() == null) ""
            else sessionInfo.attributionId()
        )
        // The extinfo entries are positional, so their order must not change.
        extJson.put("0")
        extJson.put(if (Environment.isEnabled()) "1" else "0")

        var locale: Locale? = null
        // Any exception while reading the locale is ignored, and the default below is used
        // instead.
        try {
            locale = FacebookSdk.getApplicationContext().resources.configuration.locale
        } catch (ex: Exception) {
        }

        // If the context gives no locale, the default locale is used instead, so the language and
        // country entry is never skipped.
        if (locale == null) {
            locale = Locale.getDefault()
        }

        // For example, English in the US gives "en_US", and a locale with no country gives "en_".
        extJson.put(
            locale.language + "_" + locale.country
        )

        val extinfo = extJson.toString()
        Bundle().apply {
            putString("device_session_id", DeviceIdentifiers.getAnonymousId())
            putString("extinfo", extinfo)
        }.let { b ->
            val publishParamsRequest = GraphApi.request(String.format(Locale.US, "%s/app_indexing_session", this), b, null)
            val response = publishParamsRequest.execute()
            val result: JSONObject? = response.jsonObject
            // A missing response, or one without the flag, leaves the feature disabled.
            DeviceIdentifiers.enabled.set(result != null && result.optBoolean("is_app_indexing_enabled", false))
            // When enabled, the sensor listener starts only if one is set. When disabled, pending
            // is dropped.
            when (DeviceIdentifiers.enabled.get()) {
                false -> DeviceIdentifiers.pending = null
                else -> DeviceIdentifiers.sensorListener?.start()
            }
            // The initialized flag is reset once the answer has been applied, whether or not the
            // feature is enabled.
            DeviceIdentifiers.initialized = false
        }
    } catch (t: Throwable) {
        ErrorReporter.record(DeviceIdentifiers::class.java, t)
    }
}
}
