// Stand-in for Play Review's completion bookkeeping (not rebuilt here).
package reviewservice;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewListener implements OnCompleteListener {
    public final ReviewService service;
    public final TaskCompletionSource source;

    public ReviewListener(ReviewService service, TaskCompletionSource source) {
        this.service = service;
        this.source = source;
    }

    @Override
    public void onComplete(Task task) {
        synchronized (service.lock) {
            service.pendingSources.remove(source);
        }
    }
}
