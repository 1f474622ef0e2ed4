package app.network;

import ai.renratia.datingcopilot.features.companion.model.dto.FeedbackRequest;

import androidx.annotation.NonNull;

/** Sends the feedback typed in the feedback dialog. */
public final class SendFeedbackAction extends PostAction {

  public static final String URL = "https://functions.example/feedback";

  public ApiCall send(@NonNull String feedback, @NonNull String userId) {
    // Sending again while a send runs cancels the earlier call.
    return post(URL, new FeedbackRequest(feedback, userId));
  }
}
