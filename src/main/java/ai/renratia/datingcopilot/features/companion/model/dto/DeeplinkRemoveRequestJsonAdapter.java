/*
 * Converts DeeplinkRemoveRequest to and from a JSON object with one required key, url. Reading
 * checks each name against the option list and skips unknown names together with their values. An
 * explicit null fails at once, and a missing url fails after the object ends. Writing emits only
 * url, using the String adapter that the constructor gets from Moshi.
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

public final class DeeplinkRemoveRequestJsonAdapter extends JsonAdapter {
    private final Options options = Options.of("url");
        private final JsonAdapter stringAdapter;

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Passes the call on to the typed overload; a value of another type fails with
        // ClassCastException.
        toJson(writer, (DeeplinkRemoveRequest) value);
    }

        public DeeplinkRemoveRequest fromJson(JsonReader reader) throws IOException {
            String url = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // Index 0 is url, the only entry in options, and -1 marks an unknown name. If url
                // appears twice, the later value is kept.
                switch(reader.selectName(this.options)) {
                    case 0:
                        url = (String)this.stringAdapter.fromJson(reader);
                        if (url == null) {
                            throw Util.unexpectedNull("url", "url", reader);
                        }
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            // Handles input such as {"other":1}, which passes through the loop without ever
            // setting url.
            if (url == null) {
                throw Util.missingProperty("url", "url", reader);
            } else {
                return new DeeplinkRemoveRequest(url);
            }
        }

    public void toJson(JsonWriter writer, DeeplinkRemoveRequest value_) throws IOException {
            if (value_ == null) {
                throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("url");
                this.stringAdapter.toJson(writer, value_.getUrl());
                writer.endObject();
            }
        }

    public DeeplinkRemoveRequestJsonAdapter(Moshi moshi) {
            JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "url");
            this.stringAdapter = adapter;
        }

        public String toString() {
            // 43 equals the length of the text, so the builder does not need to resize.
            String result = new StringBuilder(43).append("GeneratedJsonAdapter(DeeplinkRemoveRequest)").toString();
            return result;
        }
}
