/*
 * Binds TutorialFragment's video view and got-it button, and sends clicks on the button to a
 * ClickDispatchAction built from this binding and the fragment. unbind clears both fields and
 * removes the click listener.
 */
package ai.renratia.datingcopilot.features.companion.view;

import ai.renratia.datingcopilot.R;

import android.view.View;

import androidx.media3.ui.PlayerView;

import app.animation.ClickDispatchAction;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class TutorialFragment_ViewBinding implements Unbinder {
    public TutorialFragment target;

    /**
     * Kept separately so that unbind can remove the listener after the fragment's field has been
     * cleared.
     */
    public View gotItView;

    public TutorialFragment_ViewBinding(TutorialFragment target, View source) {
        this.target = target;
        target.viewVideo = (PlayerView) Utils.castView(Utils.findRequiredView(source, R.id.view_video, "field 'viewVideo'"), R.id.view_video, "field 'viewVideo'", PlayerView.class);

        View view;
        // The description names onGotItClicked, the method that the fragment's @OnClick annotation
        // ties to this id.
        target.viewGotIt = view = Utils.findRequiredView(source, R.id.view_got_it, "field 'viewGotIt' and method 'onGotItClicked'");
        gotItView = view;
        view.setOnClickListener(new ClickDispatchAction(this,target,6));
    }

    @Override
    public final void unbind() {
        TutorialFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewVideo = null;
        target.viewGotIt = null;
        gotItView.setOnClickListener((View.OnClickListener)null);
        gotItView = null;
    }
}
