/*
 * Handles the replies endpoint: a successful RepliesResponse body is stored on the
 * FetchRepliesAction, which is then resumed. Failures are delivered as ErrorInfo and logged.
 */
package app.network;

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;
import ai.renratia.datingcopilot.features.overlay.model.dto.RepliesResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ActionDispatcher;
import common.ErrorInfo;
import replies.FetchRepliesAction;
import replies.FetchRepliesRequest;

public abstract class RepliesRequest extends BaseRequest {

  /**
   * @param request - delivery result to if error or success;
   */
  public RepliesRequest(@NonNull ActionDispatcher request) {
    super(RepliesResponse.class, request);
  }

  @Override
  public final void onResponse(
      Object response, @Nullable BaseResponse.Error error, int code, @NonNull ApiCall request) {
    final BaseResponse baseResponse = (BaseResponse) response;
    final boolean bodyExists = 200 <= code && code < 300;

    if (bodyExists) {
      // A 2xx status with no parsed body is treated as a failure; for example, 200 with a null
      // body delivers ErrorInfo(false) and logs the fixed message.
      if (baseResponse == null) {
        final String message = "Response body required, but is null";
        deliver(new ErrorInfo(false));
        launchLog(message, request, code, baseResponse, false);
      } else {
        final RepliesResponse replies = (RepliesResponse) baseResponse;
        // Casting this to FetchRepliesRequest means only that subclass can take this path. Success
        // sets replies and resumes the action without calling deliver, so the dispatcher's
        // errorInfo is left untouched.
        FetchRepliesAction state = ((FetchRepliesRequest) this).action;
        state.replies = replies;
        state.resume();
      }
    } else if (error == null) {
      final String message = "Response body \"error\" required, but is null";
      deliver(new ErrorInfo(false));
      launchLog(message, request, code, baseResponse, false);
    } else {
      deliver(new ErrorInfo(error));
      launchLog(error.getPrintableMessage(), request, code, baseResponse, false);
    }
  }
}
