/*
 * Groups the onboarding pager and screen lambdas under one object.
 */
package parking.ui

object ParkingOnboardingComposables {
    val pagerLambda = OnboardingPagerLambda
    val screenLambda = OnboardingScreenLambda
}
