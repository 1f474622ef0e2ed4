/*
 * Sets up process-wide state when the app's main process starts, then keeps locale and display
 * state current. onCreate returns at once in any other process. Otherwise it publishes the App in
 * the companion, creates the component registry and makes sure a uuid is stored, because crash
 * reporting and updateDeviceIdentity then read that uuid with !!. It goes on to Branch, locale
 * formats, device identity, display metrics, the notification channel, an optional bubble and the
 * launch counter. onConfigurationChanged repeats the locale work only when the default locale
 * string changes, and the bubble layout work only when the configuration snapshot differs.
 */
package ai.renratia.datingcopilot

import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.text.TextUtils
import android.util.Log
import app.bubble.BubbleManager
import app.core.Factory
import app.bubble.ConfigSnapshot
import runtime.ParamsKt
import components.AppComponents
import config.FeatureFlags
import crash.CrashReporter
import format.FormatCache
import launch.BubbleStarter
import io.branch.referral.Branch
import io.branch.referral.BranchLogger
import io.branch.referral.BranchUtil
import org.json.JSONException
import org.json.JSONObject
import settings.Preferences
import storage.PreferenceWriter
import util.DateFormats
import app.analytics.ClipboardHelper
import util.ScreenType
import w9.c1_2
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

class App : Application() {
    /**
     * Default locale string as of the last refreshLocaleState call, and null until onCreate runs
     * in the main process. onConfigurationChanged compares it with the current default so it can
     * skip rebuilding the formats.
     */
    @JvmField
    var localeTag: String? = null

    override fun onCreate() {
        super.onCreate()

        val mainProcessName = applicationInfo.processName ?: packageName
        val myPid = android.os.Process.myPid()
        val activityManager = getSystemService("activity") as ActivityManager
        // If runningAppProcesses is null or has no entry for this pid, processName stays null.
        // That never equals the non-null mainProcessName, so the return below skips all
        // initialization.
        val processName = activityManager.runningAppProcesses
            ?.firstOrNull { it.pid == myPid }
            ?.processName

        // Only the main process initializes the app.
        if (processName != mainProcessName)
            return

        app = this
        instance = this
        serviceLocator = AppComponents.create(this)

        AppComponents.get()
        // A uuid is generated and persisted only when AppComponents.uuid() returns null. The later
        // !! reads of AppComponents.uuid() rely on it being set by this point.
        if (AppComponents.uuid() == null) {
            val newUuid = UUID.randomUUID().toString()
            PreferenceWriter.write(Preferences.uuid, newUuid)
        }

        val registry: AppComponents = AppComponents.get()
        val crashlytics = registry.getOrCreate(CrashReporter::class.java.name, Factory { CrashReporter(this) }) as CrashReporter
        AppComponents.get()
        val uuid = AppComponents.uuid()!!
        // Sets the uuid as a Crashlytics custom key; a rejected key only fails in debuggable builds.
        val crashlyticsController = crashlytics.core.controller
        try {
            crashlyticsController.metadata.customKeys.setCustomKey("uuid", uuid)
        } catch (e: IllegalArgumentException) {
            val context = crashlyticsController.context
            // A null context counts as not debuggable, so in that case the exception is logged and
            // startup continues.
            if (context != null && (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                throw e
            }
            Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
        }

        // Creates the Branch instance on first use.
        val branch = synchronized(Branch::class.java) {
            if (Branch.instance == null) {
                if (BranchUtil.isTestModeEnabled(this)) {
                    val message = Branch.testModeMessage
                    if (!TextUtils.isEmpty(message)) {
                        Log.i("BranchSDK", message)
                    }
                    BranchLogger.loggingEnabled = true
                }
                val deferInit = BranchUtil.getDeferInitForPluginRuntimeConfig(this)
                BranchLogger.log("deferInitForPluginRuntime $deferInit")
                Branch.deferInitForPluginRuntime = deferInit
                if (deferInit) {
                    Branch.disableAutoSessionInitialization = deferInit
                }
                BranchUtil.useTestKey = BranchUtil.checkTestMode(this)
                // The instance is stored and its lifecycle callbacks are registered while the
                // class lock is still held. A thread entering the block later finds
                // Branch.instance set and skips creation.
                val created = Branch.getBranchInstance(this, BranchUtil.readBranchKey(this))
                Branch.instance = created
                Branch.registerActivityLifecycle(created, this)
            }
            Branch.instance
        }
        branch.a_3 = true

        refreshLocaleState()
        updateDeviceIdentity()

        BubbleManager.initDisplayMetrics()

        initNotificationChannel()

        // The flag is read only when overlay permission is held, because && stops at a false first
        // operand. Its value is cast to Boolean, so a non-Boolean value throws.
        if (ParamsKt.hasOverlayPermission() && (FeatureFlags.bubbleEnabled.read() as Boolean)) {
            ParamsKt.showBubble()
        }

        AppComponents.get().initialize()

        val launchState = AppComponents.get().launchState()
        val appStarts = launchState.appStarts
        // Reads the start counter, adds one and writes it back, so a stored 4 becomes 5. This
        // happens before the app-start listener is notified.
        PreferenceWriter.write(appStarts, (appStarts.read() as Number).toInt() + 1)

        AppComponents.get().appStartListener().onAppStart()

        if (!launchState.suppressed) {
            if (launchState.shouldAutoStart()) {
                BubbleStarter.start(AppComponents.get().bubbleController(), false, true, 1)
            }
        }
    }

    /**
     * Creates the ShowBubble channel only when no channel with that id exists. Later starts leave
     * an existing channel as it is, whatever its name and importance. A new channel gets low
     * importance and no badge.
     */
    private fun initNotificationChannel() {
        val channels = ParamsKt.getNotificationManager().notificationChannels

        if (!channels.map { it.id }.contains("ShowBubble"))
            ParamsKt.getNotificationManager().createNotificationChannel(
                NotificationChannel(
                    "ShowBubble",
                    AppComponents.get().context.getString(R.string.notification_channel_name_show_bubble),
                    NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setShowBadge(false)
                }
            )

    }

    /**
     * Derives a screen type and two hashed ids and sets them as analytics user properties. It
     * identifies the Mixpanel user by the hashed Android id and registers all three values as
     * Mixpanel super properties. A stored uuid is required, since AppComponents.uuid() is read
     * with !!.
     */
    fun updateDeviceIdentity() {
        val deviceType = AppComponents.get().context.resources.configuration.smallestScreenWidthDp.let {
            when {
                // Buckets by smallestScreenWidthDp: 800 and exactly 720 give Tablet10, 650 and 600
                // give Tablet7, and 411 gives Phone. The chosen enum is sent as its string.
                it >= 720 -> ScreenType.Tablet10
                it >= 600 -> ScreenType.Tablet7
                else -> ScreenType.Phone
            }
        }.toString()

        AppComponents.get()
        // Both ids pass through ClipboardHelper.md5 before use, so analytics and Mixpanel receive
        // the hashed values.
        val distinctIdUuid = ClipboardHelper.md5(AppComponents.uuid()!!)

        val androidId = ClipboardHelper.getAndroidId(this)
        val distinctIdDeviceId = ClipboardHelper.md5(androidId)

        AppComponents.get().analytics().setUserProperty("screen_type", deviceType)
        AppComponents.get().analytics().setUserProperty("uuid", distinctIdUuid)
        AppComponents.get().analytics().setUserProperty("device_id", distinctIdDeviceId)

        // Identifies the Mixpanel user by the hashed device id, keeping the previous id as the anonymous one.
        val mixpanel = AppComponents.get().mixpanel()
        // Besides opt-out, a distinct id starting with '$device:' also leaves this labelled block
        // early, which skips people.identify too.
        run identify@{
            // When mixpanel.hasOptedOut() is true, identify is skipped, but the super properties below are
            // still registered.
            if (mixpanel.hasOptedOut()) {
                return@identify
            }
            synchronized(mixpanel.identity) {
                val identity = mixpanel.identity
                val previousId = synchronized(identity) {
                    if (!identity.loaded) {
                        identity.load()
                    }
                    identity.distinctId
                }
                // When the hashed device id already is the distinct id, as on a later start on the
                // same device, the identity is left unchanged and only people.identify runs.
                if (distinctIdDeviceId != previousId) {
                    if (distinctIdDeviceId.startsWith("\$device:")) {
                        c1_2.g("MixpanelAPI.API", "Can't identify with '\$device:' distinct_id.")
                        return@identify
                    }
                    val idIdentity = mixpanel.identity
                    synchronized(idIdentity) {
                        if (!idIdentity.loaded) {
                            idIdentity.load()
                        }
                        idIdentity.distinctId = distinctIdDeviceId
                        idIdentity.write()
                    }
                    val anonIdentity = mixpanel.identity
                    synchronized(anonIdentity) {
                        if (!anonIdentity.loaded) {
                            anonIdentity.load()
                        }
                        // The anonymous id is filled in only while it is still null. If the
                        // distinct id changes again later, the first previous id is kept.
                        if (anonIdentity.anonymousId == null) {
                            anonIdentity.anonymousId = previousId
                            anonIdentity.hadPersistedDistinctId = true
                            anonIdentity.write()
                        }
                    }
                    val userIdentity = mixpanel.identity
                    synchronized(userIdentity) {
                        if (!userIdentity.loaded) {
                            userIdentity.load()
                        }
                        userIdentity.identified = true
                        userIdentity.write()
                    }
                    // The $identify event carries the previous id as $anon_distinct_id. A
                    // JSONException here is caught, so people.identify below still runs.
                    try {
                        val payload = JSONObject()
                        payload.put("\$anon_distinct_id", previousId)
                        mixpanel.track("\$identify", payload)
                    } catch (e: JSONException) {
                        c1_2.g("MixpanelAPI.API", "Could not track \$identify event")
                    }
                }
                mixpanel.people.identify(distinctIdDeviceId)
            }
        }

        AppComponents.get().mixpanel().people.registerSuperPropertiesMap(mapOf(
            "screen_type" to deviceType,
            "uuid" to distinctIdUuid,
            "device_id" to distinctIdDeviceId,
        ))
    }

    /**
     * Records the default locale string, clears the three cached number formats and rebuilds the
     * date formats for the current default locale. onCreate calls it at start, and
     * onConfigurationChanged calls it when the locale string differs from localeTag.
     */
    fun refreshLocaleState() {
        localeTag = Locale.getDefault().toString()
        FormatCache.numberFormat.remove()
        FormatCache.currencyFormat.remove()
        FormatCache.percentFormat.remove()
        // Recreates the locale-dependent date formats.
        synchronized(DateFormats.lock) {
            // All six formats are replaced under DateFormats.lock. Code that also synchronizes on
            // that lock sees either the whole old set or the whole new set.
            DateFormats.dayMonth = SimpleDateFormat("d MMMM", Locale.getDefault())
            DateFormats.day = SimpleDateFormat("d", Locale.getDefault())
            DateFormats.month = SimpleDateFormat("MMMM", Locale.getDefault())
            DateFormats.dayMonthYear = SimpleDateFormat("d MMMM, yyyy", Locale.getDefault())
            DateFormats.dayShortMonthYear = SimpleDateFormat("d MMM yyyy", Locale.getDefault())
            DateFormats.dayShortMonth = SimpleDateFormat("d MMM", Locale.getDefault())
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // For example, localeTag 'en_US' with a new default of 'de_DE' rebuilds the formats, while
        // a rotation with the locale unchanged skips this.
        if (Locale.getDefault().toString() != localeTag) {
            refreshLocaleState()
        }

        val snapshot = ConfigSnapshot(newConfig)
        // ConfigSnapshot equality decides whether bubble state is redone. The snapshot stored is
        // built from BubbleManager.resources' configuration, not from newConfig. cachedLayout is
        // cleared last, after the layout is recalculated.
        if (BubbleManager.lastConfig != snapshot) {
            BubbleManager.lastConfig = ConfigSnapshot(BubbleManager.resources.configuration)
            BubbleManager.initDisplayMetrics()
            BubbleManager.recalculateLayout()
            BubbleManager.cachedLayout = null
        }
    }

    companion object {
        /**
         * Set only in the main process's onCreate. Reading it before then, or in another process,
         * throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var app: App

        @JvmStatic
        lateinit var serviceLocator: AppComponents

        /** The same App as [app], under the name app.core code reads; null before onCreate. */
        @JvmField
        var instance: App? = null
    }
}
