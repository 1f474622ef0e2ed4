/*
 * Moshi adapter for BaseResponse, which has no JSON properties. fromJson requires a JSON object,
 * skips every key and value in it and returns a new empty BaseResponse. toJson writes an empty
 * object for any non-null value.
 */
package ai.renratia.datingcopilot.features.common.model.dto;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import runtime.ParamsKt;

public final class BaseResponseJsonAdapter extends JsonAdapter {
    private final JsonReader.Options options;

    public BaseResponseJsonAdapter(Moshi moshi) {
        ParamsKt.checkNotNullParameter(moshi, "moshi");
        // No names are listed, so selectName returns -1 for every key and each one is skipped.
        this.options = JsonReader.Options.of();
    }

    @Override
    public BaseResponse fromJson(JsonReader reader) throws IOException {
        ParamsKt.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        while (reader.hasNext()) {
            if (reader.selectName(this.options) == -1) {
                // Both the name and its value must be skipped, or the reader would be left on the
                // value and the next hasNext/selectName would fail.
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        return new BaseResponse();
    }

    public void toJson(JsonWriter writer, BaseResponse baseResponse) throws IOException {
        ParamsKt.checkNotNullParameter(writer, "writer");
        if (baseResponse == null) {
            // A null value is rejected here; wrap the adapter with nullSafe() to write JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (BaseResponse) value);
    }

    public String toString() {
        // The capacity 34 equals the length of the adapter name appended next.
        StringBuilder builder = new StringBuilder(34);
        builder.append("GeneratedJsonAdapter(BaseResponse)");
        ParamsKt.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).\u2026builderAction).toString()");
        return builder.toString();
    }
}
