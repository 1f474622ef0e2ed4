/*
 * Converts the Score object to and from a JSON object holding a numeric "score" read as BigDecimal
 * and a "description" string, both required. The Moshi instance passed in supplies both adapters
 * at construction. Writing emits score and then description. Reading accepts the keys in any
 * order, skips unknown ones, and builds the object only once both are present and non-null.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.math.BigDecimal

class ProfileAnalysisResponse_ScoreJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAnalysisResponse.Score>() {
    private val options: JsonReader.Options = JsonReader.Options.of("score", "description")

    private val bigDecimalAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
        BigDecimal::class.java,
        emptySet<Annotation>(),
        "score",
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet<Annotation>(),
        "description",
    )

    override fun toJson(writer: JsonWriter, value: ProfileAnalysisResponse.Score?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("score")
        bigDecimalAdapter.toJson(writer, value.score)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): ProfileAnalysisResponse.Score {
        reader.beginObject()
        var score: BigDecimal? = null
        var description: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here at once, before the absence check below is reached; for
                // example, {"score":null} throws naming "score".
                0 -> score = bigDecimalAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("score", "score", reader)
                1 -> description = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "description",
                        "description",
                        reader,
                    )
                -1 -> {
                    // Skipping both the name and the value lets extra keys in the payload be
                    // ignored without failing.
                    reader.skipName()
                    reader.skipValue()
                }

                else -> {}
            }
        }
        reader.endObject()
        // A key that never appears leaves its local null, so {"score":7.5} on its own throws for
        // the absent "description".
        return ProfileAnalysisResponse.Score(
            score = score
                ?: throw Util.missingProperty("score", "score", reader),
            description = description
                ?: throw Util.missingProperty("description", "description", reader),
        )
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProfileAnalysisResponse.Score)"
}
