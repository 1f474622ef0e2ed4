/*
 * Holds one row of the auto-open apps list: logo, title and an enable switch. It is bound in its
 * constructor and keeps an AppCheckedListener made from itself and the adapter. Tapping the row
 * flips the switch, so a row tap and a switch tap both change the same checked state. appState is
 * left to be filled outside this class.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import runtime.ParamsKt;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.recyclerview.widget.RecyclerView;

import app.animation.AppCheckedListener;
import app.animation.AppInfo;
import app.animation.AutoOpenAppsAdapter;

public final class AutoOpenAppsAdapter$AppViewHolder extends RecyclerView.ViewHolder {
    public final AutoOpenAppsAdapter adapter;
    @BindView(R.id.image_logo)
    public ImageView imageLogo;
    public AppInfo appState;
    public final AppCheckedListener itemListener;
    @BindView(R.id.switch_enable)
    public MaterialSwitch switchEnable;
    @BindView(R.id.text_title)
    public TextView textTitle;

    public AutoOpenAppsAdapter$AppViewHolder(AutoOpenAppsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        // Binding runs inside the constructor, so the logo, title and switch fields are set before
        // the holder is used.
        ButterKnife.bind(this, view);
        itemListener = new AppCheckedListener(this, adapter);
    }

    @OnClick
    public final void onAppClicked() {
        // Flips the checked state: checked becomes unchecked, and unchecked becomes checked.
        getSwitchEnable().setChecked(!getSwitchEnable().isChecked());
    }

    /**
     * Returns the bound switch, or throws an uninitialized-property exception when it is null, as
     * it is after unbind.
     */
    public final MaterialSwitch getSwitchEnable() {
        MaterialSwitch switchView = switchEnable;
        if (switchView != null) {
            return switchView;
        }
        ParamsKt.throwUninitializedPropertyAccessException("switchEnable");
        throw null;
    }
}
