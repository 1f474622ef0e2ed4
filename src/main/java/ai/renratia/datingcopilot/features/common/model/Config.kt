/*
 * Holds a nested Moshi-generated record with an enabled flag, false by default, and two optional
 * Boolean options that are null when absent.
 */
package ai.renratia.datingcopilot.features.common.model

import com.squareup.moshi.JsonClass

class Config {
@JsonClass(generateAdapter = true)
class ConfigData (
    @JvmField val enabled: Boolean = false,
    @JvmField val firstOption: Boolean? = null,
    @JvmField val secondOption: Boolean? = null,
)
}
