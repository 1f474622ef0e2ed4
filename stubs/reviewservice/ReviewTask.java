// Stand-in for Play Review's request task (not rebuilt here): with no Play Store it fails the
// request's completion source.
package reviewservice;

import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewException;

public final class ReviewTask implements Runnable {
    public final Object owner;
    public final TaskCompletionSource source;
    public final Object next;
    public final int kind;

    public ReviewTask(Object owner, TaskCompletionSource source, Object next, int kind) {
        this.owner = owner;
        this.source = source;
        this.next = next;
        this.kind = kind;
    }

    @Override
    public void run() {
        source.setException(new ReviewException());
    }
}
