package crashcore;

/** Stand-in for Crashlytics' log task: appends a timestamped line to the controller's log. */
public final class LogMessageTask implements Runnable {
    private final CrashController controller;
    private final long elapsed;
    private final String line;

    public LogMessageTask(CrashController controller, long elapsed, String line) {
        this.controller = controller;
        this.elapsed = elapsed;
        this.line = line;
    }

    @Override
    public void run() {
        synchronized (controller.log) {
            controller.log.add(elapsed + " " + line);
        }
    }
}
