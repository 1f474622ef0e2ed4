package actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.presenter.BasePresenter;
import callback.ActionCallback;

/** Opens one of the app's legal pages from a link in a screen's text; kind 5 is the privacy policy. */
public final class PolicyLinkAction implements ActionCallback {
    /**
     * Opened with ACTION_VIEW, so whichever installed app handles web links shows the page.
     */
    public static final String PRIVACY_POLICY_URL =
            "https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/privacy-policy.html?alt=media";

    public final BasePresenter presenter;
    public final int kind;

    /**
     * kind is stored as given; invoke opens this one address for any kind.
     */
    public PolicyLinkAction(BasePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    public void invoke() {
        // with no browser the tap does nothing
        try {
            // startActivity throws ActivityNotFoundException when no app handles the link, which
            // the empty catch absorbs.
            presenter.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(PRIVACY_POLICY_URL)));
        } catch (ActivityNotFoundException e) {
        }
    }
}
