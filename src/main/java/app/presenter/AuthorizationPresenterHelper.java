package app.presenter;

import android.os.Bundle;

/**
 * Remembers the tag of the last authorization step a presenter started, across recreation.
 */
public final class AuthorizationPresenterHelper {
    public String lastTag;

    public AuthorizationPresenterHelper(Bundle savedInstanceState) {
        // null on a first creation, or when nothing was saved under authorizationLastTag.
        lastTag = savedInstanceState == null ? null : savedInstanceState.getString("authorizationLastTag");
    }
}
