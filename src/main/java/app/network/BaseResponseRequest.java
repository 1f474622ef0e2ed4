/*
 * Handles responses whose body is a BaseResponse by running execute on success, or otherwise
 * delivering an ErrorInfo and logging.
 */
package app.network;

import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import base.ActionDispatcher;
import common.ErrorInfo;

public abstract class BaseResponseRequest extends BaseRequest {

  /**
   * @param request - delivery result to if error or success;
   */
  public BaseResponseRequest(@NonNull ActionDispatcher request) {
    super(BaseResponse.class, request);
  }

  @Override
  public final void onResponse(
      Object baseResponse, @Nullable BaseResponse.Error error, int code, @NonNull ApiCall request) {
    final BaseResponse response = (BaseResponse) baseResponse;
    // Any 2xx code counts as success and the body is not inspected: 204 runs execute; 404 without
    // an error object delivers ErrorInfo(false) and logs the fixed message; 404 with one delivers
    // ErrorInfo(error) and logs its printable message.
    final boolean bodyExists = 200 <= code && code < 300;

    if (bodyExists) {
      execute();
    } else if (error == null) {
      final String message = "Response body \"error\" required, but is null";
      deliver(new ErrorInfo(false));
      launchLog(message, request, code, response, false);
    } else {
      deliver(new ErrorInfo(error));
      launchLog(error.getPrintableMessage(), request, code, response, false);
    }
  }
}
