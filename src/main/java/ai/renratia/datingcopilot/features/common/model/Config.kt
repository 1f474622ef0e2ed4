package ai.renratia.datingcopilot.features.common.model

import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so JSON that omits a key still parses; absent options stay null.
 */
@JsonClass(generateAdapter = true)
class `Config$ConfigData` (
    @JvmField val enabled: Boolean = false,
    @JvmField val firstOption: Boolean? = null,
    @JvmField val secondOption: Boolean? = null,
)
