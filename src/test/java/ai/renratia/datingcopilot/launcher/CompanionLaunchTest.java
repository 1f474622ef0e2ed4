package ai.renratia.datingcopilot.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import app.mvp.fragment.FragmentNavigator;
import app.mvp.fragment.PresenterFragment;
import app.preference.StringPreference;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class CompanionLaunchTest {
    /**
     * Copy of the real routes, taken before three of them are overwritten.
     */
    private final HashMap<String, String> screens = new HashMap<>();

    @Before
    public void registerScreens() {
        // SCREENS is static; without the restore below the test screen would stay routed in other
        // test classes.
        screens.putAll(FragmentNavigator.SCREENS);
        // The routed-to screens come with their own issues; a test screen stands under their tags.
        for (String tag : new String[]{"onboarding", "main", "settings"}) {
            FragmentNavigator.SCREENS.put(tag, TestScreen.class.getName());
        }
    }

    @After
    public void restoreScreens() {
        // Clear then putAll restores the map exactly, dropping any tag a test added.
        FragmentNavigator.SCREENS.clear();
        FragmentNavigator.SCREENS.putAll(screens);
    }

    /**
     * Kept so a test can drive later lifecycle steps on the same activity.
     */
    private ActivityController<CompanionActivity> controller;

    private CompanionActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(CompanionActivity.class, intent).setup();
        // Branch and the referrer answer on the main thread; the splash is kept at least 100 ms.
        ShadowLooper.idleMainLooper();
        // 200 ms covers the 100 ms splash minimum.
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        return controller.get();
    }

    private static Intent launcherIntent() {
        return new Intent(RuntimeEnvironment.getApplication(), CompanionActivity.class);
    }

    @Test
    public void firstStartRoutesToOnboardingAndEndsTheSplash() {
        CompanionActivity activity = launch(launcherIntent());

        // With no extra and no stored state, the launch routes to onboarding alone.
        assertTrue(activity.findFragmentByTag("onboarding") instanceof TestScreen);
        assertEquals(1, activity.getCurrentFragmentStack().size());
        assertFalse("splash still kept", activity.isReady());
    }

    @Test
    public void startWithExtrasOpensThatStack() {
        ArrayList<Bundle> fragments = new ArrayList<>();
        // Bottom first: main, then settings on top.
        for (String tag : new String[]{"main", "settings"}) {
            Bundle args = new Bundle();
            args.putString("fragmentTag", tag);
            fragments.add(args);
        }
        Intent intent = launcherIntent().putParcelableArrayListExtra("fragments", fragments);

        CompanionActivity activity = launch(intent);

        ArrayList<String> tags = new ArrayList<>();
        for (PresenterFragment fragment : activity.getCurrentFragmentStack()) {
            tags.add(fragment.tag);
        }
        assertEquals(java.util.Arrays.asList("main", "settings"), tags);
        // only the top screen shows its view
        assertTrue(activity.findFragmentByTag("main").isViewDestroyed());
        assertFalse(activity.findFragmentByTag("settings").isViewDestroyed());
        // Each screen keeps the bundle it was opened with.
        assertEquals("settings", activity.findFragmentByTag("settings").arguments.getString("fragmentTag"));
    }

    @Test
    public void deepLinkFeatureIsStored() {
        // ~campaign rides along; only the feature value is checked.
        Intent intent = launcherIntent().setData(Uri.parse("datingcopilot://open?~feature=earlySupporterDiscount&~campaign=spring"));

        launch(intent);

        assertEquals("earlySupporterDiscount", new StringPreference("deeplink_feature").get());
    }

    @Test
    public void linkOpenedAppKeepsItsScreenWhenItComesBackFromASystemScreen() {
        CompanionActivity activity = launch(launcherIntent().setData(Uri.parse("datingcopilot://open?~feature=freeUse")));
        FragmentNavigator.addFragment(activity, FragmentNavigator.newFragment("settings"), "settings", false);

        // away (the overlay settings) and back: Branch answers the link once, so nothing routes again
        java.util.List<String> events = components.AppComponents.get().mixpanel().events;
        // Counts events first so only those logged during the round trip are inspected.
        int before = events.size();
        // The full pause, stop, restart and resume seen when returning from a system screen.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper(200, java.util.concurrent.TimeUnit.MILLISECONDS);
        // An "at launch" event here would mean the link was routed a second time.
        assertFalse(events.subList(before, events.size()).toString().contains("at launch"));
        // The screen added after launch is still on the stack.
        assertTrue(activity.findFragmentByTag("settings") instanceof TestScreen);
    }
}
