package components;

import java.util.ArrayList;
import java.util.List;

/** Told once per app start (after the launch counter is written); runs the tasks others added. */
public final class AppStartListener {
    private final List<Runnable> tasks = new ArrayList<>();
    public int starts;

    public void add(Runnable task) {
        tasks.add(task);
    }

    public void onAppStart() {
        starts++;
        // Iterates a copy, so a task that adds another task does not break the loop. The added
        // task runs from the next start.
        for (Runnable task : new ArrayList<>(tasks)) {
            task.run();
        }
    }
}
