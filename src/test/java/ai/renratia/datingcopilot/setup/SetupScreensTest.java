package ai.renratia.datingcopilot.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ai.renratia.datingcopilot.AppAccessibilityService;
import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;
import ai.renratia.datingcopilot.features.companion.view.SetupAccessibilityFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupAppearOnTopFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupSuccessFragment;
import ai.renratia.datingcopilot.features.companion.view.SetupTryAppsFragment;
import ai.renratia.datingcopilot.companion.MainScreenTest;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

@RunWith(RobolectricTestRunner.class)
public class SetupScreensTest {

    @Before
    public void enableClicks() throws Exception {
        ai.renratia.datingcopilot.companion.CompanionScreens.enableClicks();
        // the accessibility service is off (an earlier test may have connected it)
        AppAccessibilityService.isServiceConnected = false;
    }

    /** The launcher, then tag as the only screen with the given argument set. */
    private static CompanionActivity launch(String tag, String flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanionActivity.class);
        CompanionActivity activity = Robolectric.buildActivity(CompanionActivity.class, intent).setup().get();
        idle();
        // The flag is put in before the root is set, so the screen sees it when it is created.
        PresenterFragment fragment = FragmentNavigator.newFragment(tag);
        Bundle args = new Bundle();
        args.putBoolean(flag, true);
        fragment.arguments = args;
        FragmentNavigator.setRootFragment(activity, fragment, tag, false);
        idle();
        return activity;
    }

    private static void idle() {
        // The first call runs what is due now; the second moves the clock 500 ms so delayed tasks
        // run too.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void gotItGoesToTheFirstMissingPermission() {
        CompanionActivity activity = launch("tutorial", "isFromOnboarding");

        activity.findFragmentByTag("tutorial").getRootView().findViewById(R.id.view_got_it).performClick();
        idle();

        assertNull(activity.findFragmentByTag("tutorial"));
        PresenterFragment next = activity.findFragmentByTag("setup_appear_on_top");
        assertTrue(next instanceof SetupAppearOnTopFragment);
        // both permissions are missing: the step label shows
        assertTrue(next.arguments.getBoolean("isShowStep"));
    }

    @Test
    public void appearOnTopOpensTheOverlaySettingsAndMovesOnOnceGranted() {
        CompanionActivity activity = launch("setup_appear_on_top", "isFromTutorial");

        activity.findFragmentByTag("setup_appear_on_top").getRootView().findViewById(R.id.view_open_settings).performClick();
        idle();
        // Settings are opened for a result, and that result is what makes the screen check again.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getDataString());

        // Granted before the result arrives; the result code is RESULT_CANCELED, so moving on
        // rests on canDrawOverlays, not on the code.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        idle();

        assertNull(activity.findFragmentByTag("setup_appear_on_top"));
        assertTrue(activity.findFragmentByTag("setup_accessibility") instanceof SetupAccessibilityFragment);
    }

    @Test
    public void accessibilityShowsThePrivacyDialogThenTheSettings() {
        CompanionActivity activity = launch("setup_accessibility", "isFromTutorial");

        activity.findFragmentByTag("setup_accessibility").getRootView().findViewById(R.id.view_open_settings).performClick();
        idle();
        // Nothing is started until the privacy dialog is agreed to.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.button_agree).performClick();
        idle();

        assertEquals("android.settings.ACCESSIBILITY_SETTINGS",
                shadowOf(activity).getNextStartedActivityForResult().intent.getAction());
    }

    @Test
    public void setupSuccessAsksForNotificationsThenContinues() {
        CompanionActivity activity = launch("setup_success", "isFromTutorial");

        activity.findFragmentByTag("setup_success").getRootView().findViewById(R.id.view_activate).performClick();
        idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        // Granted in the application as well, so a later check of the permission agrees with the
        // GRANTED answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();

        assertTrue(activity.findFragmentByTag("setup_try_apps") instanceof SetupTryAppsFragment);
    }

    @Test
    public void setupScreensShowTheTrialsTimeLeftOnlyWhileOneRuns() {
        CompanionActivity activity = launch("setup_success", "isFromTutorial");
        SetupSuccessFragment success = (SetupSuccessFragment) activity.findFragmentByTag("setup_success");
        // Hidden while no trial runs.
        assertEquals(View.GONE, success.viewTrial24HoursCounter.getVisibility());

        // Once the trial starts, the counter shows the 24 hours less the time gone, so it begins
        // at 23:59:xx.
        components.AppComponents.get().getTrialTimer().start();
        idle();
        assertEquals(View.VISIBLE, success.viewTrial24HoursCounter.getVisibility());
        assertTrue(MainScreenTest.shown(success.viewTrial24HoursCounter).startsWith("23:59:"));

        // A fresh launch builds a new activity; the timer keeps running, so this screen shows it
        // as well.
        SetupTryAppsFragment tryApps = (SetupTryAppsFragment) launch("setup_try_apps", "isFromTutorial")
                .findFragmentByTag("setup_try_apps");
        assertEquals(View.VISIBLE, tryApps.viewTrial24HoursCounter.getVisibility());
        assertTrue(MainScreenTest.shown(tryApps.viewTrial24HoursCounter).startsWith("23:59:"));
    }

    @Test
    public void aTappedAppIsLaunched() throws Exception {
        // Tinder (the first app of the list) is installed with a launcher activity
        ComponentName tinder = new ComponentName("com.tinder", "com.tinder.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Both the activity and a MAIN/LAUNCHER filter are registered, so the package resolves to
        // a launch intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(tinder);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(tinder, launcher);
        CompanionActivity activity = launch("setup_try_apps", "isFromTutorial");

        SetupTryAppsFragment tryApps = (SetupTryAppsFragment) activity.findFragmentByTag("setup_try_apps");
        // Measured and laid out by hand; without layout the RecyclerView has no view holders and
        // findViewHolderForAdapterPosition returns null.
        tryApps.list.measure(0, 0);
        tryApps.list.layout(0, 0, 1080, 1920);
        tryApps.list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.view_item).performClick();
        idle();

        // Tapping the first row starts the registered main activity of the first listed app.
        assertEquals(tinder, shadowOf(activity).getNextStartedActivity().getComponent());
    }
}
