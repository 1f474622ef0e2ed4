/*
 * Factory whose kind selects the product. Kind 0 returns FirebaseAnalytics for the App, kind 1
 * returns a ServiceHub keyed by token and application context, and any other kind returns an
 * ApiClient. Each path reaches the App through the owning container. Kind 1 works on static
 * ServiceHub maps and preferences shared across instances, and it guards them by synchronising on
 * instancesByToken so lookup, creation and caching happen as one step.
 */
package app.core;

import ai.renratia.datingcopilot.App;
import ai.renratia.datingcopilot.R;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import runtime.ParamsKt;
import app.logging.LogUtil;
import app.network.ApiClient;
import app.session.ServiceHub;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class SingletonFactory implements Factory {
    /**
     * Chooses the branch in create: 0, 1, or anything else for the default.
     */
    public final int kind;
    public final AppContainer owner;

    public SingletonFactory(AppContainer owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object create() {
        AppContainer appContainer;
        App app;
        switch (kind) {
            case 0:
                appContainer = this.owner;
                ParamsKt.checkParameterNotNull(appContainer, "this$0");
                app = appContainer.getApp();
                return FirebaseAnalytics.getInstance(app);
            case 1:
                appContainer = this.owner;
                ParamsKt.checkParameterNotNull(appContainer, "this$0");
                app = appContainer.getApp();
                // Token comes from a string resource. Without one, no ServiceHub is looked up and
                // null is returned.
                String token = appContainer.getApp().getString(R.string.mixpanel_api_token);
                // Stays null when the token is null or the permission check fails.
                ServiceHub serviceHub = null;
                if (token != null) {
                    HashMap instancesByToken = ServiceHub.instancesByToken;

                    // One instance per token and application context, created only with INTERNET permission
                    synchronized (instancesByToken) {
                        Context applicationContext = app.getApplicationContext();
                        // Referral preferences are loaded once, inside the lock, and shared by
                        // every ServiceHub created afterwards.
                        if (ServiceHub.referralPreferences == null) {
                            ServiceHub.referralPreferences = ServiceHub.preferencesLoader.load(app, "com.mixpanel.android.mpmetrics.ReferralInfo", null);
                        }

                        // Two-level cache: token, then application context. One token used from
                        // two application contexts gives two instances.
                        Map instancesByContext = (Map) instancesByToken.get(token);
                        if (instancesByContext == null) {
                            instancesByContext = new HashMap();
                            instancesByToken.put(token, instancesByContext);
                        }

                        // Keying by the application context rather than the caller's context lets
                        // every context of one application share an instance.
                        serviceHub = (ServiceHub) instancesByContext.get(applicationContext);
                        if (serviceHub == null) {
                            PackageManager packageManager = applicationContext.getPackageManager();
                            String packageName = applicationContext.getPackageName();
                            boolean hasPermission;
                            if (packageManager != null && packageName != null) {
                                int perm = packageManager.checkPermission("android.permission.INTERNET", packageName);
                                // checkPermission returns 0 (PERMISSION_GRANTED) when granted; any
                                // other value counts as missing.
                                if (perm != 0) {
                                    LogUtil.warn("MixpanelAPI.ConfigurationChecker", "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!");
                                    // Level 4 is Android's Log.INFO, so the manifest hint is
                                    // logged only when info logging is enabled.
                                    if (LogUtil.isLoggable(4)) {
                                        Log.i("MixpanelAPI.ConfigurationChecker", "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />");
                                    }

                                    hasPermission = false;
                                } else {
                                    hasPermission = true;
                                }
                            } else {
                                // Without a package manager or package name, the permission cannot
                                // be confirmed and is treated as missing.
                                LogUtil.warn("MixpanelAPI.ConfigurationChecker", "Can't check configuration when using a Context with null packageManager or packageName");
                                hasPermission = false;
                            }

                            if (hasPermission) {
                                ServiceHub created = new ServiceHub(applicationContext, ServiceHub.referralPreferences, token);
                                // Attached to the App before caching, so a cached instance is
                                // always already attached.
                                ServiceHub.attach(app, created);
                                serviceHub = created;
                                // Only successful creations are cached; after a failed check, a
                                // later call checks the permission again.
                                instancesByContext.put(applicationContext, created);
                            } else {
                                serviceHub = null;
                            }
                        }

                        // Runs on every call that has a token, whether the instance was new,
                        // cached or null.
                        ServiceHub.prepare(app);
                    }
                }

                return serviceHub;
            // Every kind other than 0 and 1 ends here.
            default:
                appContainer = this.owner;
                ParamsKt.checkParameterNotNull(appContainer, "this$0");
                return new ApiClient(appContainer.getApp());
        }
    }
}
