/*
 * Reads and writes ShowBubbleApps as a JSON object with a single packages array. Unknown keys are
 * skipped on read. If the key is missing, the default app set is used. A JSON null for the key is
 * rejected.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ShowBubbleAppsJsonAdapter(moshi: Moshi) : JsonAdapter<ShowBubbleApps>() {

    /**
     * Index 0 of these options is what selectName returns for the packages key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("packages")

    /**
     * Decodes and encodes a Set of String with no qualifier annotations, tagged with the packages
     * property name.
     */
    private val mutableSetOfStringAdapter: JsonAdapter<MutableSet<String>> =
        moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "packages")

    override fun fromJson(reader: JsonReader): ShowBubbleApps {
        reader.beginObject()

        var packages: MutableSet<String>? = null

        while (reader.hasNext()) {
            // selectName returns -1 for any name not in options, which sends it to the skip
            // branch.
            when (reader.selectName(options)) {
                0 -> packages =
                    mutableSetOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "packages",
                        "packages",
                        reader
                    )
                -1 -> {
                    // The name and its value must both be consumed, otherwise the next
                    // hasNext/selectName would read the unknown value as a name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A missing packages key leaves packages null, so the no-argument constructor supplies the
        // default thirteen packages; an empty array instead yields an empty set.
        return if (packages != null) ShowBubbleApps(packages) else ShowBubbleApps()
    }

    override fun toJson(writer: JsonWriter, value: ShowBubbleApps?) {
        // Non-null only; callers needing null output must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("packages")
        // value.packages is a fresh copy, so serializing never exposes the internal set.
        mutableSetOfStringAdapter.toJson(writer, value.packages)
        writer.endObject()
    }

    /**
     * The 36 is only an initial capacity hint for the builder.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter")
        append('(')
        append("ShowBubbleApps")
        append(')') }
}
