/*
 * Lists the screens of a payment method management flow as a closed set of serializable singleton
 * objects, so each destination can be encoded and matched exhaustively.
 */
package nl.talririx.parking.domain.navigation

import kotlinx.serialization.Serializable

@Serializable
sealed class PaymentMethodManagementDestinations {
    @Serializable
    data object PaymentMethod : PaymentMethodManagementDestinations()

    @Serializable
    data object SelectedPaymentMethod : PaymentMethodManagementDestinations()

    @Serializable
    data object ActivateSelectedPaymentMethod : PaymentMethodManagementDestinations()

    @Serializable
    data object ActivateEditNAW : PaymentMethodManagementDestinations()

    @Serializable
    data object ActivateComplete : PaymentMethodManagementDestinations()
}
