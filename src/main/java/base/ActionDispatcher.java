package base;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import common.ErrorInfo;

/**
 * Observable state of one background task (a request, a lookup): ready is true while the task
 * runs. Presenters subscribe listeners through their RequestRegistry while they are started; each
 * listener (by key) is told once about each new state.
 */
public class ActionDispatcher {
    /** True while a task runs. */
    public boolean ready;
    /** While paused, new tasks are kept in pendingTask instead of being started. */
    public boolean paused;
    public Object activeTask;
    public Object pendingTask;
    public ErrorInfo errorInfo;
    public final LinkedHashMap<String, RequestState> stateByKey = new LinkedHashMap<>();
    public final LinkedHashSet<StateListener> subscribers = new LinkedHashSet<>();

    /** A listener's key: its class and identity, so two presenters' listeners never share a state. */
    public static String keyOf(Object listener) {
        // A String listener is its own key, so string listeners with equal text share one state.
        return listener instanceof String ? (String) listener
                : listener.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(listener));
    }

    /** Marks task as running (previous error cleared) and tells the subscribers. */
    public void start(Object task, ErrorInfo error) {
        activeTask = task;
        // A started task supersedes one kept while paused.
        pendingTask = null;
        // Usually null, which clears the last error; a non-null one stays until it is changed.
        errorInfo = error;
        ready = true;
        // ready is set before dispatch, so subscribers hear Loading.
        dispatch();
    }

    /** The running task ended, with errorInfo set on failure. */
    public void resume() {
        // errorInfo is left as it is: set means Error, null means Success once dispatched.
        activeTask = null;
        ready = false;
        dispatch();
    }

    /** Cancels the running task, if it can be. */
    public void cancel() {
        Object task = activeTask;
        // Cleared before Cancellable.cancel(), so a cancel that calls back finds no task running.
        activeTask = null;
        ready = false;
        // No dispatch here: subscribers hear of the change only at the next start, resume or
        // dispatch.
        if (task instanceof common.Cancellable) {
            ((common.Cancellable) task).cancel();
        }
    }

    public void onCleared() {
        cancel();
        // Also drops a task kept while paused, so nothing is left to start.
        pendingTask = null;
    }

    public RequestState currentState() {
        // Loading takes precedence over an errorInfo left from an earlier task.
        if (ready) {
            return RequestState.Loading;
        }
        return errorInfo != null ? RequestState.Error : RequestState.Success;
    }

    /** Tells every subscriber the current state. */
    public void dispatch() {
        // Iterates a copy, so a listener may subscribe or unsubscribe from inside its callback.
        for (StateListener listener : new ArrayList<>(subscribers)) {
            deliver(listener);
        }
    }

    /** Subscribes listener and tells it the current state, if it has not heard it yet. */
    public void subscribe(StateListener listener) {
        // A set: subscribing twice keeps one entry, and an already told state is not repeated.
        subscribers.add(listener);
        deliver(listener);
    }

    /** Unsubscribes listener; when it will not come back (keep false), its state is forgotten. */
    public void unsubscribe(StateListener listener, boolean keep) {
        subscribers.remove(listener);
        if (!keep) {
            // With keep true, a returning listener with the same key hears only a state that
            // changed meanwhile.
            stateByKey.remove(keyOf(listener));
        }
    }

    private void deliver(StateListener listener) {
        String key = keyOf(listener);
        RequestState state = currentState();
        RequestState told = stateByKey.get(key);
        // Each key hears a state once: a second Error in a row, even with a new errorInfo, is not
        // told again.
        if (state == told) {
            return;
        }
        stateByKey.put(key, state);
        switch (state) {
            case Loading:
                listener.onRefresh();
                break;
            case Error:
                // onHide comes before onError, so progress is gone when the error shows.
                listener.onHide();
                listener.onError(errorInfo);
                break;
            default:
                // a listener that joins with nothing ever started is told it is ready too
                listener.onHide();
                listener.onSuccess();
                listener.onReady();
                break;
        }
    }
}
