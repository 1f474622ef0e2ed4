// Stand-in for Google Play services' Tasks API (not rebuilt here); only the members the app calls.
package com.google.android.gms.tasks;

import java.util.ArrayList;

/** A result that completes once, with a value or an exception; listeners run on completion. */
public class Task<T> {
    boolean complete;
    T result;
    Exception exception;
    private final ArrayList<OnCompleteListener<T>> listeners = new ArrayList<>();

    public boolean isComplete() {
        return complete;
    }

    public boolean isSuccessful() {
        return complete && exception == null;
    }

    public T getResult() {
        if (exception != null) {
            throw new IllegalStateException(exception);
        }
        return result;
    }

    public Exception getException() {
        return exception;
    }

    /**
     * Runs listeners on this thread; Play services uses the main thread.
     */
    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (complete) {
            listener.onComplete(this);
        } else {
            listeners.add(listener);
        }
        return this;
    }

    void finish(T value, Exception error) {
        if (complete) {
            return;
        }
        complete = true;
        result = value;
        exception = error;
        for (OnCompleteListener<T> listener : new ArrayList<>(listeners)) {
            listener.onComplete(this);
        }
        listeners.clear();
    }
}
