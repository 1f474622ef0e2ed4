package replies;

import ai.renratia.datingcopilot.features.overlay.model.dto.Message;
import ai.renratia.datingcopilot.features.overlay.model.dto.RepliesRequest;
import ai.renratia.datingcopilot.features.overlay.model.dto.RepliesResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import app.network.ApiCall;
import app.network.ApiClient;
import app.network.RequestBuilder;
import base.ActionDispatcher;
import components.AppComponents;

/**
 * Asks the backend for reply suggestions to the chat's messages. While the call runs the action is
 * ready (loading); it ends with replies set, or with errorInfo set on failure.
 */
public class FetchRepliesAction extends ActionDispatcher {

  public static final String URL = "https://functions.example/replies";

  /** The last replies received; null while loading or after a failure. */
  public RepliesResponse replies;

  /**
   * messages and languageCode are required; the goal and custom prompt may be null and go into the
   * request as given.
   */
  public final ApiCall fetch(
      @NonNull List<Message> messages,
      @NonNull String languageCode,
      @Nullable String primaryGoalId,
      @Nullable RepliesRequest.CustomPrompt customPrompt) {
    // A new fetch replaces the one still running.
    cancel();
    // Cleared before the call, so earlier replies never show while this call loads.
    replies = null;
    final ApiClient apiClient = AppComponents.get().getApiClient();
    final RequestBuilder builder = new RequestBuilder();
    builder.builder.url(URL);
    builder.setBody(new RepliesRequest(languageCode, messages, primaryGoalId, customPrompt));
    // The handler holds this action, so the response or the error resumes this action.
    final ApiCall call = apiClient.enqueue(builder, apiClient.okHttpClient, new FetchRepliesRequest(this));
    start(call, null);
    return call;
  }
}
