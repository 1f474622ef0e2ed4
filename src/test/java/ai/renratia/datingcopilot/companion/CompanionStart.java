package ai.renratia.datingcopilot.companion;

import android.app.Dialog;
import android.view.View;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.MainFragment;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import app.companion.onboarding.FeedbackDialogPresenter;
import app.companion.onboarding.FeedbackSource;
import app.companion.onboarding.PromoCodeState;
import app.companion.onboarding.RateAppController;
import app.companion.onboarding.RateSource;
import app.mvp.fragment.AppDialog;
import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;

import org.robolectric.shadows.ShadowLooper;

/**
 * The start command's companion screens (RunApp -Dstart=screen:TAG,TAG... or dialog:NAME): the
 * companion activity starts as at launch, then each screen is opened on top, as the app's rows do.
 * The dialogs open over the settings screen (their own screens, main and the auto-open list, are not
 * built yet). Answers the view to show.
 */
public final class CompanionStart {
    private CompanionStart() {
    }

    /**
     * Any spec not starting "dialog:" is taken as "screen:" and its first seven characters are
     * dropped; after "dialog:", any name but feedback or rate opens add_app.
     */
    public static View start(String spec) {
        if (spec.startsWith("dialog:")) {
            CompanionActivity activity = screens("settings");
            SettingsFragment host = (SettingsFragment) activity.findFragmentByTag("settings");
            // Built for every dialog because the rate controller takes it for its "no" path.
            FeedbackDialogPresenter feedback = new FeedbackDialogPresenter(host.presenter, null, FeedbackSource.Main, null);
            AppDialog dialog;
            // Seven is the length of "dialog:".
            switch (spec.substring(7)) {
                case "feedback":
                    feedback.showFeedback(null, false);
                    dialog = feedback.dialogFeature.dialog;
                    break;
                case "rate":
                    RateAppController rate = new RateAppController(host.presenter, null, feedback, true, RateSource.Main, null);
                    rate.showRateDialog();
                    dialog = rate.rateDialogFeature.dialog;
                    break;
                default: // add_app
                    PromoCodeState addApp = new PromoCodeState(host.presenter);
                    addApp.show();
                    dialog = ((ai.renratia.datingcopilot.features.companion.view.AutoOpenAppsAddAppDialogFeature) addApp.dialogFeature).dialog;
            }
            // Lets the dialog's show run before its decor view is taken.
            ShadowLooper.idleMainLooper();
            Dialog shown = dialog;
            return shown.getWindow().getDecorView();
        }
        return screens(spec.substring("screen:".length()).split(",")).getWindow().getDecorView();
    }

    static CompanionActivity screens(String... tags) {
        // No tags: the activity starts as at launch, then each screen is added on top one at a
        // time.
        CompanionActivity activity = CompanionScreens.open();
        for (String tag : tags) {
            PresenterFragment fragment = FragmentNavigator.newFragment(tag);
            // An unknown tag is logged and skipped, so the remaining screens still open.
            if (fragment == null) {
                System.out.println("Screen '" + tag + "' is not in this build");
                continue;
            }
            FragmentNavigator.addFragment(activity, fragment, tag, false);
            ShadowLooper.idleMainLooper();
            // the main screen shows once billing has answered (it then starts the 24-hour trial)
            if (fragment instanceof MainFragment) {
                try {
                    // Bounded by await's limit of about 5 s; a set bannerState marks billing's
                    // answer.
                    CompanionScreens.await(() -> ((MainFragment) fragment).bannerState != null);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return activity;
    }
}
