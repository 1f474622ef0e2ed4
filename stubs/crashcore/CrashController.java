package crashcore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Crashlytics' controller: keeps the custom keys and the log it is given. */
public final class CrashController {
    /** The application context. */
    public final Context context;
    /** The metadata holder. */
    public final Meta metadata = new Meta();
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> log = new ArrayList<>();

    public CrashController(Context context) {
        this.context = context;
    }

    public static final class Meta {
        public final CustomKeys customKeys = new CustomKeys();
    }
}
