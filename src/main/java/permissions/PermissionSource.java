package permissions;

/** The screen that asked for the notifications permission (sent as the "source" property). */
public enum PermissionSource {
    /**
     * Declaration order fixes the ordinals, with OnboardingSteps at 0.
     */
    OnboardingSteps,
    SetupSuccess,
    Settings,
    Main
}
