/*
 * Base for typed requests that report failures to an ActionDispatcher; subclasses implement
 * execute for their success path and inherit deliver.
 */
package app.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Type;

import base.ActionDispatcher;
import common.ErrorInfo;

public abstract class BaseRequest extends ResponseHandler {

  public final Type responseType;
  public final ActionDispatcher request;

  /**
   * @param request - delivery result to if error or success;
   */
  public BaseRequest(@Nullable Type responseType, @NonNull ActionDispatcher request) {
    this.responseType = responseType;
    this.request = request;
  }

  public abstract void execute();

  /**
   * Sets the error on the dispatcher before resuming it, so the resumed side reads this result.
   */
  @Override
  public void deliver(@NonNull ErrorInfo errorInfo) {
    request.errorInfo = errorInfo;
    request.resume();
  }
}
