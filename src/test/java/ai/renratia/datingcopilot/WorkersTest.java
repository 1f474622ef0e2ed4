package ai.renratia.datingcopilot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ai.renratia.datingcopilot.work_manager.Copilot2hNoUsageAfterInitialSetupHandler;
import ai.renratia.datingcopilot.work_manager.Copilot3DaysNoUsageHandler;
import ai.renratia.datingcopilot.work_manager.Inactivity2hDuringSetupHandler;
import androidx.work.WorkInfo;
import components.AppComponents;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import storage.PreferenceWriter;

@RunWith(RobolectricTestRunner.class)
public class WorkersTest {
    @Test
    public void reminderAfterSetupOpensTheMainScreen() throws Exception {
        PreferenceWriter.write(AppComponents.get().launchState().autoStartBubble, true);

        WorkInfo info = WorkStart.run(Copilot3DaysNoUsageHandler.Worker.class, Collections.emptyMap());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        List<String> posted = WorkStart.notifications();
        assertEquals(1, posted.size());
        assertTrue(posted.get(0), posted.get(0).contains("\"Stuck on a reply?\""));
        assertTrue(posted.get(0), posted.get(0).endsWith("CompanionActivity [main]"));
    }

    @Test
    public void noUsageReminderWaitsForTheSetup() throws Exception {
        WorkInfo info = WorkStart.run(Copilot2hNoUsageAfterInitialSetupHandler.Worker.class, Collections.emptyMap());

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(WorkStart.notifications().isEmpty());
    }

    @Test
    public void setupStepReminderOpensThatStep() throws Exception {
        WorkInfo info = WorkStart.run(Inactivity2hDuringSetupHandler.Worker.class, Collections.singletonMap("step", "AppearOnTop"));

        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(WorkStart.notifications().get(0).endsWith("[setup_appear_on_top]"));
    }

    @Test
    public void unknownSetupStepFailsTheWorker() throws Exception {
        WorkInfo info = WorkStart.run(Inactivity2hDuringSetupHandler.Worker.class, Collections.singletonMap("step", "Payment"));

        assertEquals(WorkInfo.State.FAILED, info.getState());
        assertTrue(WorkStart.notifications().isEmpty());
    }
}
