/*
 * Converts PromoCodeRequest to and from a JSON object whose single key, promoCode, must be present
 * and not null. Reading skips unknown names with their values and keeps the last promoCode if the
 * key repeats. It throws at once for an explicit null, or after the object ends if the key is
 * missing. Writing emits promoCode with the String adapter from the Moshi instance passed to the
 * constructor.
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

public final class PromoCodeRequestJsonAdapter extends JsonAdapter {
    private final Options options = Options.of("promoCode");
        private final JsonAdapter stringAdapter;

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        // Passes the call on to the typed overload; a value of another type fails the cast.
        toJson(writer, (PromoCodeRequest) value);
    }

        public PromoCodeRequest fromJson(JsonReader reader) throws IOException {
            String promoCode = null;
            reader.beginObject();
            while (reader.hasNext()) {
                // For {"promoCode":"A","ref":"b"}, index 0 stores "A", then -1 skips ref and its
                // value.
                switch(reader.selectName(this.options)) {
                    case 0:
                        promoCode = (String)this.stringAdapter.fromJson(reader);
                        if (promoCode == null) {
                            throw Util.unexpectedNull("promoCode", "promoCode", reader);
                        }
                        break;
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                }
            }

            reader.endObject();
            if (promoCode == null) {
                throw Util.missingProperty("promoCode", "promoCode", reader);
            } else {
                return new PromoCodeRequest(promoCode);
            }
        }

    public void toJson(JsonWriter writer, PromoCodeRequest value_) throws IOException {
            // A null request throws here instead of being written as JSON null.
            if (value_ == null) {
                throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
            } else {
                writer.beginObject();
                writer.name("promoCode");
                this.stringAdapter.toJson(writer, value_.getPromoCode());
                writer.endObject();
            }
        }

    public PromoCodeRequestJsonAdapter(Moshi moshi) {
            JsonAdapter adapter = moshi.adapter(String.class, Collections.emptySet(), "promoCode");
            this.stringAdapter = adapter;
        }

        public String toString() {
            // 38 equals the length of the text, so no resizing happens.
            String result = new StringBuilder(38).append("GeneratedJsonAdapter(PromoCodeRequest)").toString();
            return result;
        }
}
