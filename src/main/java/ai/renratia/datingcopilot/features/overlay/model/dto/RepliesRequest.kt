/*
 * Defines the replies request body and its nested custom prompt; the Kotlin property primaryGoalId
 * is serialized under the JSON key "primaryGoal".
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RepliesRequest(
    val languageCode: String,
    val messages: List<Message>,
    @Json(name = "primaryGoal") val primaryGoalId: String?,
    val customPrompt: CustomPrompt?,
) {
    @JsonClass(generateAdapter = true)
    class CustomPrompt(
        val prompt: String,
        val userId: String,
    )
}
