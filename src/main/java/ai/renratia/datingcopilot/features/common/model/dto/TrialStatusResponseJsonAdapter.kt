/*
 * Converts a TrialStatusResponse to and from a JSON object keyed code, timeRemaining and
 * currentTrialDuration. Reading stores each matched key in a local, drops unknown keys with their
 * values, and rejects a response with a null or missing code. Writing emits the three keys in the
 * same order, so written output reads back unchanged.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class TrialStatusResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TrialStatusResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code", "timeRemaining", "currentTrialDuration")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codeStr")
    /**
     * Shared by both duration fields; the boxed Long class lets a JSON null come back as null
     * instead of failing.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timeRemainingSeconds")

    override fun fromJson(reader: JsonReader): TrialStatusResponse {
        reader.beginObject()
        var codeStr: String? = null
        var timeRemainingSeconds: Long? = null
        var currentTrialDurationSeconds: Long? = null
        while (reader.hasNext()) {
            // Keys are matched by their position in options, so the order of the names and the
            // numbers of the branches must change together.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    codeStr = stringAdapter.fromJson(reader)
                    if (codeStr == null) {
                        // An explicit "code": null fails at once, while an absent code is caught
                        // only after endObject.
                        throw Util.unexpectedNull("codeStr", "code", reader)
                    }
                }
                1 -> timeRemainingSeconds = nullableLongAdapter.fromJson(reader)
                // When a key is repeated, the last value wins. For example,
                // {"code":"no_trial","currentTrialDuration":60} yields timeRemainingSeconds null
                // and currentTrialDurationSeconds 60.
                2 -> currentTrialDurationSeconds = nullableLongAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        if (codeStr == null) {
            throw Util.missingProperty("codeStr", "code", reader)
        }
        return TrialStatusResponse(codeStr, timeRemainingSeconds, currentTrialDurationSeconds)
    }

    override fun toJson(writer: JsonWriter, trialStatusResponse: TrialStatusResponse?) {
        // A null response raises NullPointerException here rather than being written as JSON null.
        if (trialStatusResponse == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, trialStatusResponse.codeStr)
        writer.name("timeRemaining")
        nullableLongAdapter.toJson(writer, trialStatusResponse.timeRemainingSeconds)
        writer.name("currentTrialDuration")
        nullableLongAdapter.toJson(writer, trialStatusResponse.currentTrialDurationSeconds)
        writer.endObject()
    }

    /**
     * The capacity of 41 matches the label's length, which is one more than TrialStartResponse's
     * because the type name is one character longer.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(TrialStatusResponse)") }
}
