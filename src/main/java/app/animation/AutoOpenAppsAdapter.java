/*
 * Lists a fixed catalog of thirteen apps in a vertical RecyclerView; each row shows a logo, a name
 * and a switch. The set of enabled packages is read once from the bubble app setting when the
 * adapter is built. Each bound switch is checked when its app's package is in that set. Binding
 * detaches the holder's itemListener before setting the checked state and reattaches it
 * afterwards, so restoring state on a recycled row does not reach that listener.
 */
package app.animation;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAdapter$AppViewHolder;
import ai.renratia.datingcopilot.features.overlay.model.dto.ShowBubbleApps;
import app.companion.onboarding.AutoOpenAppsController;
import app.mvp.fragment.ViewInflater;
import runtime.ParamsKt;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.materialswitch.MaterialSwitch;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

public final class AutoOpenAppsAdapter extends RecyclerView.Adapter<AutoOpenAppsAdapter$AppViewHolder> {
    /**
     * Built once in the static block with a fixed order. Its size is the item count, and an
     * adapter position indexes straight into it.
     */
    public static final List<AppInfo> APPS;
    public final AutoOpenAppsController presenter;
    /**
     * Package names whose switches are shown checked. The set is taken once from the bubble
     * setting at construction and consulted on every bind.
     */
    public final Set packages;

    static {
        // Each entry pairs a logo drawable, a display name and the package id the accessibility
        // service uses. The array length must match the thirteen assignments below.
        AppInfo[] apps = new AppInfo[13];
        apps[0] = new AppInfo(R.drawable.auto_open_app_badoo, "Badoo", AppAccessibilityService.badooPackage);
        apps[1] = new AppInfo(R.drawable.auto_open_app_bumble, "Bumble", AppAccessibilityService.bumblePackage);
        apps[2] = new AppInfo(R.drawable.auto_open_app_happn, "Happn", AppAccessibilityService.happnPackage);
        apps[3] = new AppInfo(R.drawable.auto_open_app_hinge, "Hinge", AppAccessibilityService.hingePackage);
        apps[4] = new AppInfo(R.drawable.auto_open_app_instagram, "Instagram", AppAccessibilityService.instagramPackage);
        apps[5] = new AppInfo(R.drawable.auto_open_app_messages, "Messages", AppAccessibilityService.messagesPackage);
        apps[6] = new AppInfo(R.drawable.auto_open_app_messenger, "Messenger", AppAccessibilityService.messengerPackage);
        apps[7] = new AppInfo(R.drawable.auto_open_app_signal, "Signal", AppAccessibilityService.signalPackage);
        apps[8] = new AppInfo(R.drawable.auto_open_app_snapchat, "Snapchat", AppAccessibilityService.snapchatPackage);
        apps[9] = new AppInfo(R.drawable.auto_open_app_telegram, "Telegram", AppAccessibilityService.telegramPackage);
        apps[10] = new AppInfo(R.drawable.auto_open_app_tinder, "Tinder", AppAccessibilityService.tinderPackage);
        apps[11] = new AppInfo(R.drawable.auto_open_app_wechat, "WeChat", AppAccessibilityService.wechatPackage);
        apps[12] = new AppInfo(R.drawable.auto_open_app_whatsapp, "WhatsApp", AppAccessibilityService.whatsappPackage);
        // Arrays.asList returns a fixed-size view, so the catalog cannot grow or shrink at run
        // time.
        APPS = Arrays.asList(apps);
    }

    public AutoOpenAppsAdapter(RecyclerView recyclerView, AutoOpenAppsController autoOpenAppsPresenter) {
        this.presenter = autoOpenAppsPresenter;
        this.packages = ((ShowBubbleApps) AppAccessibilityService.bubbleAppSetting.get()).getPackages();
        // A fixed size holds because the item count comes from the constant catalog and does not
        // change.
        recyclerView.setHasFixedSize(true);
        recyclerView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 0));
    }

    @Override
    public final int getItemCount() {
        return APPS.size();
    }

    @Override
    public final void onBindViewHolder(AutoOpenAppsAdapter$AppViewHolder appViewHolder, int position) {
        // The holder's app is set first because every later step reads it back from the holder,
        // not from the list.
        appViewHolder.appState = APPS.get(position);
        View imageLogo = appViewHolder.imageLogo;
        if (imageLogo == null) {
            ParamsKt.throwUninitializedPropertyAccessException("imageLogo");
            throw null;
        }
        RequestManager requestManager = Glide.with(imageLogo.getContext());
        AppInfo appInfo = appViewHolder.appState;
        if (appInfo == null) {
            ParamsKt.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        // Loads the app's appId through Glide at the image's original size, not resized to the
        // view's bounds.
        RequestBuilder request = requestManager.load(appInfo.appId).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
        ImageView logoView = appViewHolder.imageLogo;
        if (logoView == null) {
            ParamsKt.throwUninitializedPropertyAccessException("imageLogo");
            throw null;
        }
        request.into(logoView);
        TextView textTitle = appViewHolder.textTitle;
        if (textTitle == null) {
            ParamsKt.throwUninitializedPropertyAccessException("textTitle");
            throw null;
        }
        AppInfo titleApp = appViewHolder.appState;
        if (titleApp == null) {
            ParamsKt.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        textTitle.setText(titleApp.appName);
        // Clearing the listener before setChecked keeps the check applied to a recycled holder
        // from reaching the row's listener. The listener is restored once the state is set.
        appViewHolder.getSwitchEnable().setOnCheckedChangeListener(null);
        MaterialSwitch switchEnable = appViewHolder.getSwitchEnable();
        Set enabledPackages = appViewHolder.adapter.packages;
        AppInfo checkedApp = appViewHolder.appState;
        if (checkedApp == null) {
            ParamsKt.throwUninitializedPropertyAccessException("app");
            throw null;
        }
        // The switch is checked exactly when the row's package is in the adapter's set. For
        // example, a row whose package is absent from the set shows the switch off.
        switchEnable.setChecked(enabledPackages.contains(checkedApp.packageName));
        appViewHolder.getSwitchEnable().setOnCheckedChangeListener(appViewHolder.itemListener);
    }

    @Override
    public final AutoOpenAppsAdapter$AppViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
        ParamsKt.checkNotNullParameter(recyclerView, "parent");
        // Each row is inflated from the single row layout without attaching it to the parent,
        // because RecyclerView attaches rows itself.
        return new AutoOpenAppsAdapter$AppViewHolder(this,
                ViewInflater.inflate(recyclerView, R.layout.auto_open_apps_app, false));
    }
}
