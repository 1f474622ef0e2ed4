package ai.renratia.datingcopilot.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter$Step1ViewHolder;
import ai.renratia.datingcopilot.features.onboarding.view.OnboardingStepsAdapter$Step2ViewHolder;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.media3.common.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingStepPagesTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        // A parent is given but not attached to, so the layout's own params apply.
        return LayoutInflater.from(activity).inflate(layout, new FrameLayout(activity), false);
    }

    @Test
    public void firstPageLoopsItsVideoAndStartsOverOnReset() {
        OnboardingStepsAdapter$Step1ViewHolder page = new OnboardingStepsAdapter$Step1ViewHolder(inflate(R.layout.onboarding_step_1));
        Player player = page.getPlayerView().getPlayer();

        assertEquals("asset:///benefits1.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());
        assertEquals(Player.REPEAT_MODE_ONE, player.getRepeatMode());
        assertEquals(activity.getString(R.string.onboarding_steps_1_title), page.textTitle.getText().toString());

        player.play();
        page.getPlayerView().setAlpha(0.3f);
        // reset pauses, seeks back to 0 and brings alpha back to 1.
        page.reset();
        assertFalse(player.getPlayWhenReady());
        assertEquals(0, player.getCurrentPosition());
        assertEquals(1f, page.getPlayerView().getAlpha(), 0f);
        // Released so the player does not outlive the test.
        player.release();
    }

    @Test
    public void secondPageCentresItsGradient50dpBelowTheMiddle() {
        View view = inflate(R.layout.onboarding_step_2);
        new OnboardingStepsAdapter$Step2ViewHolder(view);
        // The view is laid out at 400 by 1000 px and global layout is dispatched by hand; the
        // gradient centre is only set once layout has happened.
        view.layout(0, 0, 400, 1000);
        view.getViewTreeObserver().dispatchOnGlobalLayout();

        GradientDrawable gradient = (GradientDrawable) view.getBackground();
        float density = activity.getResources().getDisplayMetrics().density;
        // Example: at density 2, 50 dp is 100 px, 100 / 1000 = 0.1, so the centre is at 0.6.
        assertEquals(0.5f + Math.round(50 * density) / 1000f, gradient.getGradientCenterY(), 0.001f);
    }
}
