package app.presenter;

/** How far the notification permission request went: asked once, denied once, or denied for good. */
public enum PermissionState {
    Initial,
    SecondTry,
    GoToSettings
}
