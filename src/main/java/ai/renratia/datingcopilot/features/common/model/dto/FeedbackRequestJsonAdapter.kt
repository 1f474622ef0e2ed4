/*
 * Converts FeedbackRequest to and from a JSON object with two string fields, feedback and userId.
 * Both directions use a single String adapter obtained from Moshi at construction. fromJson
 * matches each key through the options table, whose positions line up with the when branches. It
 * builds the request only after the object closes.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * @see FeedbackRequest
 */
public class FeedbackRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FeedbackRequest>() {
    /**
     * Refuses a null request rather than writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: FeedbackRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("feedback")
        stringAdapter.toJson(writer, value_.feedback)
        writer.name("userId")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    /**
     * Keys may arrive in any order, and an explicit null for either field throws unexpectedNull at
     * once.
     */
    public override fun fromJson(reader: JsonReader): FeedbackRequest {
        var feedback: kotlin.String? = null
        var userId: kotlin.String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    feedback = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("feedback",
                        "feedback", reader)
                }

                1 -> {
                    userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "userId", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and the value of an unknown key are skipped, so extra fields
                    // sent by a server do no harm.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key is detected only here, after the whole object is consumed; for example,
        // {"feedback":"hi"} throws missingProperty for userId.
        return FeedbackRequest(
            feedback = feedback ?: throw Util.missingProperty("feedback", "feedback", reader),
            userId = userId ?: throw Util.missingProperty("userId", "userId", reader)
        )
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("FeedbackRequest").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("feedback", "userId")

    /**
     * Also serves userId; the "feedback" label only names the field in error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "feedback")
}
