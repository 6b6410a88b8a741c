package nl.talririx.features.dash.onboarding

import kotlinx.serialization.Serializable

/** The dash onboarding's ready-to-use step as a type-safe navigation route (its serializer: parking.topnotification.DestinationSupplier kind 1). */
@Serializable
object DashOnboardingReadyToUseDestination
