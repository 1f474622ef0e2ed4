/*
 * Maps Geo to and from a JSON object holding one currencies array. The list adapter is requested
 * from Moshi for the parameterized type List<Currency>. Each element is therefore handed to
 * whichever Currency adapter Moshi resolves.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * @see Geo
 */
public class GeoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Geo>() {
    /**
     * Refuses a null Geo rather than writing JSON null.
     */
    public override fun toJson(writer: JsonWriter, value_: Geo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("currencies")
        listOfCurrencyAdapter.toJson(writer, value_.currencies)
        writer.endObject()
    }

    public override fun fromJson(reader: JsonReader): Geo {
        var currencies: List<Currency>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null array throws at once, while an empty array yields an empty
                    // list.
                    currencies = listOfCurrencyAdapter.fromJson(reader) ?: throw
                            Util.unexpectedNull("currencies", "currencies", reader)
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Throws when the key never appeared, as with {} or {"other":1}, because unknown keys are
        // skipped above.
        return Geo(
            currencies = currencies ?: throw Util.missingProperty("currencies", "currencies",
                reader)
        )
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Geo").append(')')
    }

    private val options: JsonReader.Options = JsonReader.Options.of("currencies")

    /**
     * The field name is used only to label errors raised while reading elements.
     */
    private val listOfCurrencyAdapter: JsonAdapter<List<Currency>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Currency::class.java),
        emptySet(), "currencies")
}
