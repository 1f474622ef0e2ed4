package app.presenter;

/**
 * Where the notification permission request stands: never asked (Initial), refused once and may be
 * asked again (SecondTry), or refused for good, so the system settings must be opened (GoToSettings).
 */
public enum PermissionState {
    Initial, SecondTry, GoToSettings
}
