/*
 * Moshi adapter that maps the JSON keys code, message and fields of BaseResponse.Error to its
 * constructor arguments. All three start as null, so an absent key leaves its argument null and no
 * defaults are involved. Unknown keys are skipped. Field objects inside fields are read and
 * written through the Moshi adapter for Map<String, BaseResponse.Error.Field>.
 */
package ai.renratia.datingcopilot.features.common.model.dto;

import java.util.Collections;

import java.io.IOException;
import java.util.Map;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import runtime.ParamsKt;

import com.squareup.moshi.Types;

public final class BaseResponse_ErrorJsonAdapter extends JsonAdapter {
    private final JsonAdapter nullableMapOfStringNullableFieldAdapter;
    private final JsonAdapter nullableStringAdapter;
    private final JsonReader.Options options;

    public BaseResponse_ErrorJsonAdapter(Moshi moshi) {
        ParamsKt.checkNotNullParameter(moshi, "moshi");
        // The order of names fixes the indexes 0, 1 and 2 that selectName returns below.
        this.options = JsonReader.Options.of("code", "message", "fields");
        java.util.Set<java.lang.annotation.Annotation> noAnnotations = Collections.emptySet();
        // One String adapter serves both code and message.
        this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "code");
        // Types.newParameterizedType builds the full Map<String, Field> type, so Moshi supplies a
        // map adapter that reads each value as a Field.
        this.nullableMapOfStringNullableFieldAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, BaseResponse.Error.Field.class), noAnnotations, "fields");
    }

    @Override
    public BaseResponse.Error fromJson(JsonReader reader) throws IOException {
        ParamsKt.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null start values are what the constructor receives for keys the object lacks.
        String code = null;
        String message = null;
        Map<String, BaseResponse.Error.Field> fields = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                // Unknown keys are consumed name and value together, so the reader stays on the
                // next pair.
                reader.skipValue();
            } else if (index == 0) {
                code = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 1) {
                message = (String) this.nullableStringAdapter.fromJson(reader);
            } else if (index == 2) {
                // If a key repeats in the input, each read overwrites the earlier one, so the last
                // occurrence wins.
                fields = (Map) this.nullableMapOfStringNullableFieldAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        return new BaseResponse.Error(code, message, fields);
    }

    public void toJson(JsonWriter writer, BaseResponse.Error error) throws IOException {
        ParamsKt.checkNotNullParameter(writer, "writer");
        if (error == null) {
            // A null value is rejected here; wrap the adapter with nullSafe() to write JSON null.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("code");
        this.nullableStringAdapter.toJson(writer, error.getCode());
        writer.name("message");
        this.nullableStringAdapter.toJson(writer, error.getMessage());
        writer.name("fields");
        this.nullableMapOfStringNullableFieldAdapter.toJson(writer, error.getFields());
        writer.endObject();
    }

    @Override
    public void toJson(JsonWriter writer, Object value) throws IOException {
        toJson(writer, (BaseResponse.Error) value);
    }

    public String toString() {
        // The capacity 40 equals the length of the adapter name appended next.
        StringBuilder builder = new StringBuilder(40);
        builder.append("GeneratedJsonAdapter(BaseResponse.Error)");
        ParamsKt.checkNotNullExpressionValue(builder.toString(), "StringBuilder(capacity).\u2026builderAction).toString()");
        return builder.toString();
    }
}
