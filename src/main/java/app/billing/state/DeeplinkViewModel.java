package app.billing.state;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import android.net.Uri;

import app.base.BaseViewModel;
import app.callback.CallbackAdapter;
import components.AppComponents;
import app.preference.StringPreference;

import java.util.Map;

public final class DeeplinkViewModel extends BaseViewModel {
    public Map params;
    public final StringPreference store;

    public DeeplinkViewModel() {
        App app = App.app;
        AppComponents.get();
        store = new StringPreference("deeplink_feature");
    }

    public final boolean isEarlySupporterDiscount() {
        return dc.h_2.e(this.store.get(), "earlySupporterDiscount");
    }

    public final boolean isFreeUse() {
        return dc.h_2.e(this.store.get(), "freeUse");
    }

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
        sessionBuilder.a = new CallbackAdapter(deeplinkCallback, 21);
        sessionBuilder.c = uri;
        if (reinitialize) {
            sessionBuilder.d = true;
            sessionBuilder.a();
        } else {
            sessionBuilder.a();
        }
    }
}
