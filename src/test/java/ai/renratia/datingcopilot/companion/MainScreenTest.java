package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.MainFragment;

import ai.renratia.datingcopilot.features.companion.view.Trial24HoursCounterView;

import app.animation.BannerState;
import app.billing.state.Trial24HourTimer;
import app.companion.onboarding.OverlayPermissionHelper;
import components.AppComponents;
import storage.PreferenceWriter;

import java.util.concurrent.TimeUnit;

import app.companion.onboarding.FeatureTaskListener;
import app.companion.onboarding.RateAppController;

import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import review.ReviewException;
import review.ReviewInfo;
import review.ReviewInfoImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void reset() {
        // isServiceConnected is static; reset so granted access does not carry into the next test.
        AppAccessibilityService.isServiceConnected = false;
    }

    @Test
    public void bannerAsksForAccessUntilBothPermissionsAreGrantedThenShowsTheTrialSetup() throws Exception {
        CompanionActivity activity = CompanionScreens.open("main");
        MainFragment main = (MainFragment) activity.findFragmentByTag("main");
        // billing (the Play Billing stand-in) connects on the main thread: the banner follows
        CompanionScreens.await(() -> main.bannerState != null);
        // Neither permission is granted yet, so access is asked for.
        assertEquals(BannerState.AllowAccess, main.bannerState);
        assertEquals(activity.getString(R.string.main_banner_allow_access), main.textBannerTitle.getText().toString());

        // both permissions granted; unpaid, so the 24-hour trial runs and is far from its end
        ShadowSettings.setCanDrawOverlays(true);
        AppAccessibilityService.isServiceConnected = true;
        // The fields set above raise no event, so the presenter is asked to re-read state.
        main.presenter.refreshState();

        assertEquals(BannerState.SetupSuccessful, main.bannerState);
        assertEquals(android.view.View.VISIBLE, main.viewTrial24HoursCounter.getVisibility());
    }

    /** The counter's digits as shown, e.g. 21:59:58. */
    public static String shown(Trial24HoursCounterView counter) {
        return "" + counter.textHoursDigitLeft.getText() + counter.textHoursDigitRight.getText() + ":"
                + counter.textMinsDigitLeft.getText() + counter.textMinsDigitRight.getText() + ":"
                + counter.textSecsDigitLeft.getText() + counter.textSecsDigitRight.getText();
    }

    @Test
    public void aTrialRestoredFromPreferencesTicksOnTheMainScreen() throws Exception {
        // a trial started two hours ago in an earlier run of the app: this process has no tick loop yet
        Trial24HourTimer trial = AppComponents.get().getTrialTimer();
        // Two hours back leaves 24 h − 2 h = 22:00:00 less the milliseconds since, so the display
        // starts with "21:".
        PreferenceWriter.write(trial.trialStartTime, System.currentTimeMillis() - 2 * 3_600_000L);
        MainFragment main = (MainFragment) CompanionScreens.open("main").findFragmentByTag("main");
        CompanionScreens.await(() -> main.bannerState != null);
        String before = shown(main.viewTrial24HoursCounter);
        assertTrue(before, before.startsWith("21:"));

        // Five simulated seconds; the digits change only if a tick loop was started from the
        // restored time.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        assertNotEquals(before, shown(main.viewTrial24HoursCounter));
    }

    @Test
    public void aTrialRunOutUnpaidShowsTheTrialEndedBannerAndTheGateStillRefuses() throws Exception {
        // 25 hours back, one hour past the end of the 24-hour trial.
        PreferenceWriter.write(AppComponents.get().getTrialTimer().trialStartTime, System.currentTimeMillis() - 25 * 3_600_000L);
        // Both permissions granted so the banner reflects the trial, not missing access.
        ShadowSettings.setCanDrawOverlays(true);
        AppAccessibilityService.isServiceConnected = true;
        CompanionActivity activity = CompanionScreens.open("main");
        MainFragment main = (MainFragment) activity.findFragmentByTag("main");
        CompanionScreens.await(() -> main.bannerState != null);

        assertEquals(BannerState.TrialExpired, main.bannerState);
        assertEquals(activity.getString(R.string.main_banner_trial_expired), main.textBannerTitle.getText().toString());
        // the bubble's gate opens another screen instead of the overlay
        assertTrue(OverlayPermissionHelper.shouldShowOverlay());
    }

    @Test
    public void reviewInfoArrivingForMainStartsTheReviewFlowAndAFailureKeepsIt() {
        CompanionActivity activity = CompanionScreens.open("main");
        RateAppController rate = ((MainFragment) activity.findFragmentByTag("main")).presenter.ratingFeature;
        // no Play Store here: main's own request failed and nothing shows
        assertNull(rate.reviewInfo);
        // Main's own failed request started nothing.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // main asks its listener to start the flow once the info arrives
        ReviewInfo info = new ReviewInfoImpl(null, false);
        // Passing true is the flag main's listener uses to launch the flow when the info arrives.
        new FeatureTaskListener(rate, true).onComplete(Tasks.forResult(info));
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A failure after a success must keep the info already stored, the same instance.
        new FeatureTaskListener(rate, true).onComplete(Tasks.forException(new ReviewException()));
        assertSame(info, rate.reviewInfo);
    }
}
