package crashcore;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for Crashlytics' controller: keeps the custom keys and the log it is given. */
public final class CrashController {
    /** The application context. */
    public final Context a;
    /** The metadata holder ({@code d.d} is the custom-key store). */
    public final Meta d = new Meta();
    public final ExecutorService worker = Executors.newSingleThreadExecutor();
    public final List<String> log = new ArrayList<>();

    public CrashController(Context context) {
        this.a = context;
    }

    public static final class Meta {
        public final Object d = new p2.e0_2();
    }
}
