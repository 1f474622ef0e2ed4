package ai.renratia.datingcopilot.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.R;
import ai.renratia.datingcopilot.features.common.view.utils.FakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FakeActivityTest {
    @Test
    public void startsWithItsNameAndFinishesAtOnce() {
        FakeActivity activity = Robolectric.buildActivity(FakeActivity.class).setup().get();

        // The activity has already called finish during setup, yet its decor view still carries
        // the screen name as content description.
        assertEquals(activity.getString(R.string.fake_activity_name), activity.getWindow().getDecorView().getContentDescription());
        assertTrue(activity.isFinishing());
    }
}
