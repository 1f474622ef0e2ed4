package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import app.companion.onboarding.FeedbackDialogPresenter;
import app.companion.onboarding.FeedbackSource;
import app.companion.onboarding.RateAppController;
import app.companion.onboarding.RateSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    @Test
    public void yesOpensTheStorePageWithoutPlayReviewAndNoOpensFeedback() {
        CompanionActivity activity = CompanionScreens.open("settings");
        SettingsFragment host = (SettingsFragment) activity.findFragmentByTag("settings");
        FeedbackDialogPresenter feedback = new FeedbackDialogPresenter(host.presenter, null, FeedbackSource.Main, null);
        // The feedback presenter is handed in so "no" can open it.
        RateAppController rate = new RateAppController(host.presenter, null, feedback, true, RateSource.Main, null);

        // no Play Store here: the review info request fails, so yes falls back to the store page
        rate.showRateDialog();
        rate.rateDialogFeature.dialog.findViewById(R.id.button_yes).performClick();
        ShadowLooper.idleMainLooper();
        // Read with its request, as the store page is started for a result.
        Intent store = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("market://details?id=ai.renratia.datingcopilot", store.getDataString());
        // "Yes" closes the dialog, so the second show below starts from a closed one.
        assertNull(rate.rateDialogFeature.dialog);

        // The same controller is reused; a second show must work after the first closed.
        rate.showRateDialog();
        rate.rateDialogFeature.dialog.findViewById(R.id.button_no).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull("feedback opened", feedback.dialogFeature.dialog);
        // "No" opens the negative-titled feedback, unlike the neutral one opened directly.
        assertEquals(activity.getString(R.string.feedback_negative_title), feedback.dialogFeature.textTitle.getText().toString());
    }
}
