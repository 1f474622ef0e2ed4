package app.companion.onboarding;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.SubscriptionsPromoCodeDialogFeature;

import android.view.View;

import app.animation.AddAppDialogClickListener;
import app.animation.AddAppDialogEditListener;
import app.mvp.fragment.DialogHelper;
import app.animation.DialogTextWatcher;
import app.animation.PromoCodeClickListener;
import app.network.AddAutoOpenAppAction;
import app.network.PromoCodeAction;
import base.ActionDispatcher;
import app.presenter.BasePresenter;
import app.presenter.CallbackDispatcher;
import butterknife.ButterKnife;
import components.AppComponents;
import maps.MapBuilders;
import params.AnalyticsParam;
import app.analytics.AnalyticsTracker;

/**
 * A screen's text-entry dialog and the backend request it sends. Kind 0 is the auto-open apps
 * "add other app" dialog: an app name (required) and a store link, sent as AutoOpenAppAddRequest.
 * Kind 1 is the paywall's promo-code dialog: the code (not empty) is sent as PromoCodeRequest; the
 * backend's answer decides, and its refusal is shown (CallbackDispatcher kind 5).
 */
public final class PromoCodeState {
    /**
     * 0 or 1, set by the constructor; it decides which casts on dialogFeature and target hold.
     */
    public final int kind;
    /** The presenter of the screen that shows the dialog. */
    public final BasePresenter host;
    /** The request's state; the host's CallbackDispatcher (kind 1) listens to it. */
    public final Object target;
    /**
     * An AutoOpenAppsAddAppDialogFeature for kind 0 and a SubscriptionsPromoCodeDialogFeature for
     * kind 1.
     */
    public final Object dialogFeature;

    public PromoCodeState(BasePresenter host) {
        this.kind = 0;
        this.host = host;
        // Kept in the presenter cache, so a request still running survives a recreated screen.
        this.target = host.getOrCreate(AddAutoOpenAppAction.class.getName(), AddAutoOpenAppAction::new);
        this.dialogFeature = new AutoOpenAppsAddAppDialogFeature(host.getActivityRef(), this);
        // Dispatcher kind 1 handles the add-app request's answers for this state.
        host.requestPermissions((AddAutoOpenAppAction) target, new CallbackDispatcher(this, 1));
    }

    /** The paywall's promo-code dialog (kind 1). */
    public PromoCodeState(SubscriptionsPresenter host) {
        this.kind = 1;
        this.host = host;
        // Kept in the same presenter cache under its own key, so a running promo-code request
        // survives a recreated screen.
        this.target = host.getOrCreate(PromoCodeAction.class.getName(), PromoCodeAction::new);
        this.dialogFeature = new SubscriptionsPromoCodeDialogFeature(host.getActivityRef(), this);
        // Dispatcher kind 5 shows the backend's refusal of a code.
        host.requestPermissions((PromoCodeAction) target, new CallbackDispatcher(this, 5));
    }

    /** Opens the promo-code dialog (once). */
    public final void open() {
        // Valid only for kind 1; on a kind 0 state this cast throws.
        SubscriptionsPromoCodeDialogFeature feature = (SubscriptionsPromoCodeDialogFeature) dialogFeature;
        // A dialog already open stays, so a second tap does not stack another one.
        if (feature.dialog != null) {
            return;
        }
        feature.dialog = DialogHelper.showDialog(feature.owner, R.layout.subscriptions_promo_code_dialog,
                new DismissListener(feature, 3));
        // Binding needs the shown dialog's views, so it must follow showDialog.
        feature.unbinder = ButterKnife.bind(feature, feature.dialog.getWindow().getDecorView());
        // Starts from the current text, so an empty code keeps Apply disabled until the user
        // types.
        feature.buttonApply.setEnabled(String.valueOf(feature.editPromoCode.getText()).length() > 0);
        feature.editPromoCode.setListener(new DialogTextWatcher(feature, 1));
        feature.buttonApply.setOnClickListener(new PromoCodeClickListener(feature, 0));
    }

    /** Opens the dialog (once); submit stays disabled until the app name is not empty. */
    public final void show() {
        // Valid only for kind 0; on a kind 1 state this cast throws.
        AutoOpenAppsAddAppDialogFeature feature = (AutoOpenAppsAddAppDialogFeature) dialogFeature;
        if (feature.dialog != null) {
            return;
        }
        feature.dialog = DialogHelper.showDialog(feature.activity, R.layout.auto_open_apps_add_app_dialog,
                new DismissListener(feature, 1));
        feature.unbinder = ButterKnife.bind(feature, feature.dialog.getWindow().getDecorView());
        feature.buttonSubmit.setEnabled(String.valueOf(feature.editAppName.getText()).length() > 0);
        feature.editAppName.setListener(new AddAppDialogEditListener(feature, 0));
        feature.editStoreLink.setListener(new AddAppDialogEditListener(feature, 1));
        feature.buttonSubmit.setOnClickListener(new AddAppDialogClickListener(feature, 1));
    }

    /** Sends the name and link to the backend; the dialog closes when the backend answers. */
    public final void onSubmitClicked() {
        AutoOpenAppsAddAppDialogFeature feature = (AutoOpenAppsAddAppDialogFeature) dialogFeature;
        String appName = String.valueOf(feature.editAppName.getText());
        String storeLink = String.valueOf(feature.editStoreLink.getText());
        // Guards against a click while the name is empty; the store link may be empty.
        if (appName.isEmpty()) {
            return;
        }
        ((AddAutoOpenAppAction) target).send(appName, storeLink);
        // Tracked only after a request was sent, so empty names are never tracked.
        AnalyticsTracker.trackEvent(AppComponents.get().getAnalytics(), "Auto open apps add app submit click",
                MapBuilders.buildMap(new AnalyticsParam("app name", appName), new AnalyticsParam("store link", storeLink)), false, 124);
    }

    /** True while the request runs. */
    public final boolean isSending() {
        return ((ActionDispatcher) target).ready;
    }
}
