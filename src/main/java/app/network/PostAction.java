package app.network;

import androidx.annotation.NonNull;

import base.ActionDispatcher;
import components.AppComponents;

/**
 * An action that posts one JSON body to the backend and tracks the call: loading while it runs,
 * then success, or errorInfo set (with the backend's printable message) on failure.
 */
public abstract class PostAction extends ActionDispatcher {

  protected final ApiCall post(@NonNull String url, @NonNull Object body) {
    // A new post replaces the one still running.
    cancel();
    final ApiClient apiClient = AppComponents.get().getApiClient();
    final RequestBuilder builder = new RequestBuilder();
    builder.builder.url(url);
    builder.setBody(body);
    // The callback holds this action, so the call's outcome resumes it.
    final ApiCall call = apiClient.enqueue(builder, apiClient.okHttpClient, new ApiCallback(this));
    // Started after enqueue, so the call is activeTask and a later post's cancel() reaches it;
    // null clears any earlier error.
    start(call, null);
    return call;
  }
}
