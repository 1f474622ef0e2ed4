/*
 * Goal record of four required non-null strings, mapped to JSON through Moshi.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class Goal(
    val id: String,
    val label: String,
    val description: String,
    val emoji: String
)
