/*
 * Moshi adapter for RepliesResponse. It reads the "summary" string and the "messages" string list,
 * then passes both raw values to the constructor, which derives the trimmed copies. Writing emits
 * the raw, underscored values. A read after a write therefore rebuilds the trimmed fields from the
 * original whitespace.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto;

import java.util.Collections;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import com.squareup.moshi.Types;

public final class RepliesResponseJsonAdapter extends JsonAdapter<RepliesResponse> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<List<String>> listOfStringAdapter;

    public RepliesResponseJsonAdapter(Moshi moshi) {
        // Index 0 is "summary" and index 1 is "messages"; selectName returns -1 for any other key.
        this.options = Options.of("summary", "messages");
        JsonAdapter<String> summaryAdapter = moshi.adapter(String.class, Collections.emptySet(), "summary_");
        this.stringAdapter = summaryAdapter;
        // The parameterized List<String> type makes Moshi supply a list adapter whose elements go
        // through the String adapter.
        Type listType = Types.newParameterizedType(List.class, String.class);
        JsonAdapter<List<String>> messagesAdapter = moshi.adapter(listType, Collections.emptySet(), "messages_");
        this.listOfStringAdapter = messagesAdapter;
    }

    @Override
    public String toString() {
        StringBuilder capacity = new StringBuilder(37);
        capacity.append("GeneratedJsonAdapter(RepliesResponse)");
        String sb = capacity.toString();
        return sb;
    }

    @Override
    public RepliesResponse fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String str = null;
        List list = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys and their values are skipped.
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // The raw List cast only satisfies the local variable's type; a null "messages"
                // value throws immediately.
                if (index == 1 && (list = (List) this.listOfStringAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("messages_", "messages", reader);
                }
            } else if ((str = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("summary_", "summary", reader);
            }
        }
        reader.endObject();
        // Both keys must appear; a missing summary is reported before a missing messages list.
        if (str == null) {
            throw Util.missingProperty("summary_", "summary", reader);
        } else if (list != null) {
            return new RepliesResponse(str, list);
        } else {
            throw Util.missingProperty("messages_", "messages", reader);
        }
    }

    public void toJson(JsonWriter writer, RepliesResponse value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("summary");
            // Writes the untrimmed summary_ and messages_, not the trimmed getters.
            this.stringAdapter.toJson(writer, value_.getSummary_());
            writer.name("messages");
            this.listOfStringAdapter.toJson(writer, value_.getMessages_());
            writer.endObject();
            return;
        }
        // Null values are refused unless the adapter is wrapped with nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
