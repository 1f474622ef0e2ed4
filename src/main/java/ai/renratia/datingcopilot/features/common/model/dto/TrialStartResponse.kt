/*
 * Models a trial-start reply carrying a raw code string and two optional durations in seconds, and
 * turns that code into a fixed enum the first time state is read.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrialStartResponse(
    @param:Json(name = "code") val codeStr: String,
    @param:Json(name = "timeRemaining") val timeRemainingSeconds: Long?,
    @param:Json(name = "currentTrialDuration") val currentTrialDurationSeconds: Long?,
) : BaseResponse() {

    /**
     * Matching is exact and case-sensitive, so "TRIAL_STARTED" or "no_trial" maps to Unknown. NONE
     * skips locking, so concurrent first reads may each compute the value, which is harmless
     * because the result is always the same.
     */
    val state by lazy(LazyThreadSafetyMode.NONE) {
        when (codeStr) {
            "trial_started" -> TrialStartResponse.TrialStartCode.TrialStarted
            "trial_active" -> TrialStartResponse.TrialStartCode.TrialActive
            "trial_expired" -> TrialStartResponse.TrialStartCode.TrialExpired
            else -> TrialStartResponse.TrialStartCode.Unknown
        }
    }

    enum class TrialStartCode {
        TrialStarted, TrialActive, TrialExpired, Unknown
    }
}
