/*
 * Wraps one StateListener so RequestRegistry can keep per-dispatcher listener lists.
 */
package app.presenter;

import base.StateListener;

public final class ListenerHolder {
    public final StateListener listener;

    public ListenerHolder(StateListener listener) {
        this.listener = listener;
    }
}
