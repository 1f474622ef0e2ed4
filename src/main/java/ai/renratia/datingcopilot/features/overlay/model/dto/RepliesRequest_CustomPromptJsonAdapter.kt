/*
 * Converts RepliesRequest.CustomPrompt to and from a JSON object with two required strings,
 * "prompt" and "userId". A single string adapter from the Moshi instance serves both fields.
 * Writing emits prompt and then userId. Reading accepts either order, skips unknown keys, and
 * throws if either value is null or never appears.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RepliesRequest_CustomPromptJsonAdapter(moshi: Moshi) : JsonAdapter<RepliesRequest.CustomPrompt>() {
    private val options: JsonReader.Options = JsonReader.Options.of("prompt", "userId")

    /**
     * This adapter is fetched once under the label "prompt" but also used for userId, since both
     * fields are plain non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet<Annotation>(), "prompt")

    override fun toJson(writer: JsonWriter, value: RepliesRequest.CustomPrompt?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("userId")
        stringAdapter.toJson(writer, value.userId)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RepliesRequest.CustomPrompt {
        reader.beginObject()
        var prompt: String? = null
        var userId: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> prompt = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                // A null userId fails here; for example, {"prompt":"hi","userId":null} throws
                // naming "userId".
                1 -> userId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("userId", "userId", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Absent keys are caught only after endObject, so {"userId":"u1"} is read in full before
        // it throws for "prompt".
        return RepliesRequest.CustomPrompt(
            prompt = prompt
                ?: throw Util.missingProperty("prompt", "prompt", reader),
            userId = userId
                ?: throw Util.missingProperty("userId", "userId", reader),
        )
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(RepliesRequest.CustomPrompt)"
}
