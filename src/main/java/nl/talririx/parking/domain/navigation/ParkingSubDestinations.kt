/*
 * Defines a closed set of destination keys, each a serializable singleton object, that
 * kotlinx.serialization can encode and that code can match exhaustively.
 */
package nl.talririx.parking.domain.navigation

import kotlinx.serialization.Serializable

/**
 * Because the class is sealed, all of its subtypes are declared here, so a when over them needs no
 * else branch.
 */
@Serializable
sealed class ParkingSubDestinations {

    /**
     * As a data object, each destination has a toString of its plain name, and each is a single
     * instance.
     */
    @Serializable
    data object Onboarding : ParkingSubDestinations()

    @Serializable
    data object Home : ParkingSubDestinations()

    @Serializable
    data object PaymentMethod : ParkingSubDestinations()

    @Serializable
    data object SelectedPaymentMethod : ParkingSubDestinations()

    @Serializable
    data object SelectLicensePlate : ParkingSubDestinations()

    @Serializable
    data object AddLicensePlate : ParkingSubDestinations()

    @Serializable
    data object NorsavexEditNAW : ParkingSubDestinations()

    @Serializable
    data object ActivatePaymentMethod : ParkingSubDestinations()

    @Serializable
    data object ActivatePhoneNumber : ParkingSubDestinations()

    @Serializable
    data object ActivateVerifyCode : ParkingSubDestinations()

    @Serializable
    data object ActivateEditNAW : ParkingSubDestinations()

    @Serializable
    data object ActivateAddLicensePlate : ParkingSubDestinations()

    /**
     * This object holds state: preferredPaymentMethod lives on the one shared instance, so a value
     * set by any caller is seen by all, and it stays set until changed; it starts as None.
     */
    @Serializable
    data object ActivateSelectedPaymentMethod : ParkingSubDestinations() {
        // Fully qualified: the nested PaymentMethod destination shadows the model type here.
        var preferredPaymentMethod: nl.talririx.parking.domain.model.PaymentMethod =
            nl.talririx.parking.domain.model.PaymentMethod.None
    }

    @Serializable
    data object ActivateComplete : ParkingSubDestinations()

    @Serializable
    data object ActivateAcceptTerms : ParkingSubDestinations()
}
