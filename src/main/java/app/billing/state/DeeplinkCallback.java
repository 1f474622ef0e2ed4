package app.billing.state;

import ai.renratia.datingcopilot.App;

import android.widget.Toast;

import components.AppComponents;
import app.request.Cancellable;
import app.session.ServiceHub;
import app.ui.ToastHolder;

import java.util.HashMap;
import java.util.Map;

public final class DeeplinkCallback implements lb.i_2, Cancellable {
    public boolean cancelled;
    public final DeeplinkViewModel viewModel;

    public DeeplinkCallback(DeeplinkViewModel deeplinkViewModel) {
        this.viewModel = deeplinkViewModel;
    }

    @Override
    public final void a(kb.a_2 result, i5.h_2 error) {
        if (this.cancelled) {
            return;
        }
        DeeplinkViewModel deeplinkViewModel = this.viewModel;
        if (error != null) {
            deeplinkViewModel.onError();
            return;
        }
        if (result != null) {
            HashMap hashMap = result.q.H;
            deeplinkViewModel.params = hashMap;
            dc.h_2.i(hashMap);
            String str = (String) hashMap.get("~feature");
            Map map = deeplinkViewModel.params;
            dc.h_2.i(map);
            String str2 = (String) map.get("~campaign");
            Map map2 = deeplinkViewModel.params;
            dc.h_2.i(map2);
            String str3 = (String) map2.get("~channel");
            App app = App.app;
            AppComponents.get().getPreferences().putString("deeplink_feature", str);
            AppComponents.get().getPreferences().putString("deeplink_campaign", str2);
            AppComponents.get().getPreferences().putString("deeplink_channel", str3);
            ServiceHub businessInteractor = AppComponents.get().getServiceHub();
            qb.f_2[] analyticsParams = {new qb.f_2("deeplink_feature", str), new qb.f_2("deeplink_campaign", str2), new qb.f_2("deeplink_channel", str3)};
            businessInteractor.trackParams(rb.q_2.E(analyticsParams));
            if (AppComponents.get().getSettings().enabled) {
                ServiceHub businessInteractor2 = AppComponents.get().getServiceHub();
                Map acquisitionProperties = rb.q_2.E(new qb.f_2("acquisition_feature", str), new qb.f_2("acquisition_campaign", str2), new qb.f_2("acquisition_channel", str3));
                businessInteractor2.tracker.setUserProperties(acquisitionProperties);
            }
            ServiceHub businessInteractor3 = AppComponents.get().getServiceHub();
            Map deeplinkProperties = rb.q_2.E(new qb.f_2("deeplink_feature", str), new qb.f_2("deeplink_campaign", str2), new qb.f_2("deeplink_channel", str3));
            businessInteractor3.tracker.setUserProperties(deeplinkProperties);
            StringBuilder sb = new StringBuilder();
            Map map3 = deeplinkViewModel.params;
            dc.h_2.i(map3);
            String feature = (String) map3.get("~feature");
            if (feature != null) {
                nc.x_2.r(deeplinkViewModel.store, feature);
                if (deeplinkViewModel.isFreeUse()) {
                    Map map4 = deeplinkViewModel.params;
                    dc.h_2.i(map4);
                    String str4 = (String) map4.get("~referring_link");
                    if (str4 != null) {
                        new DeeplinkFetcher().requestDeeplink(str4);
                    }
                }
            }
            if (sb.length() > 0) {
                String sb2 = sb.toString();
                dc.h_2.k(sb2, "toString(...)");
                Toast toast2 = ToastHolder.currentToast;
                if (toast2 != null) {
                    toast2.cancel();
                    ToastHolder.currentToast = null;
                }
                Toast toast = Toast.makeText(AppComponents.get().getContext(), sb2, 0);
                toast.show();
                ToastHolder.currentToast = toast;
            }
        }
        deeplinkViewModel.onComplete();
    }

    @Override
    public final void cancel() {
        this.cancelled = true;
    }
}
