/*
 * Response model for a profile analysis, read from JSON through Moshi. Nested types carry the
 * profile, two scores and icebreakers. Derived properties check or clamp raw values so display
 * code can test them before use.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.math.BigDecimal
import kotlin.math.roundToInt

@JsonClass(generateAdapter = true)
class ProfileAnalysisResponse(
    val profile: Profile,
    val tagline: String,
    @Json(name = "hot_score")
    val hotScore: Score,
    @Json(name = "ho_score")
    val hoScore: Score,
    val summary: String,
    val icebreakers: Icebreakers,
    @Json(name = "photo_analysis")
    val photoAnalysis: String,
    @Json(name = "red_flags")
    val redFlags: String,
    @Json(name = "date_ideas")
    val dateIdeas: String,
) : BaseResponse() {

    @JsonClass(generateAdapter = true)
    class Profile(
        val name: String,
        val age: BigDecimal?,
        val location: String?,
    ) {
        /**
         * Age is valid only in (10, 80]. For example, 10 gives false, 80 gives true and null gives
         * false.
         */
        val isAgeCorrect = age != null && age > BigDecimal(10) && age <= BigDecimal(80)
        val ageSafe: Int
            get() = age!!.toFloat().roundToInt()
        /**
         * Location must be non-null, non-blank and under 100 characters.
         */
        val isLocationCorrect = location != null && location.isNotBlank() && location.length < 100
    }

    @JsonClass(generateAdapter = true)
    class Score(
        val score: BigDecimal,
        val description: String,
    ) {
        /**
         * Clamped once at construction: 0.5 becomes 1, 12 becomes 10, 7 stays 7.
         */
        val scoreSafe: BigDecimal = score.coerceIn(BigDecimal(1), BigDecimal(10))
    }

    @JsonClass(generateAdapter = true)
    class Icebreakers(
        val description: String,
        val messages: List<String>,
    )
}
