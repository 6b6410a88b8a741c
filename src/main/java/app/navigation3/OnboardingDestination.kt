package app.navigation3

import kotlinx.serialization.Serializable

/**
 * Routes of the onboarding flow, used as type-safe navigation destinations. Kotlin form of the
 * decompiled OnboardingDestination.java: its callers use the steps as objects.
 */
@Serializable
sealed class OnboardingDestination {
    @Serializable
    data object Landing : OnboardingDestination()

    @Serializable
    data object Location : OnboardingDestination()

    @Serializable
    data object ProPurchase : OnboardingDestination()

    @Serializable
    data object Register : OnboardingDestination()

    @Serializable
    data object Login : OnboardingDestination()
}
