/*
 * Records, per ActionDispatcher, the StateListeners a presenter wants, and subscribes or releases
 * them with the presenter's lifecycle. While active is true, which it is at first and again after
 * onStop, a new listener is only recorded and its key gets an Initial state on the dispatcher.
 * Once resumeRequests clears active, new listeners are subscribed at once. dispatchResult
 * unsubscribes every recorded listener but keeps it recorded, so the next resumeRequests
 * subscribes it again. Each of these first reports every pending dispatcher to the listener.
 */
package app.presenter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import base.ActionDispatcher;
import base.RequestState;
import base.StateListener;

public final class RequestRegistry implements RequestSink {
    public final RequestListener listener;
    public boolean active = true;
    /**
     * Insertion order keeps notifications and resubscriptions in registration order. No entry is
     * ever removed here.
     */
    public final LinkedHashMap<ActionDispatcher, List<ListenerHolder>> pendingRequests = new LinkedHashMap<>();

    public RequestRegistry(RequestListener listener) {
        this.listener = listener;
    }

    @Override
    public final void requestPermissions(ActionDispatcher actionDispatcher, StateListener stateListener) {
        notifyRequests();
        LinkedHashMap<ActionDispatcher, List<ListenerHolder>> pendingRequests = this.pendingRequests;

        notifyRequests();
        List<ListenerHolder> iterable = pendingRequests.get(actionDispatcher);

        // a listener with the same key is already registered for this request
        if (iterable != null) {
            for (ListenerHolder holder : iterable) {
                // A later listener with an equal key is dropped rather than replacing the earlier
                // one.
                if (Objects.equals(ActionDispatcher.keyOf(holder.listener), ActionDispatcher.keyOf(stateListener))) {
                    return;
                }
            }
        }
        List<ListenerHolder> list = pendingRequests.get(actionDispatcher);
        if (list == null) {
            list = new ArrayList<>(1);
            pendingRequests.put(actionDispatcher, list);
        }
        boolean alreadyAdded = false;
        for (ListenerHolder holder : list) {
            if (holder.listener == stateListener) {
                alreadyAdded = true;
                break;
            }
        }
        if (!alreadyAdded) {
            list.add(new ListenerHolder(stateListener));
        }
        if (active) {
            String key = ActionDispatcher.keyOf(stateListener);
            // An existing state for the key is kept. Only a missing key gets Initial.
            if (!actionDispatcher.stateByKey.containsKey(key)) {
                actionDispatcher.stateByKey.put(key, RequestState.Initial);
            }
            return;
        }
        // Reached only while started, so the listener is subscribed immediately.
        actionDispatcher.subscribe(stateListener);
    }

    public final void notifyRequests() {
        for (ActionDispatcher actionDispatcher : pendingRequests.keySet()) {
            listener.onRequestCancel(actionDispatcher);
        }
    }

    /**
     * The flag goes straight to unsubscribe. BaseActivityPresenter passes true when the activity
     * is not finishing and false when it is.
     */
    public final void dispatchResult(boolean z) {
        notifyRequests();
        for (Map.Entry<ActionDispatcher, List<ListenerHolder>> next : pendingRequests.entrySet()) {
            ActionDispatcher actionDispatcher = next.getKey();
            for (ListenerHolder listenerHolder : next.getValue()) {
                actionDispatcher.unsubscribe(listenerHolder.listener, z);
            }
        }
    }

    public final void resumeRequests() {
        notifyRequests();
        active = false;
        // The loop runs over copies, so registrations made while subscribing neither disturb it
        // nor get subscribed by it a second time.
        for (Map.Entry<ActionDispatcher, List<ListenerHolder>> next : new LinkedHashMap<>(pendingRequests).entrySet()) {
            ActionDispatcher key = next.getKey();
            List<ListenerHolder> value = next.getValue();
            for (ListenerHolder listenerHolder : new ArrayList<>(value)) {
                key.subscribe(listenerHolder.listener);
            }
        }
    }
}
