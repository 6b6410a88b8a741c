package app.base.config

import app.prefs.PreferenceValue
import nl.talririx.parking.domain.util.ParkingSharedPrefUtil

/**
 * The stored values of the legacy parking account (Parking4411Api): the customer, payment-method
 * and licence-plate values are the ones the parking repository keeps (ParkingSharedPrefUtil).
 */
object RC {
    @JvmField
    val PARKING_4411_CUSTOMER_NUMBER = ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_NUMBER

    @JvmField
    val PARKING_4411_PAYMENT_METHOD = ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_PAYMENT_METHOD

    @JvmField
    val PARKING_4411_ALLOWED_TO_START_SESSION = ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_ALLOWED_TO_START_SESSION

    @JvmField
    val PARKING_4411_IBAN = ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_SEPA_NUMBER

    @JvmField
    val PARKING_4411_CARD_NUMBER = ParkingSharedPrefUtil.PARKING_4411_CUSTOMER_CREDITCARD_NUMBER

    @JvmField
    val PARKING_4411_LICENSE_PLATES = ParkingSharedPrefUtil.PARKING_LICENSE_PLATES

    /** Set once the user has logged in to parking; it stays set after a logout. */
    @JvmField
    val PARKING_4411_HAS_LOGGED_IN = PreferenceValue("parking_4411_has_logged_in", false)
}
