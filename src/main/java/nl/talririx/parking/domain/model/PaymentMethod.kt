/*
 * Each case fixes one ParkingPaymentMethod. Only CreditCard carries data: its alias, name, number
 * and expiry strings. The other cases are singletons.
 */
package nl.talririx.parking.domain.model

sealed class PaymentMethod(val parkingPaymentMethod: ParkingPaymentMethod) {
    data class CreditCard(val alias: String, val cardName: String, val cardNumber: String, val cardExpiry: String) : PaymentMethod(ParkingPaymentMethod.CREDITCARD)
    data object Sepa : PaymentMethod(ParkingPaymentMethod.SEPA)
    data object Twikey : PaymentMethod(ParkingPaymentMethod.TWIKEY)
    data object Telco : PaymentMethod(ParkingPaymentMethod.TELCO)
    data object None : PaymentMethod(ParkingPaymentMethod.NONE)
}
