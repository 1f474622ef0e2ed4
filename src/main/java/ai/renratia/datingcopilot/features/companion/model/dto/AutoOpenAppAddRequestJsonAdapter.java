/*
 * Converts AutoOpenAppAddRequest to and from a JSON object with the keys appName and storeLink.
 * Reading checks each name against a fixed option list, keeps the last value seen for each known
 * key and skips unknown keys. It builds the request only if appName was found and is not null;
 * storeLink may be missing or null. Writing emits both keys in that order, with storeLink as JSON
 * null when unset.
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

public final class AutoOpenAppAddRequestJsonAdapter extends JsonAdapter {
    /**
     * The indexes must match the switch cases in fromJson: 0 is appName and 1 is storeLink.
     */
    private final Options options = Options.of("appName", "storeLink");
        private final JsonAdapter stringAdapter;

        private final JsonAdapter nullableStringAdapter;

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Passes the untyped JsonAdapter call on to the typed overload; a value of any other type
        // fails the cast.
        toJson(writer, (AutoOpenAppAddRequest) value);
    }

        public AutoOpenAppAddRequest fromJson(JsonReader reader) throws IOException {
            String appName = null;
            String storeLink = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // selectName returns -1 for a name not in options, and that name and its value are
                // skipped. A repeated key overwrites the earlier value.
                switch(reader.selectName(this.options)) {
                    case 0:
                        appName = (String)this.stringAdapter.fromJson(reader);
                        // An explicit JSON null fails here, while a missing key is caught after
                        // the loop.
                        if (appName == null) {
                            throw Util.unexpectedNull("appName", "appName", reader);
                        }
                        break;
                    case 1:
                        // No null check here, so a JSON null or a missing key leaves storeLink
                        // null in the result.
                        storeLink = (String)this.nullableStringAdapter.fromJson(reader);
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            if (appName == null) {
                throw Util.missingProperty("appName", "appName", reader);
            } else {
                return new AutoOpenAppAddRequest(appName, storeLink);
            }
        }

    public void toJson(JsonWriter writer, AutoOpenAppAddRequest value_) throws IOException {
            if (value_ == null) {
                throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("appName");
                this.stringAdapter.toJson(writer, value_.getAppName());
                writer.name("storeLink");
                this.nullableStringAdapter.toJson(writer, value_.getStoreLink());
                writer.endObject();
            }
        }

    public AutoOpenAppAddRequestJsonAdapter(Moshi moshi) {
            JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "appName");
            this.stringAdapter = adapter;
            adapter = moshi.adapter(String.class, Collections.emptySet(), "storeLink");
            this.nullableStringAdapter = adapter;
        }

        public String toString() {
            // 43 is exactly the length of the text, so the builder never has to grow.
            String result = new StringBuilder(43).append("GeneratedJsonAdapter(AutoOpenAppAddRequest)").toString();
            return result;
        }
}
