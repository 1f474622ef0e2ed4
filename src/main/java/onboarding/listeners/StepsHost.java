package onboarding.listeners;

/** The screen that shows the onboarding steps: StepsAdapter reports scrolling to it. */
public interface StepsHost {
}
