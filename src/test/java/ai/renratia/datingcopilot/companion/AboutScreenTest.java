package ai.renratia.datingcopilot.companion;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.companion.view.AboutFragment;
import ai.renratia.datingcopilot.features.companion.view.CompanionActivity;

import app.mvp.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.presenter.BaseActivityPresenter;

@RunWith(RobolectricTestRunner.class)
public class AboutScreenTest {
    @Test
    public void policyAndTermsOpenTheirPages() {
        // Settings sits beneath so About is added onto a real stack, as when reached from a row.
        CompanionActivity activity = CompanionScreens.open("settings");
        // the main screen's About row opens it on top (About is not routable from the intent)
        FragmentNavigator.addFragment(activity, new AboutFragment(), "about", false);

        // Idling after each click lets any posted launch run before the shadow is read.
        activity.findViewById(R.id.text_policy).performClick();
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity consumes the intent, so the terms read below gets its own launch,
        // not the policy one.
        Intent policy = Shadows.shadowOf(activity).getNextStartedActivity();
        // back from the browser: the presenter takes launches again
        ((BaseActivityPresenter) activity.presenter).onStart();
        activity.findViewById(R.id.text_terms).performClick();
        ShadowLooper.idleMainLooper();
        Intent terms = Shadows.shadowOf(activity).getNextStartedActivity();

        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://docs.example/privacy-policy.html", policy.getDataString());
        assertEquals("https://docs.example/terms-of-service.html", terms.getDataString());
    }
}
