/*
 * Concrete container in which each getter returns a lazily built, shared component through
 * getOrCreate. Most keys are class names; the application scope uses a literal key. Components
 * come from numbered ComponentFactory kinds or from SingletonFactory kinds 0 to 2, which reach
 * back into this container for the App. Getter names and return types differ, so callers go by the
 * return type.
 */
package app.core;

import ai.renratia.datingcopilot.App;

import app.billing.state.DeeplinkViewModel;
import app.billing.state.SubscriptionManager;
import app.billing.state.Trial24HourTimer;
import runtime.ParamsKt;
import app.config.RemoteConfig;
import app.network.ApiClient;
import app.runtime.AppScope;
import app.session.ServiceHub;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AppContainer extends DependencyContainer {
    @Override
    public final App getApp() {
        App app = App.instance;
        // Fails rather than returning null when App.instance is still unset, so every App-based
        // factory needs the application created first.
        if (app == null) {
            ParamsKt.throwUninitialized("instance");
            throw null;
        }
        return app;
    }

    @Override
    public final AppScope getApplicationScope() {
        // Uses the literal key "applicationScope" rather than a class name, so it cannot collide
        // with class-keyed entries.
        return (AppScope) this.getOrCreate("applicationScope", new ComponentFactory(4));
    }

    @Override
    public final RemoteConfig getRemoteConfig() {
        return (RemoteConfig) this.getOrCreate(RemoteConfig.class.getName(), new ComponentFactory(5));
    }

    @Override
    public final DeeplinkViewModel getDataStore() {
        return (DeeplinkViewModel) this.getOrCreate(DeeplinkViewModel.class.getName(), new ComponentFactory(7));
    }

    @Override
    public final FirebaseAnalytics getAnalytics() {
        // Kind 0 builds FirebaseAnalytics from the App on the first call only.
        Object analytics = this.getOrCreate(
                FirebaseAnalytics.class.getName(), new SingletonFactory(this, 0)
        );
        ParamsKt.checkNotNullExpressionValue(analytics, "get(...)");
        return (FirebaseAnalytics) analytics;
    }

    @Override
    public final SubscriptionManager getApiService() {
        return (SubscriptionManager) this.getOrCreate(SubscriptionManager.class.getName(), new ComponentFactory(10));
    }

    @Override
    public final ServiceHub getMixpanel() {
        // Kind 1 can yield null when the token is null or INTERNET permission is missing, and the
        // null check here then fails instead of returning it.
        Object mixpanel = this.getOrCreate(
                ServiceHub.class.getName(), new SingletonFactory(this, 1)
        );
        ParamsKt.checkNotNullExpressionValue(mixpanel, "get(...)");
        return (ServiceHub) mixpanel;
    }

    @Override
    public final Trial24HourTimer getSecureStorage() {
        return (Trial24HourTimer) this.getOrCreate(Trial24HourTimer.class.getName(), new ComponentFactory(9));
    }

    @Override
    public final ApiClient getTracker() {
        // Any SingletonFactory kind other than 0 or 1 builds an ApiClient, and 2 is used here.
        return (ApiClient) this.getOrCreate(ApiClient.class.getName(), new SingletonFactory(this, 2));
    }
}
