/*
 * Reads and writes Currency as a JSON object with the keys code, name, symbol, exp and isSuffix.
 * Each value goes through a per-type adapter that Moshi supplies at construction. While reading,
 * fromJson records in an inverted bit mask which of exp and isSuffix appeared. When both appeared,
 * it calls the primary constructor. Otherwise it calls a defaults constructor found by reflection
 * and cached in constructorRef, and omitted values take Currency's defaults.
 */
package ai.renratia.datingcopilot.features.common.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * @see Currency
 */
public class CurrencyJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Currency>() {
    /**
     * Writes all five keys in a fixed order, and only symbol goes through the nullable adapter; a
     * null Currency is refused rather than written.
     */
    public override fun toJson(writer: JsonWriter, value_: Currency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("symbol")
        nullableStringAdapter.toJson(writer, value_.symbol)
        writer.name("exp")
        intAdapter.toJson(writer, value_.exp)
        writer.name("isSuffix")
        booleanAdapter.toJson(writer, value_.isSuffix)
        writer.endObject()
    }

    /**
     * Keys may come in any order, and a repeated key overwrites the earlier value; code and name
     * may not be JSON null, and a missing one is reported only after the object has closed.
     */
    public override fun fromJson(reader: JsonReader): Currency {
        var code: kotlin.String? = null
        var name: kotlin.String? = null
        var symbol: kotlin.String? = null
        // These placeholders give the defaults constructor non-null values for its primitive
        // parameters, which it ignores while the matching mask bit stays set.
        var exp: kotlin.Int? = 0
        var isSuffix: kotlin.Boolean? = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                        "code", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                }

                2 -> {
                    symbol = nullableStringAdapter.fromJson(reader)
                }

                // Reading exp ANDs mask0 with -9, which clears the bit worth 8 to record that exp
                // was supplied; a set bit means the default is used.
                3 -> {
                    exp = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("exp", "exp",
                        reader)
                    // $mask is inverted
                    mask0 = mask0 and -9
                }

                4 -> {
                    isSuffix = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSuffix", "isSuffix",
                        reader)
                    // $mask is inverted
                    mask0 = mask0 and -17
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -25 is -1 with the bits worth 8 and 16 cleared, so both exp and isSuffix were read;
        // input lacking isSuffix leaves mask0 at -9 and takes the else path.
        if (mask0 == -25) {
            return Currency(
                code = code ?: throw Util.missingProperty("code", "code", reader),
                name = name ?: throw Util.missingProperty("name", "name", reader),
                symbol = symbol,
                exp = exp!!,
                isSuffix = isSuffix!!
            )
        } else {
            // The signature matches the defaults constructor: the five properties, an int mask and
            // the marker type; once found, it is stored for later calls.
            val localConstructor: Constructor<Currency> = this.constructorRef ?:
                Currency::class.java.getDeclaredConstructor(String::class.java, String::class.java,
                String::class.java, Int::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            // The mask tells the constructor which arguments to replace with defaults, and the
            // final null fills the marker parameter.
            return localConstructor.newInstance(
                code ?: throw Util.missingProperty("code", "code", reader),
                name ?: throw Util.missingProperty("name", "name", reader),
                symbol,
                exp,
                isSuffix,
                mask0,
                null
            )
        }
    }

    public override fun toString(): String = buildString {
        append("GeneratedJsonAdapter(").append("Currency").append(')')
    }

    /**
     * Positions 0 to 4 match the when branches, and selectName returns -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("code", "name", "symbol", "exp",
        "isSuffix")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "code")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "symbol")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "exp")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "isSuffix")

    @Volatile
    private var constructorRef: Constructor<Currency>? = null
}
