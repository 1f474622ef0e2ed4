package app.animation;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAdapter$AppViewHolder;
import app.autoopen.AutoOpenAppsPresenter;
import app.settings.SettingsStore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.r3_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import l4.y0_2;

/**
 * RecyclerView adapter listing the fixed set of messaging and dating apps, each row with a switch
 * showing whether auto-open is enabled for that app's package.
 */
public final class AutoOpenAppsAdapter extends l4.b0_2 {
    /**
     * Row order is the display order; position in the list is the adapter position.
     */
    public static final List<AppInfo> APPS;
    public final AutoOpenAppsPresenter presenter;
    /**
     * Read once at construction, so a later change to the stored packages is not seen until the
     * adapter is rebuilt.
     */
    public final Set packages;

    static {
        AppInfo[] apps = new AppInfo[13];
        apps[0] = new AppInfo(R.drawable.auto_open_app_badoo, "Badoo", AppAccessibilityService.PACKAGE_BADOO);
        apps[1] = new AppInfo(R.drawable.auto_open_app_bumble, "Bumble", AppAccessibilityService.PACKAGE_BUMBLE);
        apps[2] = new AppInfo(R.drawable.auto_open_app_happn, "Happn", AppAccessibilityService.PACKAGE_HAPPN);
        apps[3] = new AppInfo(R.drawable.auto_open_app_hinge, "Hinge", AppAccessibilityService.PACKAGE_HINGE);
        apps[4] = new AppInfo(R.drawable.auto_open_app_instagram, "Instagram", AppAccessibilityService.PACKAGE_INSTAGRAM);
        apps[5] = new AppInfo(R.drawable.auto_open_app_messages, "Messages", AppAccessibilityService.PACKAGE_MESSAGES);
        apps[6] = new AppInfo(R.drawable.auto_open_app_messenger, "Messenger", AppAccessibilityService.PACKAGE_MESSENGER);
        apps[7] = new AppInfo(R.drawable.auto_open_app_signal, "Signal", AppAccessibilityService.PACKAGE_SIGNAL);
        apps[8] = new AppInfo(R.drawable.auto_open_app_snapchat, "Snapchat", AppAccessibilityService.PACKAGE_SNAPCHAT);
        apps[9] = new AppInfo(R.drawable.auto_open_app_telegram, "Telegram", AppAccessibilityService.PACKAGE_TELEGRAM);
        apps[10] = new AppInfo(R.drawable.auto_open_app_tinder, "Tinder", AppAccessibilityService.PACKAGE_TINDER);
        apps[11] = new AppInfo(R.drawable.auto_open_app_wechat, "WeChat", AppAccessibilityService.PACKAGE_WECHAT);
        apps[12] = new AppInfo(R.drawable.auto_open_app_whatsapp, "WhatsApp", AppAccessibilityService.PACKAGE_WHATSAPP);
        // Thirteen entries; adding an app means adding a drawable, a name and a package constant
        // together and resizing the array.
        APPS = k6.i_2.D(apps);
    }

    public AutoOpenAppsAdapter(RecyclerView recyclerView, AutoOpenAppsPresenter autoOpenAppsPresenter) {
        this.presenter = autoOpenAppsPresenter;
        this.packages = SettingsStore.get().getPackages();
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        // Orientation 1 is vertical.
        recyclerView.setLayoutManager(new LinearLayoutManager(1));
        recyclerView.g(new ItemSpacingDecoration(this, 0));
    }

    @Override
    public final int a() {
        // Fixed at the size of APPS, so every position passed to the bind method is a valid index.
        return APPS.size();
    }

    @Override
    public final void d(y0_2 viewHolder, int position) {
        AutoOpenAppsAdapter$AppViewHolder appViewHolder = (AutoOpenAppsAdapter$AppViewHolder) viewHolder;
        appViewHolder.app = APPS.get(position);
        View imageLogo = appViewHolder.imageLogo;
        if (imageLogo == null) {
            dc.h_2.I("imageLogo");
            throw null;
        }
        com.bumptech.glide.q_2 requestManager = com.bumptech.glide.b_2.d(imageLogo.getContext());
        AppInfo appInfo = appViewHolder.app;
        if (appInfo == null) {
            dc.h_2.I("app");
            throw null;
        }
        // Integer.MIN_VALUE for both sizes asks Glide to load the drawable at its original
        // dimensions rather than the view's size.
        com.bumptech.glide.o_2 request = (com.bumptech.glide.o_2) requestManager.m(appInfo.appId).m(Integer.MIN_VALUE, Integer.MIN_VALUE);
        ImageView logoView = appViewHolder.imageLogo;
        if (logoView == null) {
            dc.h_2.I("imageLogo");
            throw null;
        }
        request.z(logoView);
        TextView textTitle = appViewHolder.textTitle;
        if (textTitle == null) {
            dc.h_2.I("textTitle");
            throw null;
        }
        AppInfo titleApp = appViewHolder.app;
        if (titleApp == null) {
            dc.h_2.I("app");
            throw null;
        }
        textTitle.setText(titleApp.appName);
        // The listener is detached before setChecked so restoring state on a recycled row does not
        // fire a toggle event for the wrong app.
        appViewHolder.getSwitchEnable().setOnCheckedChangeListener(null);
        r3_2 switchEnable = appViewHolder.getSwitchEnable();
        Set enabledPackages = appViewHolder.adapter.packages;
        AppInfo checkedApp = appViewHolder.app;
        if (checkedApp == null) {
            dc.h_2.I("app");
            throw null;
        }
        switchEnable.setChecked(enabledPackages.contains(checkedApp.packageName));
        // Reattached only after the checked state matches the stored set, so only user taps reach
        // it.
        appViewHolder.getSwitchEnable().setOnCheckedChangeListener(appViewHolder.itemListener);
    }

    @Override
    public final y0_2 e(RecyclerView recyclerView, int viewType) {
        dc.h_2.l(recyclerView, "parent");
        return new AutoOpenAppsAdapter$AppViewHolder(this,
                com.bumptech.glide.f_2.s(recyclerView, R.layout.auto_open_apps_app, false));
    }
}
