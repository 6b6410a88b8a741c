package app.dash.callbacks;

/**
 * The activity component's entry point for the dash onboarding screen (DashOnboardingActivity injects nothing of its own).
 */
public interface DashOnboardingComponent {
}
