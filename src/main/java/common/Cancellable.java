package common;

/**
 * A running task that can be cancelled; after cancel() its result is dropped.
 */
public interface Cancellable {
    /**
     * Implementations drop the task's result once this is called.
     */
    void cancel();
}
