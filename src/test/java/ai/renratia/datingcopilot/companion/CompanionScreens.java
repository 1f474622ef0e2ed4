package ai.renratia.datingcopilot.companion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Starts the companion activity on a stack of screens, as the launcher routes the "fragments" extra. */
public final class CompanionScreens {
    private CompanionScreens() {
    }

    /**
     * ButterKnife's click debounce is static: a click in an earlier test whose re-enable never ran
     * (its looper is gone) would swallow this test's first click.
     */
    public static void enableClicks() {
        try {
            // Matched by field name; if the field is renamed the exception is swallowed and clicks
            // may stay debounced.
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    /**
     * Each tag becomes one "fragments" bundle, bottom first; with no tags no extra is sent and the
     * activity routes as on a plain launch.
     */
    public static CompanionActivity open(String... tags) {
        enableClicks();
        ArrayList<Bundle> fragments = new ArrayList<>();
        for (String tag : tags) {
            Bundle args = new Bundle();
            args.putString("fragmentTag", tag);
            fragments.add(args);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompanionActivity.class);
        if (tags.length > 0) {
            intent.putParcelableArrayListExtra("fragments", fragments);
        }
        CompanionActivity activity = Robolectric.buildActivity(CompanionActivity.class, intent).setup().get();
        // First idle drains what setup posted; the second advances 200 ms, past the splash's 100
        // ms minimum.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** Runs the main looper until done holds (a backend answer arrives on other threads). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Gives up after 500 × 10 ms, about 5 s, without failing; the caller's assertions then
        // report the state.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
