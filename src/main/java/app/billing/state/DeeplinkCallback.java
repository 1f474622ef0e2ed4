/*
 * Receives the result of a deep-link session lookup and feeds it into DeeplinkViewModel. On error
 * it keeps the message as ErrorInfo. On a result it copies the link's parameter map into the
 * model, saves and reports the feature, campaign and channel values, and may hand the referring
 * link to DeeplinkFetcher. Unless the callback was cancelled first, the model is resumed exactly
 * once per callback. cancel only sets a flag.
 */
package app.billing.state;


import android.widget.Toast;

import components.AppComponents;
import common.Cancellable;
import common.ErrorInfo;
import app.preference.StringPreference;
import storage.PreferenceWriter;
import app.session.ServiceHub;
import app.ui.ToastHolder;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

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
        // After cancel, results are dropped and the model is not resumed, so a stale lookup cannot
        // touch it.
        if (this.cancelled) {
            return;
        }
        DeeplinkViewModel deeplinkViewModel = this.viewModel;
        // An error wins over any result passed with it, and result is not read at all.
        if (error != null) {
            deeplinkViewModel.errorInfo = new ErrorInfo(error.message);
            deeplinkViewModel.resume();
            return;
        }
        if (result != null) {
            // The model holds the result's own map. Later reads go back through params, so each
            // one is null-checked again.
            HashMap hashMap = result.q.H;
            deeplinkViewModel.params = hashMap;
            Intrinsics.checkNotNull(hashMap);
            String str = (String) hashMap.get("~feature");
            Map map = deeplinkViewModel.params;
            Intrinsics.checkNotNull(map);
            String str2 = (String) map.get("~campaign");
            Map map2 = deeplinkViewModel.params;
            Intrinsics.checkNotNull(map2);
            String str3 = (String) map2.get("~channel");
            // A missing key yields null, and that null is written to the preference and put in the
            // analytics maps as is.
            PreferenceWriter.write(new StringPreference("deeplink_feature"), str);
            PreferenceWriter.write(new StringPreference("deeplink_campaign"), str2);
            PreferenceWriter.write(new StringPreference("deeplink_channel"), str3);
            ServiceHub businessInteractor = AppComponents.get().getServiceHub();
            Pair[] analyticsParams = {new Pair("deeplink_feature", str), new Pair("deeplink_campaign", str2), new Pair("deeplink_channel", str3)};
            businessInteractor.trackParams(MapsKt.mapOf(analyticsParams));
            // Acquisition is the first launch's attribution.
            if (AppComponents.get().launchState().firstLaunch) {
                ServiceHub businessInteractor2 = AppComponents.get().getServiceHub();
                Map acquisitionProperties = MapsKt.mapOf(new Pair("acquisition_feature", str), new Pair("acquisition_campaign", str2), new Pair("acquisition_channel", str3));
                businessInteractor2.tracker.setUserProperties(acquisitionProperties);
            }
            // These deep-link properties are set for every result, after the first-launch
            // acquisition ones. For example, on a first launch both sets get the same three
            // values.
            ServiceHub businessInteractor3 = AppComponents.get().getServiceHub();
            Map deeplinkProperties = MapsKt.mapOf(new Pair("deeplink_feature", str), new Pair("deeplink_campaign", str2), new Pair("deeplink_channel", str3));
            businessInteractor3.tracker.setUserProperties(deeplinkProperties);
            StringBuilder sb = new StringBuilder();
            Map map3 = deeplinkViewModel.params;
            Intrinsics.checkNotNull(map3);
            String feature = (String) map3.get("~feature");
            // The feature is saved into the model's preference before isFreeUse reads it, so the
            // check sees this link's feature rather than an older one.
            if (feature != null) {
                PreferenceWriter.write(deeplinkViewModel.store, feature);
                // A request is sent only when the stored feature equals "freeUse" and a referring
                // link is present. Each such link gets a new fetcher.
                if (deeplinkViewModel.isFreeUse()) {
                    Map map4 = deeplinkViewModel.params;
                    Intrinsics.checkNotNull(map4);
                    String str4 = (String) map4.get("~referring_link");
                    if (str4 != null) {
                        new DeeplinkFetcher().requestDeeplink(str4);
                    }
                }
            }
            if (sb.length() > 0) {
                String sb2 = sb.toString();
                Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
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
        // A callback with neither error nor result also ends here, so the model is still resumed.
        deeplinkViewModel.resume();
    }

    @Override
    public final void cancel() {
        // The flag is checked at the start of every later callback.
        this.cancelled = true;
    }
}
