/*
 * Empty marker type that the activity's generated component is cast to during injection.
 */
package app.onboarding.ui;

public interface OnboardingEntryPoint {
}
