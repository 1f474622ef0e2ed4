/*
 * Converts FeedbackRequest to and from a JSON object with the keys feedback and userId, both
 * required. Reading checks names against the option list and skips unknown ones. It throws at once
 * if either value is an explicit null, and after the object ends it throws for the first missing
 * key, checking feedback before userId. Writing emits feedback, then userId. A single String
 * adapter from Moshi is used for both fields.
 */
package ai.renratia.datingcopilot.features.companion.model.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.internal.Util;

import java.io.IOException;

import java.util.Collections;

public final class FeedbackRequestJsonAdapter extends JsonAdapter {
    private final Options options = Options.of("feedback", "userId");
        /**
         * Used for both fields, since both are strings that must not be null.
         */
        private final JsonAdapter stringAdapter;

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Passes the call on to the typed overload; a value of another type fails the cast.
        toJson(writer, (FeedbackRequest) value);
    }

        public FeedbackRequest fromJson(JsonReader reader) throws IOException {
            String feedback = null;
            String userId = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // Option indexes: 0 is feedback, 1 is userId and -1 is any other name. For
                // {"feedback":"hi","extra":1}, the extra pair is skipped and the missing userId
                // throws after endObject.
                switch(reader.selectName(this.options)) {
                    case 0:
                        feedback = (String)this.stringAdapter.fromJson(reader);
                        if (feedback == null) {
                            throw Util.unexpectedNull("feedback", "feedback", reader);
                        }
                        break;
                    case 1:
                        userId = (String)this.stringAdapter.fromJson(reader);
                        if (userId == null) {
                            throw Util.unexpectedNull("userId", "userId", reader);
                        }
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            // The checks run in order, so when both keys are missing the error names feedback.
            if (feedback == null) {
                throw Util.missingProperty("feedback", "feedback", reader);
            } else if (userId == null) {
                throw Util.missingProperty("userId", "userId", reader);
            } else {
                return new FeedbackRequest(feedback, userId);
            }
        }

    public void toJson(JsonWriter writer, FeedbackRequest value_) throws IOException {
            if (value_ == null) {
                throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("feedback");
                this.stringAdapter.toJson(writer, value_.getFeedback());
                writer.name("userId");
                this.stringAdapter.toJson(writer, value_.getUserId());
                writer.endObject();
            }
        }

    public FeedbackRequestJsonAdapter(Moshi moshi) {
            JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "feedback");
            this.stringAdapter = adapter;
        }

        public String toString() {
            // 37 is exactly the length of the text.
            String result = new StringBuilder(37).append("GeneratedJsonAdapter(FeedbackRequest)").toString();
            return result;
        }
}
