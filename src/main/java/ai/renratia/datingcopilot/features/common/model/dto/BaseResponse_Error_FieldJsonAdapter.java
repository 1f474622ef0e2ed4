/*
 * Moshi adapter for BaseResponse.Error.Field, the shape of each value in an error's fields map. It
 * reads and writes an object with two nullable string keys, code and message. Unknown keys are
 * skipped, and missing keys leave the matching constructor argument null.
 */
package ai.renratia.datingcopilot.features.common.model.dto;

import java.util.Collections;

import java.io.IOException;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import runtime.ParamsKt;

public final class BaseResponse_Error_FieldJsonAdapter extends JsonAdapter {
    private final JsonAdapter nullableStringAdapter;
    private final JsonReader.Options options;

    public BaseResponse_Error_FieldJsonAdapter(Moshi moshi) {
        ParamsKt.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("code", "message");
        // A single nullable String adapter serves both keys; the "code" argument only names the
        // property in Moshi's error messages.
        this.nullableStringAdapter = moshi.adapter(String.class, Collections.emptySet(), "code");
    }

    @Override
    public BaseResponse.Error.Field fromJson(JsonReader reader) throws IOException {
        ParamsKt.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Both start as null, so an object such as {"message":"x"} yields a Field with a null
        // code.
        String code = null;
        String message = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are consumed name and value together; a repeated known key overwrites
            // the earlier value, so the last one wins.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                code = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                message = (String) this.nullableStringAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new BaseResponse.Error.Field(code, message);
    }

    public void toJson(JsonWriter writer, BaseResponse.Error.Field field) throws IOException {
        ParamsKt.checkNotNullParameter(writer, "writer");
        if (field == null) {
            // A null value is rejected here; wrap the adapter with nullSafe() to write JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("code");
        this.nullableStringAdapter.toJson(writer, field.getCode());
        writer.name("message");
        this.nullableStringAdapter.toJson(writer, field.getMessage());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (BaseResponse.Error.Field) value);
    }

    public String toString() {
        // The capacity 46 equals the length of the adapter name appended next.
        StringBuilder builder = new StringBuilder(46);
        builder.append("GeneratedJsonAdapter(BaseResponse.Error.Field)");
        ParamsKt.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).\u2026builderAction).toString()");
        return builder.toString();
    }
}
