// Stand-in for Play Review's manager (not rebuilt here); only the members the app calls.
package reviewmanager;

import android.os.Handler;
import android.os.Looper;

public final class ReviewManager {
    public final Object delegate;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ReviewManager(Object delegate) {
        this.delegate = delegate;
    }
}
