package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.MainFragment;

import app.animation.BannerState;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @After
    public void reset() {
        AppAccessibilityService.isServiceConnected = false;
    }

    @Test
    public void bannerAsksForAccessUntilBothPermissionsAreGrantedThenShowsTheTrialSetup() throws Exception {
        CompanionActivity activity = CompanionScreens.open("main");
        MainFragment main = (MainFragment) activity.findFragmentByTag("main");
        // billing (the Play Billing stand-in) connects on the main thread: the banner follows
        CompanionScreens.await(() -> main.bannerState != null);
        assertEquals(BannerState.AllowAccess, main.bannerState);
        assertEquals(activity.getString(R.string.main_banner_allow_access), main.textBannerTitle.getText().toString());

        // both permissions granted; unpaid, so the 24-hour trial runs and is far from its end
        ShadowSettings.setCanDrawOverlays(true);
        AppAccessibilityService.isServiceConnected = true;
        main.presenter.refreshState();

        assertEquals(BannerState.SetupSuccessful, main.bannerState);
        assertEquals(android.view.View.VISIBLE, main.viewTrial24HoursCounter.getVisibility());
    }

    @Test
    public void reviewInfoArrivingForMainStartsTheReviewFlowAndAFailureKeepsIt() {
        CompanionActivity activity = CompanionScreens.open("main");
        RateAppController rate = ((MainFragment) activity.findFragmentByTag("main")).presenter.ratingFeature;
        // no Play Store here: main's own request failed and nothing shows
        assertNull(rate.reviewInfo);
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());

        // main asks its listener to start the flow once the info arrives
        ReviewInfo info = new ReviewInfoImpl(null, false);
        new FeatureTaskListener(rate, true).onComplete(Tasks.forResult(info));
        assertEquals(PlayCoreDialogWrapperActivity.class.getName(),
                Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        new FeatureTaskListener(rate, true).onComplete(Tasks.forException(new ReviewException()));
        assertSame(info, rate.reviewInfo);
    }
}
