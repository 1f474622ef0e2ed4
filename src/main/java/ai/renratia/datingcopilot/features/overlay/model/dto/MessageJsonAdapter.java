/*
 * Moshi adapter that turns a JSON object into a Message and back. The constructor fetches one
 * delegate adapter for the text and one for MessageOwner. fromJson walks the object's keys once,
 * collecting both values, and builds the Message only after the object is closed. toJson writes
 * the same two keys in a fixed order.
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

public final class MessageJsonAdapter extends JsonAdapter<Message> {
    private final Options options;
    private final JsonAdapter<String> stringAdapter;
    private final JsonAdapter<Message.MessageOwner> messageOwnerAdapter;

    public MessageJsonAdapter(Moshi moshi) {
        // Key order fixes the indexes selectName returns: 0 is "text", 1 is "type", and -1 is any
        // other key.
        this.options = Options.of("text", "type");
        JsonAdapter<String> textAdapter = moshi.adapter(String.class, Collections.emptySet(), "message");
        this.stringAdapter = textAdapter;
        JsonAdapter<Message.MessageOwner> ownerAdapter = moshi.adapter(Message.MessageOwner.class, Collections.emptySet(), "type");
        this.messageOwnerAdapter = ownerAdapter;
    }

    @Override
    public String toString() {
        StringBuilder capacity = new StringBuilder(29);
        capacity.append("GeneratedJsonAdapter(Message)");
        String sb = capacity.toString();
        return sb;
    }

    @Override
    public Message fromJson(JsonReader reader) throws IOException {
        reader.beginObject();
        String str = null;
        Message.MessageOwner messageOwner = null;
        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            // Unknown keys are skipped along with their values, so extra fields in the payload do
            // not fail parsing.
            if (index == -1) {
                // For example, {"text":"hi","type":"Sent","x":1} sets str to "hi", sets
                // messageOwner to Sent, and skips x, giving Message("hi", Sent).
                reader.skipName();
                reader.skipValue();
            } else if (index != 0) {
                // A present but null "type" throws at once rather than being left as if the key
                // were missing.
                if (index == 1 && (messageOwner = this.messageOwnerAdapter.fromJson(reader)) == null) {
                    throw Util.unexpectedNull("type", "type", reader);
                }
            } else if ((str = this.stringAdapter.fromJson(reader)) == null) {
                throw Util.unexpectedNull("message", "text", reader);
            }
        }
        reader.endObject();
        // Both keys are required; whichever is still null after the loop throws, with the text
        // checked first.
        if (str == null) {
            throw Util.missingProperty("message", "text", reader);
        } else if (messageOwner != null) {
            return new Message(str, messageOwner);
        } else {
            throw Util.missingProperty("type", "type", reader);
        }
    }

    public void toJson(JsonWriter writer, Message value_) throws IOException {
        if (value_ != null) {
            writer.beginObject();
            writer.name("text");
            this.stringAdapter.toJson(writer, value_.getMessage());
            writer.name("type");
            this.messageOwnerAdapter.toJson(writer, value_.getType());
            writer.endObject();
            return;
        }
        // A null Message is rejected; callers that need null must wrap this adapter with
        // nullSafe().
        throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }
}
