package app.billing.state;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import android.net.Uri;

import base.ActionDispatcher;
import app.preference.StringPreference;

import java.util.Map;
import java.util.Objects;

/**
 * The deep link the app was opened with, resolved through Branch: ready while the lookup runs;
 * params holds the link's parameters until the splash presenter consumes them. The feature of the
 * last link is stored ("earlySupporterDiscount", "freeUse") and read by the paywall and routing.
 */
public final class DeeplinkViewModel extends ActionDispatcher {
    public Map params;
    public final StringPreference store;

    public DeeplinkViewModel() {
        store = new StringPreference("deeplink_feature");
    }

    /**
     * Exact match on the stored feature; null or any other value gives false.
     */
    public final boolean isEarlySupporterDiscount() {
        return Objects.equals(this.store.get(), "earlySupporterDiscount");
    }

    public final boolean isFreeUse() {
        return Objects.equals(this.store.get(), "freeUse");
    }

    /**
     * Ignored while paused. params goes back to null before each lookup and is filled only by the
     * callback.
     */
    public final void handleDeeplink(Uri uri, CompanionActivity companionActivity, boolean reinitialize) {
        if (this.paused) {
            return;
        }
        this.params = null;
        DeeplinkCallback deeplinkCallback = new DeeplinkCallback(this);
        if (!this.paused) {
            start(deeplinkCallback, null);
        }
        lb.j_2 sessionBuilder = new lb.j_2(companionActivity);
        sessionBuilder.a = deeplinkCallback;
        sessionBuilder.c = uri;
        // Both branches call a(); reinitialize only adds d = true beforehand.
        if (reinitialize) {
            sessionBuilder.d = true;
            sessionBuilder.a();
        } else {
            sessionBuilder.a();
        }
    }
}
