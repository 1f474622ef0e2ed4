/*
 * Converts the Profile object to and from a JSON object with "name", "age" and "location". Only
 * name is required: a null or absent name throws. Age (a BigDecimal) and location may be absent or
 * null, and then stay null in the result. Adapters come from the Moshi instance at construction.
 * Writing passes all three values in order, while reading takes the keys in any order and skips
 * unknown ones.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ProfileAnalysisResponse_ProfileJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAnalysisResponse.Profile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name", "age", "location")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "name",
    )

    /**
     * This adapter is typed nullable, so a JSON null for "age" comes back as null instead of
     * throwing, unlike the name adapter.
     */
    private val nullableBigDecimalAdapter: JsonAdapter<BigDecimal?> = moshi.adapter(
        BigDecimal::class.java,
        emptySet<Annotation>(),
        "age",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "location",
    )

    override fun toJson(writer: JsonWriter, value: ProfileAnalysisResponse.Profile?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("age")
        nullableBigDecimalAdapter.toJson(writer, value.age)
        writer.name("location")
        nullableStringAdapter.toJson(writer, value.location)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProfileAnalysisResponse.Profile {
        reader.beginObject()
        var name: String? = null
        var age: BigDecimal? = null
        var location: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                // There is no null check here, so {"age":null} and an absent "age" both leave age
                // null.
                1 -> age = nullableBigDecimalAdapter.fromJson(reader)
                2 -> location = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // Only name is checked; for example, {"age":30} throws a missing-property error for
        // "name".
        return ProfileAnalysisResponse.Profile(
            name = name
                ?: throw Util.missingProperty("name", "name", reader),
            age = age,
            location = location,
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAnalysisResponse.Profile)"
}
