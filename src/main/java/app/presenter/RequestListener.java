/*
 * Receives each pending dispatcher whenever RequestRegistry subscribes, releases or resumes.
 */
package app.presenter;

import base.ActionDispatcher;

public interface RequestListener {
    void onRequestCancel(ActionDispatcher actionDispatcher);
}
