package app.network;

import androidx.annotation.NonNull;

import base.ActionDispatcher;

/**
 * Marker base for requests whose success needs no parsed payload beyond BaseResponse.
 */
public abstract class SimpleResponseRequest extends BaseResponseRequest {

  /**
   * @param request - delivery result to if error or success;
   */
  public SimpleResponseRequest(@NonNull ActionDispatcher request) {
    super(request);
  }
}
