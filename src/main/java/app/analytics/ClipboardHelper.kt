/*
 * Collects static Android helpers for opening the market page, clipboard copy, main-thread
 * posting, dp-to-pixel conversion, coroutine launching, query parsing, MD5 hashing, package info,
 * and keyboard and toolbar queries. Each is @JvmStatic, so Java callers can call it without the
 * object instance. The object's init creates the main-looper handler that post, postDelayed and
 * removeCallbacks share, while mainHandler is built as a separate Handler. The coroutine helpers
 * run their blocks inside the AppComponents scope through ScopedBlockRunner or DelayedBlockRunner.
 */
package app.analytics

import ai.renratia.datingcopilot.App

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import app.mvp.fragment.BaseActivity
import app.presenter.Presenter

import androidx.appcompat.R

import components.AppComponents

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import reporting.ErrorReporter

object ClipboardHelper {

    @JvmStatic
    fun openPlayStore(
            appId: String, presenter: Presenter,
            requestCode: Int?
    ) {
        // A non-null requestCode starts the view intent for a result and a null one starts it
        // plainly. If no activity handles the market scheme, nothing happens.
        val uri = Uri.parse("market://details?id=$appId")
        try {
            requestCode?.run {
                presenter.startActivityForResult(Intent(Intent.ACTION_VIEW, uri), requestCode)
            } ?: presenter.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (ignored: ActivityNotFoundException) { }
    }

    @JvmStatic
    fun isSamsung() = Build.BRAND.equals("samsung", true) || Build.MANUFACTURER.equals("samsung", true)

    //Clipboard
    @JvmStatic
    fun copyToClipboard(context: ContextWrapper, label: String, text: String) =
            context.getSystemService(Context.CLIPBOARD_SERVICE).let { service ->
                (service as ClipboardManager).setPrimaryClip(ClipData.newPlainText(label, text))
            }

    /**
     * This is set only in init. If the Handler constructor throws there, it stays unset, and post,
     * removeCallbacks and postDelayed then throw on access.
     */
    lateinit var handler: Handler

    init {
        try {
            handler = Handler(Looper.getMainLooper())
        } catch (ignored: RuntimeException) { }
    }
    @JvmStatic
    fun post(runnable: Runnable) { handler.post(runnable) }
    @JvmStatic
    fun removeCallbacks(runnable: Runnable) {
        // This removes only callbacks queued through this handler, not ones posted to mainHandler.
        handler.removeCallbacks(runnable)
    }
    @JvmStatic
    fun postDelayed(runnable: Runnable, delayMillis: Long) {
        handler.postDelayed(runnable, delayMillis)
    }

    /**
     * Adding 0.5 away from zero before toInt truncates rounds half away from zero. With density
     * 1.5, dp 3 gives 4.5 + 0.5 = 5 and dp -3 gives -5.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Int) =
            (context.getResources().displayMetrics.density * dp + (if (dp < 0) -0.5f else 0.5f)).toInt()
    /**
     * The result is not rounded, so density 2.625 and dp 10 give 26.25.
     */
    @JvmStatic
    fun dpToPxFloat(context: Context, dp: Int) =
            dp * context.getResources().displayMetrics.density

    /**
     * Running some code in the app's coroutine scope on the main thread
     * @param block code with no return type
     */
    @JvmStatic
    fun launchInBackground(block: suspend CoroutineScope.() -> Unit) {
        // Main.immediate runs the block at once when the caller is already on the main thread,
        // instead of queueing it. The Job is not returned, so callers can't cancel it.
        AppComponents.get().scope.launch(Dispatchers.Main.immediate) { ScopedBlockRunner(block).run(this) }
    }

    /**
     * This launches on the scope's own dispatcher. Cancelling the returned Job during the wait
     * stops the block from running, and a time of zero or less skips the wait.
     */
    @JvmStatic
    fun runDelayed(timeMillis: Long, block: suspend CoroutineScope.() -> Unit): Job =
            AppComponents.get().scope.launch { DelayedBlockRunner(timeMillis, block).run(this) }

    /** Get query params from uri */
    @JvmStatic
    fun getQueryParamsMap(uri: Uri): Map<String, String> = try {
        val names = uri.queryParameterNames
        buildMap(names.size) {
            // Only the first value of a repeated key is kept, so ?a=1&a=2 gives a=1. Any exception
            // is reported and gives an empty map.
            for (key in names) put(key, uri.getQueryParameters(key)[0])
        }
    } catch (ex: Exception) {
        ErrorReporter.report("CommonUtils", ex, "getAttributesFromUri", arrayOf(uri.toString()), true)
        emptyMap()
    }

    /** Gives unique identifier for this device. */
    @JvmStatic
    fun getAndroidId(context: Context): String =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    /** Returns md5 Hash. */
    @JvmStatic
    fun md5(s: String): String = try {
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters. The
        // input is encoded with Kotlin's default UTF-8.
        MessageDigest.getInstance("MD5").digest(s.toByteArray())
                .joinToString("") { "%02x".format(it) }
    } catch (ex: NoSuchAlgorithmException) {
        throw RuntimeException("CommonUtils getMd5Hash", ex)
    }

    /** Get package name */
    @JvmStatic
    fun packageName(context: Context): String =  context.packageName

    /** Get class name */
    @JvmStatic
    fun getClassName(`object`: Any) = `object`::class.java.name

    /** get app version code */
    @JvmStatic
    fun getVersionCode(app: App) = try {
        app.packageManager.getPackageInfo(app.packageName, 0)
                .versionCode
    } catch (ex: PackageManager.NameNotFoundException) {
        throw RuntimeException("CommonUtils + getVersionCode", ex)
    }

    /** get app version */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName!!
    } catch (ex: PackageManager.NameNotFoundException) {
        throw RuntimeException("CommonUtils getVersionName", ex)
    }

    /** Hides keyboard */
    @JvmStatic
    fun hideKeyboard(activity: BaseActivity) {
        val currentFocus = activity.currentFocus
        // The keyboard is hidden only when the focused view is an EditText. With no focus or
        // another view type, nothing changes.
        if (currentFocus?.let { view -> view is EditText } == true) {
            currentFocus.apply {
                context.getSystemService(Context.INPUT_METHOD_SERVICE)
                        .let { service ->
                            (service as InputMethodManager)
                                    .hideSoftInputFromWindow(windowToken, 0)
                        }
            }
        }
    }

    /** Get height of ToolBar */
    @JvmStatic
    fun getActionBarHeight(activity: BaseActivity) =
            TypedValue().also {
                // This resolves the theme's actionBarSize attribute to a resource id, then reads
                // that dimension in whole pixels.
                activity.theme.resolveAttribute(R.attr.actionBarSize, it, true)}
                        .let { value ->
                    activity.resources.getDimensionPixelSize(value.resourceId)
                }

    // ---- the names other callers use for the helpers above ----

    /** The main-thread Handler (the same one as [handler]). */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /** dp (fractional) to whole pixels, rounded as [dpToPx]. */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float) =
            (context.resources.displayMetrics.density * dp + (if (dp < 0) -0.5f else 0.5f)).toInt()

    /** The screen's height in pixels. */
    @JvmStatic
    fun screenHeight(context: Context) = context.resources.displayMetrics.heightPixels

    /** The full height of the display in pixels, system bars included. */
    @JvmStatic
    fun realScreenHeight(context: Context) = android.util.DisplayMetrics().also {
        (context.getSystemService(Context.WINDOW_SERVICE) as android.view.WindowManager).defaultDisplay.getRealMetrics(it)
    }.heightPixels
}
