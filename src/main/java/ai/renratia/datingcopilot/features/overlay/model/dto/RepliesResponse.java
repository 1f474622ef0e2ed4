/*
 * Reply payload holding a summary and a list of suggested messages. The constructor keeps the raw
 * values as given and also builds trimmed copies once. The getters without an underscore return
 * the trimmed values; the underscored getters return the raw ones, which the adapter writes back
 * out.
 */
package ai.renratia.datingcopilot.features.overlay.model.dto;

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;


import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import java.util.ArrayList;
import java.util.List;

import kotlin.text.StringsKt;

@JsonClass(generateAdapter = true)
public final class RepliesResponse extends BaseResponse {
    private final String summary_;
    private final List<String> messages_;
    private final String summary;
    private final List<String> messages;

    public RepliesResponse(@Json(name = "summary") String summary_, @Json(name = "messages") List<String> messages_) {
        this.summary_ = summary_;
        this.messages_ = messages_;
        this.summary = StringsKt.trim(summary_).toString();
        // Builds a separate list, so the trimmed messages stay fixed even if the caller's list
        // changes. For example, [" hi ", "yo\n"] becomes ["hi", "yo"].
        ArrayList<String> trimmedMessages = new ArrayList<>(messages_.size());
        for (String message : messages_) {
            trimmedMessages.add(StringsKt.trim(message).toString());
        }
        this.messages = trimmedMessages;
    }

    public final List<String> getMessages() {
        return this.messages;
    }

    public final List<String> getMessages_() {
        return this.messages_;
    }

    public final String getSummary() {
        return this.summary;
    }

    public final String getSummary_() {
        return this.summary_;
    }
}
