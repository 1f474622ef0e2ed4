package app.mvp.fragment;

/**
 * Where a BaseActivity or a PresenterFragment is in its lifecycle.
 */
public enum LifecycleState {
    /**
     * Listed in the order a lifecycle passes through them; reordering changes ordinal() and
     * compareTo.
     */
    Created, Started, Resumed, Paused, Stopped, Destroyed
}
