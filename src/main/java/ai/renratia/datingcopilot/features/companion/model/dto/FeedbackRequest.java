/*
 * An immutable request pairing a feedback text with a user ID. Its generated Moshi adapter
 * requires both values to be present and not null.
 */
package ai.renratia.datingcopilot.features.companion.model.dto;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class FeedbackRequest {
    private final String feedback;
    private final String userId;

    public FeedbackRequest(String feedback, String userId) {
        this.feedback = feedback;
        this.userId = userId;
    }

    public final String getFeedback() {
        return this.feedback;
    }

    public final String getUserId() {
        return this.userId;
    }
}
