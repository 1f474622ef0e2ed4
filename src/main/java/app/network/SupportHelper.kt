/*
 * Implements q2.w_2 and j4.c_2 with a set of unrelated helpers: media codec lookup, subtitle
 * format checks and decoder selection, package signatures, reflective writes to a View's flags,
 * SavedStateHandle construction from bundles, a plain HTTP GET, emoji-aware deletion around the
 * cursor, and ProfileInstaller result logging. Many open members are no-op or pass-through
 * defaults that subclasses can override. The companion fields viewFlagsField and
 * viewFlagsFieldFetched are shared by every instance, so the reflective lookup in setViewFlags
 * runs at most once per process. supportsFormat accepts exactly the MIME types that
 * createSubtitleDecoder handles, so checking it first avoids that method's
 * IllegalArgumentException.
 */
package app.network

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.method.TransformationMethod
import android.util.Log
import android.view.View
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.z_2
import androidx.emoji2.text.EmojiSpan
import androidx.lifecycle.SavedStateHandle
import java.io.IOException
import java.lang.reflect.Field
import java.net.HttpURLConnection
import java.net.URL

open class SupportHelper() : q2.w_2, j4.c_2 {

    /**
     * Both secondary constructors discard their argument and delegate to the no-argument
     * constructor.
     */
    constructor(value: Any?) : this()

    constructor(other: nb.a_2) : this()

    /**
     * Valid indexes run from 0 until the count returned by d().
     */
    final override fun a(i: Int): MediaCodecInfo = MediaCodecList.getCodecInfoAt(i)

    final override fun b(s: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean = false

    final override fun d(): Int = MediaCodecList.getCodecCount()

    /**
     * Returns true only for the feature "secure-playback" combined with "video/avc"; the
     * capabilities argument is not read.
     */
    final override fun f(s: String?, s1: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean =
        "secure-playback" == s && "video/avc" == s1

    final override fun g(): Boolean = false

    open fun getFilters(filters: Array<InputFilter>?): Array<InputFilter>? = filters

    /**
     * Throws NameNotFoundException when no package with this name is installed.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    open fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? =
        manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures

    open fun isEnabled(): Boolean = false

    open fun setEnabled(enabled: Boolean) {}

    open fun setAllCaps(allCaps: Boolean) {}

    open fun setVisible(visible: Boolean) {}

    open fun setActive(active: Boolean) {}

    /**
     * On the first call the mViewFlags field is looked up and made accessible. The fetched flag is
     * set even when the lookup fails, so a missing field is logged once and never retried. Every
     * later call then silently does nothing.
     */
    open fun setViewFlags(view: View, flags: Int) {
        if (!viewFlagsFieldFetched) {
            try {
                val declared = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = declared
                declared.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        if (field != null) {
            try {
                // Keeps each current bit outside 0xc and ORs in flags; for current 0x1F and flags
                // 0x4 the result is 0x13 or 0x4 = 0x17. An IllegalAccessException leaves the view
                // unchanged.
                val current = field.getInt(view)
                // replace only the visibility bits
                field.setInt(view, flags or (current and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    open fun reset() {}

    /**
     * Comparison is exact and case-sensitive; a null or unlisted type returns false.
     */
    fun supportsFormat(format: f2.v_2): Boolean {
        val mimeType = format.w
        return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
            mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
            mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
            mimeType == "application/dvbsubs" || mimeType == "application/ttml+xml"
    }

    open fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? = method

    final override fun u() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Maps the code to a name; 9 and any unknown code give an empty message. Codes 6, 7 and 8 are
     * logged as errors with data as the throwable, so data must then be a Throwable or null or the
     * cast throws. For example, y(7, e) logs RESULT_IO_EXCEPTION with e's stack trace, while y(1,
     * x) logs RESULT_INSTALL_SUCCESS at debug level and ignores x.
     */
    final override fun y(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
    }

    companion object {
        @JvmField
        var instance: SupportHelper? = null

        /**
         * Holds the field found by setViewFlags, or null when the lookup failed or has not run.
         */
        @JvmField
        var viewFlagsField: Field? = null

        @JvmField
        var viewFlagsFieldFetched = false

        @JvmStatic
        fun createSubtitleDecoder(format: f2.v_2): t3.l_2 {
            return when (val sampleMimeType = format.w) {
                "application/dvbsubs" -> v3.h_2(format.y)
                "application/pgs" -> l.c_2(10)
                "application/x-mp4-vtt" -> y2.w_2(1)
                "text/vtt" -> z_2(18, null as Any?)
                "application/x-quicktime-tx3g" -> a4.a_2(format.y)
                "text/x-ssa" -> x3.a_2(format.y)
                "application/x-subrip" -> y3.a_2()
                "application/ttml+xml" -> z3.e_2()
                else -> throw IllegalArgumentException("Unsupported MIME type: $sampleMimeType")
            }
        }

        @JvmStatic
        fun createSavedStateHandle(restoredState: Bundle?, defaultState: Bundle?): SavedStateHandle {
            if (restoredState == null) {
                // With no restored state, a default bundle is copied key by key into the handle;
                // without it, an empty handle is returned.
                return if (defaultState == null) {
                    SavedStateHandle()
                } else {
                    val state = HashMap<String, Any?>()
                    for (key in defaultState.keySet()) {
                        state[key] = defaultState.get(key)
                    }
                    SavedStateHandle(state)
                }
            }
            val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
            val values = restoredState.getParcelableArrayList<Parcelable>("values")
            // The restored bundle must hold parallel "keys" and "values" lists of equal size;
            // otherwise check throws IllegalStateException. Each key is cast to String, and
            // LinkedHashMap keeps the saved order.
            check(keys != null && values != null && keys.size == values.size) {
                "Invalid bundle passed as restored state"
            }
            val state = LinkedHashMap<String, Any?>()
            val size = keys.size
            for (i in 0 until size) {
                state[keys[i] as String] = values[i]
            }
            return SavedStateHandle(state)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun fetch(url: String): d5.a_2 {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connect()
            return d5.a_2(connection)
        }

        @JvmStatic
        fun deleteSurroundingEmojis(
            connection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
                var selectionStart = Selection.getSelectionStart(editable)
                var selectionEnd = Selection.getSelectionEnd(editable)
                // only a collapsed cursor is handled
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end: Int
                    if (inCodePoints) {
                        // walk back by code points, -1 on a broken surrogate pair
                        var remainingBefore = maxOf(beforeLength, 0)
                        val textLength = editable.length
                        if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                            var waitingHighSurrogate = false
                            // A low surrogate sets the waiting flag, and the preceding char must
                            // then be a high surrogate for the pair to count as one code point.
                            // For example, with "ab" then an emoji at 2..3 and the cursor at 4,
                            // beforeLength 1 stops at 2.
                            while (remainingBefore != 0) {
                                selectionStart--
                                if (selectionStart < 0) {
                                    // Running out of text clamps to 0 unless a pair is half read,
                                    // which marks the range invalid.
                                    selectionStart = if (waitingHighSurrogate) -1 else 0
                                    break
                                }
                                val c = editable[selectionStart]
                                if (waitingHighSurrogate) {
                                    if (!Character.isHighSurrogate(c)) {
                                        selectionStart = -1
                                        break
                                    }
                                    remainingBefore--
                                    waitingHighSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    remainingBefore--
                                } else if (Character.isHighSurrogate(c)) {
                                    // A high surrogate reached first has no low surrogate after
                                    // it, so the pair is broken.
                                    selectionStart = -1
                                    break
                                } else {
                                    waitingHighSurrogate = true
                                }
                            }
                        } else {
                            selectionStart = -1
                        }

                        // walk forward by code points, -1 on a broken surrogate pair
                        var remainingAfter = maxOf(afterLength, 0)
                        end = editable.length
                        if (selectionEnd >= 0 && end >= selectionEnd && remainingAfter >= 0) {
                            var waitingLowSurrogate = false
                            // A high surrogate must be followed by a low one before the pair
                            // counts. Reaching the text end leaves end at the text length, unless
                            // a pair is half read.
                            while (true) {
                                if (remainingAfter == 0) {
                                    end = selectionEnd
                                    break
                                }
                                if (selectionEnd >= end) {
                                    if (waitingLowSurrogate) {
                                        end = -1
                                    }
                                    break
                                }
                                val c = editable[selectionEnd]
                                if (waitingLowSurrogate) {
                                    if (!Character.isLowSurrogate(c)) {
                                        end = -1
                                        break
                                    }
                                    remainingAfter--
                                    selectionEnd++
                                    waitingLowSurrogate = false
                                } else if (!Character.isSurrogate(c)) {
                                    remainingAfter--
                                    selectionEnd++
                                } else if (Character.isLowSurrogate(c)) {
                                    end = -1
                                    break
                                } else {
                                    selectionEnd++
                                    waitingLowSurrogate = true
                                }
                            }
                        } else {
                            end = -1
                        }

                        // Any broken surrogate pair on either side ends the call with no deletion
                        // and false.
                        if (selectionStart == -1 || end == -1) {
                            return deleted
                        }
                    } else {
                        // Char counts are clamped to the text; for example, cursor 1 with
                        // beforeLength 5 gives start 0.
                        selectionStart = maxOf(selectionStart - beforeLength, 0)
                        end = minOf(selectionEnd + afterLength, editable.length)
                    }
                    val spans = editable.getSpans(selectionStart, end, EmojiSpan::class.java)
                    if (spans != null && spans.isNotEmpty()) {
                        for (span in spans) {
                            val spanStart = editable.getSpanStart(span)
                            val spanEnd = editable.getSpanEnd(span)
                            // Widening to the span bounds deletes an emoji whole, even when the
                            // range only touches part of it.
                            selectionStart = minOf(spanStart, selectionStart)
                            end = maxOf(spanEnd, end)
                        }
                        val deleteStart = maxOf(selectionStart, 0)
                        val deleteEnd = minOf(end, editable.length)
                        // The batch edit groups the deletion into one change for the input
                        // connection.
                        connection.beginBatchEdit()
                        editable.delete(deleteStart, deleteEnd)
                        connection.endBatchEdit()
                        deleted = true
                    }
                }
            }
            return deleted
        }
    }
}
