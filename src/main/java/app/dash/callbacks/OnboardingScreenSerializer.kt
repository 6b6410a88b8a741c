package app.dash.callbacks

import kotlinx.serialization.Serializable

/**
 * The dash onboarding graph's start destination (DashOnboardingNavHost), as a type-safe
 * navigation route.
 */
@Serializable
object OnboardingScreenSerializer
