package app.network;

import androidx.annotation.NonNull;

import base.ActionDispatcher;
import common.ErrorInfo;

/**
 * Handler for a request whose answer carries nothing but success or an error envelope: the
 * dispatcher that started the call is resumed with no error (onSuccess) or with the error
 * (onError). Subclasses override either to retry or to act on the result.
 */
public class ApiCallback extends SimpleResponseRequest {

  public ApiCallback(@NonNull ActionDispatcher request) {
    super(request);
  }

  @Override
  public final void execute() {
    onSuccess();
  }

  @Override
  public final void deliver(@NonNull ErrorInfo errorInfo) {
    onError(errorInfo);
  }

  public void onError(@NonNull ErrorInfo errorInfo) {
    super.deliver(errorInfo);
  }

  public void onSuccess() {
    // The error is cleared before resume(), so the dispatcher's state becomes Success rather than
    // Error.
    request.errorInfo = null;
    request.resume();
  }
}
