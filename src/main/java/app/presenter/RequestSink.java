/*
 * Single entry point for attaching a StateListener to an ActionDispatcher's requests.
 */
package app.presenter;

import base.ActionDispatcher;
import base.StateListener;

public interface RequestSink {
    void requestPermissions(ActionDispatcher actionDispatcher, StateListener stateListener);
}
