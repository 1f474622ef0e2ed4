/*
 * Models a trial-status reply with a raw code and two optional second counts, and exposes the code
 * as an enum that is computed lazily, once, on first access.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TrialStatusResponse(
    @param:Json(name = "code") val codeStr: String,
    @param:Json(name = "timeRemaining") val timeRemainingSeconds: Long?,
    @param:Json(name = "currentTrialDuration") val currentTrialDurationSeconds: Long?,
) : BaseResponse() {

    /**
     * "no_trial" maps to NoTrial only in this class; any other unlisted or differently cased code,
     * including "trial_started", maps to Unknown.
     */
    val state by lazy(LazyThreadSafetyMode.NONE) {
        when (codeStr) {
            "no_trial" -> TrialStatusResponse.TrialStatusCode.NoTrial
            "trial_active" -> TrialStatusResponse.TrialStatusCode.TrialActive
            "trial_expired" -> TrialStatusResponse.TrialStatusCode.TrialExpired
            else -> TrialStatusResponse.TrialStatusCode.Unknown
        }
    }

    enum class TrialStatusCode {
        NoTrial, TrialActive, TrialExpired, Unknown
    }
}
