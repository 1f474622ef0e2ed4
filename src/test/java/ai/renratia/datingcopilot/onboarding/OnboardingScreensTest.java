package ai.renratia.datingcopilot.onboarding;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingFragment;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsFragment;
import ai.renratia.datingcopilot.launcher.TestScreen;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.mvp.fragment.FragmentNavigator;
import app.onboarding.OnboardingActivity;
import app.presenter.NotificationPermissionHelper;
import app.presenter.PermissionState;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnboardingScreensTest {
    /**
     * SCREENS is static and shared by every test, so a copy is kept to restore after each one.
     */
    private final HashMap<String, String> screens = new HashMap<>();

    @Before
    public void registerNextScreen() throws Exception {
        ai.renratia.datingcopilot.companion.CompanionScreens.enableClicks();
        // The copy is taken before the test screens are put in.
        screens.putAll(FragmentNavigator.SCREENS);
        // The screen after onboarding comes with other issues; a test screen stands in for it.
        FragmentNavigator.SCREENS.put("tutorial", TestScreen.class.getName());
        // Subscriptions open the test screen as well.
        FragmentNavigator.SCREENS.put("subscriptions", TestScreen.class.getName());
    }

    @After
    public void restoreScreens() {
        // Cleared before refilling, so tags a test added are removed too.
        FragmentNavigator.SCREENS.clear();
        FragmentNavigator.SCREENS.putAll(screens);
    }

    /** A first start (the launcher routes to the intro), then tag as the only screen. */
    private static CompanionActivity launch(String tag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanionActivity.class);
        CompanionActivity activity = Robolectric.buildActivity(CompanionActivity.class, intent).setup().get();
        idle();
        // A first start already shows "onboarding", so only other tags replace the root.
        if (!tag.equals("onboarding")) {
            FragmentNavigator.setRootFragment(activity, FragmentNavigator.newFragment(tag), tag, false);
            idle();
        }
        return activity;
    }

    private static void idle() {
        // The first call runs what is due now; the second moves the clock 500 ms so tasks posted
        // with a delay run too.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The steps screen scrolled to its last page, Continue clicked. */
    private static OnboardingStepsFragment continueOnLastPage(CompanionActivity activity) {
        OnboardingStepsFragment steps = (OnboardingStepsFragment) activity.findFragmentByTag("onboarding_steps");
        // Position 2 is the last of the three pages.
        steps.getListSteps().scrollToPosition(2);
        idle();
        // Continue is clicked only once the current step has reached the last page.
        assertEquals(2, steps.getCurrentStep());
        steps.viewContinue.performClick();
        idle();
        return steps;
    }

    @Test
    public void getStartedOpensTheSteps() {
        CompanionActivity activity = launch("onboarding");
        OnboardingFragment onboarding = (OnboardingFragment) activity.findFragmentByTag("onboarding");

        onboarding.getRootView().findViewById(R.id.view_get_started).performClick();
        idle();

        assertTrue(activity.findFragmentByTag("onboarding_steps") instanceof OnboardingStepsFragment);
        assertNull(activity.findFragmentByTag("onboarding"));
    }

    @Test
    public void continueOnTheLastPageLeavesOnboarding() {
        // Granted before launch, so Continue leaves without the notification dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        CompanionActivity activity = launch("onboarding_steps");

        continueOnLastPage(activity);

        assertEquals(Boolean.TRUE, OnboardingActivity.onboardingDoneKey.get());
        assertNull(activity.findFragmentByTag("onboarding_steps"));
        assertTrue(activity.findFragmentByTag("tutorial") instanceof TestScreen);
    }

    @Test
    public void thePermissionAnswerIsRecorded() {
        CompanionActivity activity = launch("onboarding_steps");
        continueOnLastPage(activity);

        // notifications are off: the dialog asks first, "Turn on" asks the system
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.button_turn_on).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS}, request.requestedPermissions);

        // Robolectric only records the request, so the answer is delivered by hand.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();

        // A denial moves the state to SecondTry, and onboarding still counts as done.
        assertEquals(PermissionState.SecondTry, NotificationPermissionHelper.openNotificationSettings.get());
        assertEquals(Boolean.TRUE, OnboardingActivity.onboardingDoneKey.get());
        assertNull(activity.findFragmentByTag("onboarding_steps"));
    }

    @Test
    public void appUnlockedContinueGoesToTheTutorial() {
        CompanionActivity activity = launch("app_unlocked");

        activity.findFragmentByTag("app_unlocked").getRootView().findViewById(R.id.view_continue).performClick();
        idle();

        assertNull(activity.findFragmentByTag("app_unlocked"));
        assertTrue(activity.findFragmentByTag("tutorial") instanceof TestScreen);
        // The unlocked screen passes isFromOnboarding on to the tutorial.
        assertTrue(activity.findFragmentByTag("tutorial").arguments.getBoolean("isFromOnboarding"));
    }
}
