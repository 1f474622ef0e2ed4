package base;

import common.ErrorInfo;

/**
 * Listener of an ActionDispatcher's state. Every hook defaults to a no-op; a listener overrides the
 * ones it needs. onRefresh: a task started; onHide: the task ended (hide progress); then onSuccess
 * and onReady, or onError with the error.
 */
public interface StateListener {
    default void onRefresh() {
    }

    default void onHide() {
    }

    default void onSuccess() {
    }

    default void onReady() {
    }

    default void onError(ErrorInfo errorInfo) {
    }

    /**
     * Flag variants of onError; like every hook here, the default does nothing, so overriding is
     * optional.
     */
    default void onErrorFlag(boolean shown, ErrorInfo errorInfo) {
    }

    default void onLoadFailed(boolean shown, boolean stopped, ErrorInfo errorInfo) {
    }

    default void onRetry() {
    }
}
