package app.dash.callbacks

import kotlinx.serialization.Serializable

/**
 * The dash onboarding destination that the congratulations screen's button opens (ActionInvoker
 * kind 3), as a type-safe navigation route.
 */
@Serializable
object OnboardingDataSerializer
