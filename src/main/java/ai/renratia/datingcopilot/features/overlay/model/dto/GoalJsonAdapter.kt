/*
 * Moshi adapter converting Goal to and from a JSON object with keys id, label, description and
 * emoji. fromJson collects each value into a nullable local while walking the object, then builds
 * Goal once the object ends. toJson writes all four keys in a fixed order. One String adapter
 * serves every field.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GoalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Goal>() {

    /**
     * selectName returns each name's index here, and the when branches match those numbers.
     * Reordering the names means reordering the branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "label", "description", "emoji")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Goal {
        var id: String? = null
        var label: String? = null
        var description: String? = null
        var emoji: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, naming the property. A repeated key
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)

                1 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label", reader)

                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)

                3 -> emoji = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("emoji", "emoji", reader)

                -1 -> {
                    // For an unknown key, both its name and its value are skipped so the reader
                    // stays on the next property.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key absent from the object throws missingProperty. For example,
        // {"id":"a","label":"b","description":"c"} fails on emoji.
        return Goal(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            label = label ?: throw Util.missingProperty("label", "label", reader),
            description = description ?: throw Util.missingProperty("description", "description", reader),
            emoji = emoji ?: throw Util.missingProperty("emoji", "emoji", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Goal?) {
        // Null is rejected instead of writing a JSON null. Callers needing that must wrap the
        // adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("label")
        stringAdapter.toJson(writer, value_.label)

        writer.name("description")
        stringAdapter.toJson(writer, value_.description)

        writer.name("emoji")
        stringAdapter.toJson(writer, value_.emoji)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Goal)"
    }
}
