/*
 * Base for per-request result handling: dispatch, onError and onAbort all funnel into
 * scheduleDelivery, which wraps the outcome in a ResponseDeliveryTask. launchLog sends request
 * logs to a RequestLogTask on the IO dispatcher.
 */
package app.network;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.common.model.dto.BaseResponse;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

import app.analytics.ClipboardHelper;
import common.ErrorInfo;
import components.AppComponents;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;

public abstract class ResponseHandler {

  /**
   * Holds whichever coroutine currently works for this handler, first the parse job from
   * CallbackAdapter and then the delivery job; ApiCall.cancel cancels it, and the delivery task
   * clears it.
   */
  public Job job;

  public abstract void onResponse(
      Object response, @Nullable BaseResponse.Error error, int code, @NonNull ApiCall request);

  public abstract void deliver(@NonNull ErrorInfo errorInfo);

  public final void dispatch(
      @NonNull ApiCall request,
      @Nullable Object response,
      @Nullable BaseResponse.Error error,
      @Nullable Integer code) {
    scheduleDelivery(this, request, response, error, false, false, code, null);
  }

  public final void onError(
      @NonNull ApiCall request, @Nullable Integer code, @Nullable Exception exception) {
    // Errors are logged as errors before delivery; a null exception logs a null message.
    launchLog(exception != null ? exception.toString() : null, request, code, null, true);
    scheduleDelivery(this, request, null, null, true, false, code, exception);
  }

  public final void onAbort(
      @NonNull ApiCall request, int code, @Nullable Exception exception) {
    scheduleDelivery(this, request, null, null, false, true, code, exception);
  }

  public static void scheduleDelivery(
      final ResponseHandler self,
      final ApiCall call,
      Object response,
      @Nullable BaseResponse.Error error,
      final boolean success,
      final boolean failed,
      @Nullable final Integer code,
      @Nullable Exception exception) {
    final Object body = response;

    // Even a zero delay goes through ClipboardHelper.runDelayed, and the returned Job replaces any
    // earlier one stored on the handler.
    self.job = ClipboardHelper.runDelayed(
        0L,
        new ResponseDeliveryTask(self, call, success, code, exception, failed, body, error, null));
  }

  public static void launchLog(
      String message,
      ApiCall request,
      @Nullable Integer code,
      @Nullable Object body,
      boolean is_error) {
    App app = App.app;
    CoroutineScope scope = AppComponents.get().getScope();
    CoroutineDispatcher dispatcher = Dispatchers.getIO();
    BuildersKt.launch(
        scope,
        dispatcher,
        CoroutineStart.DEFAULT,
        new RequestLogTask(message, request, code, body, is_error, null));
  }

  public static void logResult(
      ResponseHandler self, Integer code, @Nullable Exception exception, String requestUrl) {
    // With neither a code nor an exception there is nothing to report. Code 500 with an exception
    // gives "500, exception: " followed by the exception text, while a null code gives the
    // exception text alone.
    if (code == null && exception == null) {
      return;
    }
    final StringBuilder message = new StringBuilder();
    if (code != null) {
      message.append(code);
      if (exception != null) {
        final String newLine = ", exception: ";
        message.append(newLine);
        message.append(exception);
      }
    } else {
      message.append(Objects.toString(exception));
    }
  }
}
