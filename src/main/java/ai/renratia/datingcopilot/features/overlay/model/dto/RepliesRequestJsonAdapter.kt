/*
 * Converts RepliesRequest to and from JSON with the keys "languageCode", "messages", "primaryGoal"
 * and "customPrompt". Four adapters are fetched from the Moshi instance at construction: strings,
 * a list of Message, a nullable string and the nested CustomPrompt, whose own adapter handles the
 * inner object. Writing emits the four keys in a fixed order. Reading accepts any order, skips
 * unknown keys and requires languageCode and messages. It leaves primaryGoalId and customPrompt
 * null when they are absent or null.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RepliesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<RepliesRequest>() {
    /**
     * The JSON key is "primaryGoal", not the property name primaryGoalId, so a payload using
     * "primaryGoalId" falls to the unknown-key branch and is dropped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "languageCode",
        "messages",
        "primaryGoal",
        "customPrompt",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "languageCode",
    )

    /**
     * Types.newParameterizedType builds the List<Message> type at runtime so Moshi can resolve an
     * element adapter for Message.
     */
    private val listOfMessageAdapter: JsonAdapter<List<Message>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, Message::class.java),
        emptySet<Annotation>(),
        "messages",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "primaryGoalId",
    )

    private val nullableCustomPromptAdapter: JsonAdapter<RepliesRequest.CustomPrompt?> = moshi.adapter(
        RepliesRequest.CustomPrompt::class.java,
        emptySet<Annotation>(),
        "customPrompt",
    )

    override fun toJson(writer: JsonWriter, value: RepliesRequest?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("languageCode")
        stringAdapter.toJson(writer, value.languageCode)
        writer.name("messages")
        listOfMessageAdapter.toJson(writer, value.messages)
        // The property primaryGoalId goes out under the name "primaryGoal", which matches the
        // option used when reading.
        writer.name("primaryGoal")
        nullableStringAdapter.toJson(writer, value.primaryGoalId)
        writer.name("customPrompt")
        nullableCustomPromptAdapter.toJson(writer, value.customPrompt)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): RepliesRequest {
        reader.beginObject()
        var languageCode: String? = null
        var messages: List<Message>? = null
        var primaryGoalId: String? = null
        var customPrompt: RepliesRequest.CustomPrompt? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> languageCode = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "languageCode",
                        "languageCode",
                        reader,
                    )
                1 -> messages = listOfMessageAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("messages", "messages", reader)
                2 -> primaryGoalId = nullableStringAdapter.fromJson(reader)
                // A null or absent customPrompt is accepted. A present object is parsed by the
                // nested adapter, which itself requires prompt and userId.
                3 -> customPrompt = nullableCustomPromptAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // For example, {"languageCode":"en"} throws here for the absent "messages".
        return RepliesRequest(
            languageCode = languageCode
                ?: throw Util.missingProperty("languageCode", "languageCode", reader),
            messages = messages
                ?: throw Util.missingProperty("messages", "messages", reader),
            primaryGoalId = primaryGoalId,
            customPrompt = customPrompt,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(RepliesRequest)"
}
