package app.presenter;

/**
 * Told when a permission request ends: handleStart when the permission was granted, handleStop when
 * it was refused or the settings screen came back without it.
 */
public interface LifecycleListener {
    void handleStart();

    void handleStop();
}
