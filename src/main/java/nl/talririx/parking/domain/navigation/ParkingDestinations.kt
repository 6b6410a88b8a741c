/*
 * Defines the serializable parking destinations: objects take no arguments, while data classes
 * carry the value they need.
 */
package nl.talririx.parking.domain.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class ParkingDestinations {
    @Serializable
    data object Link : ParkingDestinations() {
        /**
         * Link is a singleton, so every holder of Link shares this mutable start point, which
         * keeps its last assigned value and starts as ActivateAcceptTerms.
         */
        var startDestination: ParkingSubDestinations = ParkingSubDestinations.ActivateAcceptTerms
    }

    @Serializable
    data object LicensePlateManagement : ParkingDestinations()

    @Serializable
    data object PaymentMethodManagement : ParkingDestinations()

    @Serializable
    data object Onboarding : ParkingDestinations()

    @Serializable
    data class Main(
        val source: ParkingEntrySource,
    ) : ParkingDestinations()

    @Serializable
    data class Details(
        val id: String,
    ) : ParkingDestinations()

    @Serializable
    data object History : ParkingDestinations()
}
