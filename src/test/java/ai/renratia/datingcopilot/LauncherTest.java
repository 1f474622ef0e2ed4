package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    @Test
    public void launcherIsTheCompanionScreen() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // resolveActivity returns a single match for the launcher intent of this package.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        // If no launcher activity exists, info is null and this line throws instead of failing an
        // assertion.
        assertEquals("ai.renratia.datingcopilot.features.companion.view.CompanionActivity", info.activityInfo.name);
        assertEquals("Dating Copilot", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
