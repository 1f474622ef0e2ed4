// Stand-in for Google Play services' Tasks API (not rebuilt here); only the members the app calls.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<>();

    public Task<T> getTask() {
        return task;
    }

    /**
     * Completing twice is ignored here; Play services throws IllegalStateException.
     */
    public void setResult(T result) {
        task.finish(result, null);
    }

    public void setException(Exception e) {
        task.finish(null, e);
    }
}
