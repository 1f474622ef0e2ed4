/*
 * Handles a toggle on an auto-open app row. It adds or removes that app's package name in the
 * adapter's package set, which the adapter and every row share. It then saves the whole set as the
 * bubble-apps setting and logs an analytics event with the checked state and package name. Each
 * toggle therefore stores the full current selection, not just the one change.
 */
package app.animation;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAdapter$AppViewHolder;
import ai.renratia.datingcopilot.features.overlay.model.dto.ShowBubbleApps;

import android.widget.CompoundButton;

import app.analytics.AnalyticsTracker;
import maps.MapBuilders;
import components.AppComponents;
import params.AnalyticsParam;
import storage.PreferenceWriter;

import java.util.Set;

public final class AppCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public final AutoOpenAppsAdapter$AppViewHolder holder;
	public final AutoOpenAppsAdapter adapter;

	public AppCheckedListener(AutoOpenAppsAdapter$AppViewHolder appViewHolder, AutoOpenAppsAdapter autoOpenAppsAdapter) {
		holder = appViewHolder;
		adapter = autoOpenAppsAdapter;
	}

	@Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        String str;
        AutoOpenAppsAdapter$AppViewHolder appViewHolder = this.holder;
        AutoOpenAppsAdapter autoOpenAppsAdapter = this.adapter;
		// The state is read from the holder's switch rather than from the isChecked argument.
		// Because packages is a Set, adding a package that is already there, or removing one that
		// is absent, leaves it unchanged.
		if (appViewHolder.getSwitchEnable().isChecked()) {
			AppInfo appInfo = appViewHolder.appState;
			str = appInfo.packageName;
			
			autoOpenAppsAdapter.packages.add(str);
		} else {
			AppInfo appInfo = appViewHolder.appState;
			str = appInfo.packageName;
			
			autoOpenAppsAdapter.packages.remove(str);
		}

		// Publish the updated set of apps that show the bubble
		Set packages = autoOpenAppsAdapter.packages;
		PreferenceWriter.write(AppAccessibilityService.bubbleAppSetting, new ShowBubbleApps(packages));

        // The switch is read again after saving, so the logged state is the one that decided the
        // add or the remove.
        boolean checked = appViewHolder.getSwitchEnable().isChecked();
        AppInfo app = appViewHolder.appState;
        AnalyticsParam[] params = new AnalyticsParam[2];
        String packageName = app.packageName;
        AnalyticsTracker analytics = AppComponents.get().getAnalyticsTracker();
        params[0] = new AnalyticsParam("checked", Boolean.valueOf(checked));
        params[1] = new AnalyticsParam("package name", packageName);
        AnalyticsTracker.trackEvent(analytics, "Auto open apps app check changed", MapBuilders.buildMap(params), false, 124);
    }
}
