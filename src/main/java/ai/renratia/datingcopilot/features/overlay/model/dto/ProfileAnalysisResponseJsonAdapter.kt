/*
 * Moshi adapter reading and writing ProfileAnalysisResponse as a JSON object with snake_case keys
 * for the score, photo, flag and idea fields. fromJson walks the object once and stores the nine
 * properties in nullable locals. Nested objects go to adapters obtained from the Moshi instance,
 * and the response is built only after endObject. toJson writes the same nine keys in a fixed
 * order. Adapters are shared by type, so hot_score and ho_score use one Score adapter, and the
 * five string fields use one String adapter.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ProfileAnalysisResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileAnalysisResponse>() {
    /**
     * Positions in this list are the indices selectName returns and the when branches match. Names
     * and branches must stay in the same order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profile", "tagline", "hot_score", "ho_score", "summary", "icebreakers", "photo_analysis", "red_flags",
        "date_ideas"
    )

    /**
     * Nested types are resolved through the Moshi instance, so their conversion follows whatever
     * adapter Moshi supplies for them.
     */
    private val profileAdapter: JsonAdapter<ProfileAnalysisResponse.Profile> = moshi.adapter(ProfileAnalysisResponse.Profile::class.java, emptySet(), "profile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "tagline")

    /**
     * Serves both hot_score and ho_score, although it is requested under the name hotScore.
     */
    private val scoreAdapter: JsonAdapter<ProfileAnalysisResponse.Score> = moshi.adapter(ProfileAnalysisResponse.Score::class.java, emptySet(), "hotScore")

    private val icebreakersAdapter: JsonAdapter<ProfileAnalysisResponse.Icebreakers> = moshi.adapter(ProfileAnalysisResponse.Icebreakers::class.java, emptySet(), "icebreakers")

    override fun fromJson(reader: JsonReader): ProfileAnalysisResponse {
        var profile: ProfileAnalysisResponse.Profile? = null
        var tagline: String? = null
        var hotScore: ProfileAnalysisResponse.Score? = null
        var hoScore: ProfileAnalysisResponse.Score? = null
        var summary: String? = null
        var icebreakers: ProfileAnalysisResponse.Icebreakers? = null
        var photoAnalysis: String? = null
        var redFlags: String? = null
        var dateIdeas: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for any property throws unexpectedNull with the Kotlin name and JSON
                // key, such as hotScore and hot_score. A key seen twice keeps its last value.
                0 -> profile = profileAdapter.fromJson(reader) ?: throw Util.unexpectedNull("profile", "profile", reader)

                1 -> tagline = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagline", "tagline", reader)

                2 -> hotScore = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotScore", "hot_score", reader)

                3 -> hoScore = scoreAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hoScore", "ho_score", reader)

                4 -> summary = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("summary", "summary", reader)

                5 -> icebreakers = icebreakersAdapter.fromJson(reader) ?: throw Util.unexpectedNull("icebreakers", "icebreakers", reader)

                6 -> photoAnalysis = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("photoAnalysis", "photo_analysis", reader)

                7 -> redFlags = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("redFlags", "red_flags", reader)

                8 -> dateIdeas = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dateIdeas", "date_ideas", reader)

                -1 -> {
                    // For an unknown key, both its name and its value are skipped, so extra fields
                    // in the input do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Missing checks run only after the whole object is consumed. The first absent property in
        // declaration order is reported, not the first one the reader noticed.
        reader.endObject()
        return ProfileAnalysisResponse(
            profile = profile ?: throw Util.missingProperty("profile", "profile", reader),
            tagline = tagline ?: throw Util.missingProperty("tagline", "tagline", reader),
            hotScore = hotScore ?: throw Util.missingProperty("hotScore", "hot_score", reader),
            hoScore = hoScore ?: throw Util.missingProperty("hoScore", "ho_score", reader),
            summary = summary ?: throw Util.missingProperty("summary", "summary", reader),
            icebreakers = icebreakers ?: throw Util.missingProperty("icebreakers", "icebreakers", reader),
            photoAnalysis = photoAnalysis ?: throw Util.missingProperty("photoAnalysis", "photo_analysis", reader),
            redFlags = redFlags ?: throw Util.missingProperty("redFlags", "red_flags", reader),
            dateIdeas = dateIdeas ?: throw Util.missingProperty("dateIdeas", "date_ideas", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ProfileAnalysisResponse?) {
        // Writing null is rejected. A nullable caller has to wrap this adapter with nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        profileAdapter.toJson(writer, value_.profile)

        writer.name("tagline")
        stringAdapter.toJson(writer, value_.tagline)

        // The Kotlin names map back to the same snake_case keys that the options list reads, so
        // toJson output carries the keys fromJson expects.
        writer.name("hot_score")
        scoreAdapter.toJson(writer, value_.hotScore)

        writer.name("ho_score")
        scoreAdapter.toJson(writer, value_.hoScore)

        writer.name("summary")
        stringAdapter.toJson(writer, value_.summary)

        writer.name("icebreakers")
        icebreakersAdapter.toJson(writer, value_.icebreakers)

        writer.name("photo_analysis")
        stringAdapter.toJson(writer, value_.photoAnalysis)

        writer.name("red_flags")
        stringAdapter.toJson(writer, value_.redFlags)

        writer.name("date_ideas")
        stringAdapter.toJson(writer, value_.dateIdeas)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ProfileAnalysisResponse)"
    }
}
