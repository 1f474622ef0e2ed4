package app.network;

import ai.renratia.datingcopilot.features.companion.model.dto.PromoCodeRequest;

import androidx.annotation.NonNull;

/**
 * Sends a promo code for the backend to check. It is a purchase check: access changes only on the
 * backend's success, never here.
 */
public final class PromoCodeAction extends PostAction {

  public static final String URL = "https://functions.example/promoCode";

  public ApiCall send(@NonNull String promoCode) {
    // A second send cancels the check still running, so only the last code's call is tracked.
    return post(URL, new PromoCodeRequest(promoCode));
  }
}
