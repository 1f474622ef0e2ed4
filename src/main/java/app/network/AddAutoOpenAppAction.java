package app.network;

import ai.renratia.datingcopilot.features.companion.model.dto.AutoOpenAppAddRequest;

import androidx.annotation.NonNull;

/** Suggests an app (name and store link) that the bubble should open on by itself. */
public final class AddAutoOpenAppAction extends PostAction {

  public static final String URL = "https://functions.example/autoOpenApps";

  public ApiCall send(@NonNull String appName, @NonNull String storeLink) {
    // A second send while one runs cancels the earlier call (see PostAction.post).
    return post(URL, new AutoOpenAppAddRequest(appName, storeLink));
  }
}
