/*
 * Converts the Icebreakers object to and from a JSON object with the keys "description" (a string)
 * and "messages" (a list of strings), both required and non-null. The Moshi instance passed in
 * supplies the string and list adapters once, at construction, and both methods hand each value to
 * them. Writing emits the two keys in a fixed order. Reading accepts them in any order, ignores
 * unknown keys and builds the object only after the closing brace.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ProfileAnalysisResponse_IcebreakersJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAnalysisResponse.Icebreakers>() {
    /**
     * The key order here fixes the indices that selectName returns below: 0 for "description" and
     * 1 for "messages".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("description", "messages")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "description",
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet<Annotation>(),
        "messages",
    )

    override fun toJson(writer: JsonWriter, value: ProfileAnalysisResponse.Icebreakers?) {
        // A null value is rejected rather than written as JSON null; callers that need nulls must
        // use the nullSafe() wrapper named in the message.
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("messages")
        listOfStringAdapter.toJson(writer, value.messages)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProfileAnalysisResponse.Icebreakers {
        reader.beginObject()
        var description: String? = null
        var messages: List<String>? = null
        // A repeated key overwrites the earlier value, so {"messages":["a"],"messages":["b"]}
        // yields ["b"].
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                1 -> messages = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)
                -1 -> {
                    // Unknown keys are consumed name and value together, so the loop stays aligned
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        return ProfileAnalysisResponse.Icebreakers(
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
            messages = messages
                ?: throw Util.missingProperty("messages", "messages", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAnalysisResponse.Icebreakers)"
}
