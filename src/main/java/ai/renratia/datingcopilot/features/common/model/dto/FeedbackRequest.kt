/*
 * Carries the user's feedback text and user ID, serialized through a generated Moshi adapter.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class FeedbackRequest(
    val feedback: String,
    val userId: String,
)
