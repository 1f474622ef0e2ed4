package ui;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsAdapter$AppViewHolder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.animation.AppInfo;
import app.animation.ItemSpacingDecoration;

/**
 * The chat apps the setup's last step offers to try, four to a row; a tap on one goes to
 * {@link SetupTryAppsCallbacks}, which opens that app (or its store page).
 */
public final class SetupTryAppsAdapter extends RecyclerView.Adapter<SetupTryAppsAdapter$AppViewHolder> {
    /** Display order; the logo is a placeholder until the app icons are in the resources. */
    public static final List<AppInfo> APPS = Collections.unmodifiableList(Arrays.asList(
            new AppInfo(R.drawable.onboarding_placeholder, "Tinder", "com.tinder"),
            new AppInfo(R.drawable.onboarding_placeholder, "Bumble", "com.bumble.app"),
            new AppInfo(R.drawable.onboarding_placeholder, "Hinge", "co.hinge.app"),
            new AppInfo(R.drawable.onboarding_placeholder, "Badoo", "com.badoo.mobile"),
            new AppInfo(R.drawable.onboarding_placeholder, "WhatsApp", "com.whatsapp"),
            new AppInfo(R.drawable.onboarding_placeholder, "Telegram", "org.telegram.messenger"),
            new AppInfo(R.drawable.onboarding_placeholder, "Instagram", "com.instagram.android"),
            new AppInfo(R.drawable.onboarding_placeholder, "Messenger", "com.facebook.orca")));

    public final SetupTryAppsCallbacks callbacks;

    public SetupTryAppsAdapter(RecyclerView recyclerView, SetupTryAppsCallbacks callbacks) {
        this.callbacks = callbacks;
        // Fixed size holds because APPS is unmodifiable, so item changes never resize the list.
        recyclerView.setHasFixedSize(true);
        // Four columns, so the eight apps fill exactly two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 4));
        // Kind 1 spaces the grid: half the item margin on each side, more below the last row.
        recyclerView.addItemDecoration(new ItemSpacingDecoration(this, 1));
    }

    @Override
    public int getItemCount() {
        // This is always 8, and since APPS never changes, no notify calls are needed.
        return APPS.size();
    }

    @Override
    public SetupTryAppsAdapter$AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, but the parent's
        // layout params still apply.
        return new SetupTryAppsAdapter$AppViewHolder(this,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.setup_try_apps_app, parent, false));
    }

    @Override
    public void onBindViewHolder(SetupTryAppsAdapter$AppViewHolder holder, int position) {
        AppInfo app = APPS.get(position);
        // Set on every bind, because a holder is reused for other positions.
        holder.app = app;
        holder.imageLogo.setImageResource(app.appId);
        holder.textTitle.setText(app.appName);
    }
}
