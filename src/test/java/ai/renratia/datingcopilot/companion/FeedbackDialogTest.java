package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.FeedbackDialogFeature;
import ai.renratia.datingcopilot.features.companion.view.SettingsFragment;

import app.companion.onboarding.FeedbackDialogPresenter;
import app.companion.onboarding.FeedbackSource;
import backend.BackendStandIn;
import components.AppComponents;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackDialogTest {
    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // A fresh backend per test, so the feedback map starts empty.
        backend = BackendStandIn.startForApp();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Cleared after stopping so later tests do not point at a stopped backend.
        System.clearProperty(BackendStandIn.PROPERTY);
    }

    @Test
    public void textIsRequiredAndSubmitSendsItToTheBackend() throws Exception {
        CompanionActivity activity = CompanionScreens.open("settings");
        SettingsFragment host = (SettingsFragment) activity.findFragmentByTag("settings");
        FeedbackDialogPresenter feedback = new FeedbackDialogPresenter(host.presenter, null, FeedbackSource.Main, null);

        // showFeedback(null, false) opens the neutral variant, as the title assertion shows.
        feedback.showFeedback(null, false);
        FeedbackDialogFeature dialog = feedback.dialogFeature;
        // the window takes a dialog's minimum width, not the width of its longest word
        ShadowLooper.idleMainLooper();
        // Wider than half the screen: guards against the window shrinking to its content.
        assertTrue(dialog.dialog.getWindow().getDecorView().getWidth() > activity.getResources().getDisplayMetrics().widthPixels / 2);
        assertEquals(activity.getString(R.string.feedback_neutral_title), dialog.textTitle.getText().toString());
        // Submit stays disabled until the field holds text.
        assertFalse("empty text keeps submit disabled", dialog.buttonSubmit.isEnabled());
        // a rotation restores the untouched field as untouched
        dialog.editFeedback.onRestoreInstanceState(dialog.editFeedback.onSaveInstanceState());
        assertFalse(dialog.editFeedback.textChanged);

        dialog.editFeedback.setText("More openers, please");
        assertTrue(dialog.buttonSubmit.isEnabled());
        dialog.buttonSubmit.performClick();
        ShadowLooper.idleMainLooper();
        // Waits for both the stored text and the send finishing; checking only the map could
        // assert before the dialog closes and the toast shows.
        CompanionScreens.await(() -> !backend.feedback.isEmpty() && !feedback.sendAction.ready);

        assertNull("dialog closed", dialog.dialog);
        assertEquals(Collections.singletonList("More openers, please"),
                backend.feedback.get(AppComponents.get().getUserId()));
        assertEquals(activity.getString(R.string.feedback_thanks), ShadowToast.getTextOfLatestToast());
    }
}
