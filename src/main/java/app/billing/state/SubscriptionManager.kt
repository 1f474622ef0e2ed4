/*
 * Keeps the billing connection and subscription status and publishes them through the ready,
 * errorInfo and dispatch members it inherits from ActionDispatcher. connect() decides whether to
 * start setup, report a dropped client, report a needed store update, or launch a refresh. The
 * query methods turn billing callbacks into suspend calls with CompletableDeferred, then hand each
 * result to a job launched on Main in the caller's scope. The connecting, pendingAccess and
 * pendingRefresh flags are shared with ResetSubscriptionJob, which clears them. The offer lookups
 * choose a plan from productDetails according to the price-tier flags.
 */
package app.billing.state

import ai.renratia.datingcopilot.App
import ai.renratia.datingcopilot.R
import android.text.TextUtils
import base.ActionDispatcher
import com.android.billingclient.api.Purchase
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzb
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.preference.BooleanPreference
import app.preference.Preference
import app.analytics.AnalyticsTracker
import common.ErrorInfo
import components.AppComponents

class SubscriptionManager : ActionDispatcher() {
    @JvmField val scope: CoroutineScope
    @JvmField val repository: JobRepository

    /**
     * True while a connect attempt is in flight; refreshState copies it into ready, and
     * ResetSubscriptionJob clears it.
     */
    @JvmField var connecting = false
    /**
     * Holds the checkAccess value of the connect call in flight, so that a later connect(false)
     * can queue a refresh.
     */
    @JvmField var pendingAccess = false
    /**
     * Set when connect(false) arrives during a connect started with checkAccess=true;
     * ResetSubscriptionJob reruns the access check for it before clearing it.
     */
    @JvmField var pendingRefresh = false
    /**
     * Created lazily by connect and then reused; every method below that reads billingClient!!
     * throws if connect has not run first.
     */
    @JvmField var billingClient: i5.b_2? = null
    @JvmField var productDetails: i5.n_2? = null
    @JvmField val wasSubscribedPref: Preference

    /**
     * Once true, connect skips setup and checks client.b() instead; the false branch of that check
     * resets this flag along with every cached result.
     */
    @JvmField var connected = false
    /**
     * Null means not yet known; isReady needs a non-null value, and hasFullAccess counts only
     * true.
     */
    @JvmField var cachedPurchase: Boolean? = null
    @JvmField var cachedTrial: Boolean? = null
    @JvmField var plansLoaded = false

    // The remote pricing config (reduced price, high price, trial switch) is not in the tree; until
    // it is, the default price tier with the 3-day trial is offered.
    @JvmField var reducedPrice = false
    @JvmField var highPriceEnabled = false
    @JvmField var trialDisabled = false

    /**
     * The repository is assigned at once, while RepositoryInitJob fills it on a separate IO scope,
     * so callers can reach it before that job has finished.
     */
    init {
        App.app
        wasSubscribedPref = BooleanPreference("isWasSubscribed", false)
        val ioScope = CoroutineScope(Dispatchers.IO)
        scope = CoroutineScope(Dispatchers.Main)
        val repo = JobRepository()
        ioScope.launch { RepositoryInitJob(repo).run(this) }
        repository = repo
    }

    /**
     * Drops the plans and the cached purchase and trial status, which makes isReady false, then
     * publishes the store-update error. connect and response code 3 both lead here.
     */
    fun setPlayStoreUpdateRequired() {
        productDetails = null
        plansLoaded = false
        cachedPurchase = null
        cachedTrial = null
        errorInfo = ErrorInfo(R.string.subscriptions_play_store_update_required)
        notifyChanged()
    }

    /**
     * A call made while connecting returns early. Example: connect(true) is running and
     * connect(false) arrives; connecting is true, checkAccess is false and pendingAccess is true,
     * so pendingRefresh becomes true and nothing else happens.
     */
    fun connect(checkAccess: Boolean) {
        if (connecting) {
            if (!checkAccess && pendingAccess) pendingRefresh = true
            return
        }
        pendingAccess = checkAccess

        // The new client is given a PurchaseUpdateListener bound to this manager and stored, so
        // later calls reuse it.
        val client = billingClient ?: run {
            val created = i5.b_2(AppComponents.get().getContext(), PurchaseUpdateListener(this))
            billingClient = created
            created
        }
        // Clears any earlier error before a branch is chosen, so only the branch taken can set a
        // new one.
        errorInfo = null

        // First connect: the loading state is published before BillingSetupListener is handed to
        // the client, because that listener answers later.
        if (!connected) {
            connecting = true
            refreshState(false)
            client.d(BillingSetupListener(this, checkAccess))
        } else if (!client.b()) {
            connected = false
            productDetails = null
            plansLoaded = false
            cachedPurchase = null
            cachedTrial = null
            connecting = false
            pendingAccess = false
            pendingRefresh = false
            showError()
        } else if (isSubscribed()) {
            connecting = false
            setPlayStoreUpdateRequired()
        } else {
            // Normal path: publish loading, then restore purchases through the manager's own task
            // scope.
            connecting = true
            refreshState(false)
            launchRefresh(checkAccess)
        }
    }

    /**
     * Maps a purchase response code to the error shown: 2 and 12 give ErrorInfo(true), 3 gives the
     * store-update message, and any other code gives the generic error. Every code is logged to
     * analytics afterwards.
     */
    fun onPurchaseResponse(code: Int) {
        when (code) {
            2, 12 -> {
                errorInfo = ErrorInfo(true)
                notifyChanged()
            }

            3 -> {
                setPlayStoreUpdateRequired()
            }

            else -> {
                showError()
            }
        }

        AppComponents.get().analytics().logBillingError(code)
    }

    /**
     * When isSubscribed is true, returns false without a query and launches RefreshPurchasesJob.
     * Otherwise it queries details for the "unlimited_access" subs product and returns true only
     * when the result code is 0. The follow-up job is launched rather than awaited, so it may run
     * after this returns.
     */
    suspend fun checkUnlimitedAccess(jobScope: CoroutineScope): Boolean {
        if (isSubscribed()) {
            jobScope.launch(Dispatchers.Main) { RefreshPurchasesJob(this@SubscriptionManager).run() }
            return false
        } else {
            val product = i5.s_2(0)
            product.a = "unlimited_access"
            product.b = "subs"

            val params = i5.u_2(listOf(product.a()))

            val client = billingClient!!
            val deferred = CompletableDeferred<i5.p_2>()
            client.c(params) { result, details -> deferred.complete(i5.p_2(result, details)) }
            val res = deferred.await()

            return if (res.a.a == 0) {
                jobScope.launch(Dispatchers.Main) { FindUnlimitedAccessJob(this@SubscriptionManager, res).run() }
                true
            } else {
                jobScope.launch(Dispatchers.Main) { HandleRestoredPurchaseJob(this@SubscriptionManager, res).run() }
                false
            }
        }
    }

    suspend fun restorePurchases(jobScope: CoroutineScope): Boolean {
        if (isSubscribed()) {
            jobScope.launch(Dispatchers.Main) { RefreshPurchasesJob(this@SubscriptionManager).run() }
            return false
        }
        val client = billingClient!!
        val result = CompletableDeferred<i5.q_2>()
        val callback = i5.c_2(result)

        // Queries owned subscriptions; every failure path still answers through the callback
        if (!client.b()) {
            val failure = i5.c0_2.j
            callback.b(failure, zzaf.zzk())
        } else if (TextUtils.isEmpty("subs")) {
            zzb.zzk("BillingClient", "Please provide a valid product type.")
            val failure = i5.c0_2.e
            callback.b(failure, zzaf.zzk())
        } else {
            client.queryPurchasesAsync("subs", callback)
        }

        val res = result.await()
        if (res.a.a != 0) {
            jobScope.launch(Dispatchers.Main) { ClearSubscriptionJob(this@SubscriptionManager, res).run() }
            return false
        }

        // processPurchases suspends while it acknowledges, so true is returned only after those
        // calls, but before the SyncStateJob it launches has run.
        processPurchases(res.b, jobScope)
        return true
    }

    /**
     * Returns true only when the purchase is purchased, not yet acknowledged, and the acknowledge
     * call answers with code 0. A missing "acknowledged" key counts as already acknowledged, so
     * such purchases are skipped.
     */
    suspend fun purchase(purchase: Purchase): Boolean {
        // A stored purchase state of 4 is reported as pending (2), anything else as purchased (1)
        if ((if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) != 1) return false
        val json = purchase.c
        if (json.optBoolean("acknowledged", true)) return false

        val client = billingClient!!
        // Reads "token" and falls back to "purchaseToken"; optString gives an empty string when
        // both are missing, which becomes null and throws to the caller.
        val token = json.optString("token", json.optString("purchaseToken")).ifEmpty { null }
            ?: throw IllegalArgumentException("Purchase token must be set")
        val params = i5.a_2(0)
        params.b = token

        val acknowledged = CompletableDeferred<i5.i_2>()
        client.acknowledgePurchase(params) { acknowledged.complete(it) }
        val result: i5.i_2 = acknowledged.await()
        if (result.a != 0) return false

        val analytics = AppComponents.get().analytics()
        AnalyticsTracker.trackEvent(analytics, "Purchase acknowledged", analytics.purchaseProperties(), false, 124)

        return true
    }

    /**
     * Example: two matching purchases, the first autoRenewing and the second not, give
     * hasUnlimitedAccess=true and autoCancelling=true, because the last match wins. A missing
     * autoRenewing key counts as cancelling. An empty list sends false/false to SyncStateJob.
     */
    suspend fun processPurchases(purchases: List<Purchase>, jobScope: CoroutineScope) {
        var hasUnlimitedAccess = false
        var autoCancelling = false

        for (purchase in purchases) {
            val state = if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2

            if (state == 1 && purchase.a().contains("unlimited_access")) {
                hasUnlimitedAccess = true
                autoCancelling = !purchase.c.optBoolean("autoRenewing")

                if (!purchase.c.optBoolean("acknowledged", true)) {
                    // The result is ignored, so access still counts when the acknowledgement
                    // fails.
                    this.purchase(purchase)
                }
            }
        }

        jobScope.launch(Dispatchers.Main) {
            SyncStateJob(this@SubscriptionManager, hasUnlimitedAccess, autoCancelling).run()
        }
    }

    /**
     * Launches on the manager's own Main scope, not on the caller's, so the task is not a child of
     * the caller and is not cancelled with it.
     */
    fun launchTask(block: suspend CoroutineScope.() -> Unit) {
        scope.launch { LaunchScopeJob(this@SubscriptionManager, block, null).run(this) }
    }

    /** Runs one of the Java state jobs (each a [Runnable]) on Main, in turn with the other tasks. */
    fun launchJob(job: Runnable) = launchTask { job.run() }

    /** Restores purchases (and loads the plans) on the connected client, see [RefreshJob]. */
    fun launchRefresh(checkAccess: Boolean) = launchTask { RefreshJob(this@SubscriptionManager, checkAccess).run() }

    /** Handles a purchase flow's purchases (from [PurchaseUpdateListener]) off the main thread. */
    fun handlePurchases(purchases: List<Purchase>) = launchTask {
        // The inner withContext scope is passed on, so the SyncStateJob that processPurchases
        // launches is its child, and this task ends only after that job does.
        withContext(Dispatchers.IO) { processPurchases(purchases, this) }
    }

    // The same members under the names other callers use.
    @JvmField val wasSubscribed: Preference = wasSubscribedPref

    /** Full access: a known active subscription (the gate lets it through without further checks). */
    fun hasFullAccess(): Boolean = cachedPurchase == true
    /**
     * Each Product/Offer pair returns the same lookup; the two names are interchangeable.
     */
    fun getWeeklyTrialProduct(): i5.m_2? = weeklyTrialOffer()
    fun getWeeklyTrialOffer(): i5.m_2? = weeklyTrialOffer()
    fun getWeeklyProduct(): i5.m_2? = weeklyOffer()
    fun getWeeklyOffer(): i5.m_2? = weeklyOffer()
    fun getAnnualProduct(): i5.m_2? = yearlyOffer()
    fun getAnnualOffer(): i5.m_2? = yearlyOffer()
    suspend fun queryUnlimitedAccess(jobScope: CoroutineScope): Boolean = checkUnlimitedAccess(jobScope)

    // True when subscriptions or product details are not supported on this device
    fun isSubscribed(): Boolean {
        val subscriptionResult = billingClient!!.a("subscriptions")
        if (subscriptionResult.a != 0) {
            AppComponents.get().analytics().logBillingError(subscriptionResult.a)
            return true
        }

        val product = billingClient!!.a("fff")
        if (product.a != 0) {
            AppComponents.get().analytics().logBillingError(product.a)
        }
        return product.a != 0
    }

    /** Tells the subscribers the current state: loading while a connect runs, else done or failed. */
    fun refreshState(@Suppress("UNUSED_PARAMETER") force: Boolean) {
        ready = connecting
        dispatch()
    }

    fun notifyChanged() = refreshState(false)

    fun showError() {
        errorInfo = ErrorInfo(false)
        refreshState(false)
    }

    /**
     * setPlayStoreUpdateRequired and the dropped-client branch clear the plans and the purchase
     * status, so either one makes this false.
     */
    fun isReady(): Boolean {
        return connected && plansLoaded && cachedPurchase != null
    }

    /**
     * reducedPrice takes priority over highPriceEnabled; the default tier applies when both are
     * false. The method picks the entry whose a is the tier's yearly plan and whose b is null, or
     * returns null when productDetails is null or has no such entry.
     */
    fun yearlyOffer(): i5.m_2? {
        return if (reducedPrice) {
            productDetails?.i?.firstOrNull { it.a == "subscription-39-99-year-base-plan" && it.b == null }
        } else if (highPriceEnabled) {
            productDetails?.i?.firstOrNull { it.a == "subscription-79-99-year-base-plan" && it.b == null }
        } else {
            productDetails?.i?.firstOrNull { it.a == "subscription-59-99-year-base-plan" && it.b == null }
        }
    }

    /**
     * Uses the same tier order as yearlyOffer, but matches the tier's weekly plan together with
     * the trial value of b; returns null at once when trialDisabled.
     */
    fun weeklyTrialOffer(): i5.m_2? {
        if (trialDisabled) return null
        return if (reducedPrice) {
            productDetails?.i?.firstOrNull {
                it.a == "subscription-3-99-week-base-plan" && it.b == "subscription-week-base-plan-3-days-trial"
            }
        } else if (highPriceEnabled) {
            productDetails?.i?.firstOrNull {
                it.a == "subscription-7-99-week-base-plan" && it.b == "subscription-week-base-plan-3-days-trial"
            }
        } else {
            productDetails?.i?.firstOrNull {
                it.a == "subscription-5-99-week-base-plan" && it.b == "subscription-week-base-plan-3-days-trial"
            }
        }
    }

    /**
     * Matches only entries whose b is null, so it never returns the trial entry that
     * weeklyTrialOffer picks.
     */
    fun weeklyOffer(): i5.m_2? {
        return if (reducedPrice) {
            productDetails?.i?.firstOrNull { it.a == "subscription-3-99-week-base-plan" && it.b == null }
        } else if (highPriceEnabled) {
            productDetails?.i?.firstOrNull { it.a == "subscription-7-99-week-base-plan" && it.b == null }
        } else {
            productDetails?.i?.firstOrNull { it.a == "subscription-5-99-week-base-plan" && it.b == null }
        }
    }
}
