package lb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Branch's session builder (Branch is not rebuilt here). a() "initialises the session":
 * with no Branch service, the link is resolved locally: a deep link whose query names Branch's
 * parameters (for example app://open?~feature=freeUse&~campaign=c) gives those parameters; any
 * other start gives no referring link. As the real SDK, it answers later, on the main thread, and
 * answers a link once per intent: it marks the activity's intent ("branch_used_true") and gives no
 * parameters for a marked intent again.
 */
public final class j_2 {
    public final Activity activity;
    /** Callback. */
    public i_2 a;
    /** The deep link the activity was opened with, or null. */
    public Uri c;
    /** Re-initialise (a new intent arrived). */
    public boolean d;

    public j_2(Activity activity) {
        this.activity = activity;
    }

    public void a() {
        i_2 callback = a;
        if (callback == null) {
            return;
        }
        kb.a_2 result = null;
        Uri uri = c;
        Intent intent = activity.getIntent();
        boolean used = intent != null && intent.getBooleanExtra("branch_used_true", false);
        if (!used && uri != null && uri.isHierarchical() && uri.getQueryParameter("~feature") != null) {
            result = new kb.a_2();
            for (String name : uri.getQueryParameterNames()) {
                result.q.H.put(name, uri.getQueryParameter(name));
            }
            result.q.H.put("~referring_link", uri.toString());
            if (intent != null) {
                intent.putExtra("branch_used_true", true);
            }
        }
        kb.a_2 answer = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.a(answer, null));
    }
}
