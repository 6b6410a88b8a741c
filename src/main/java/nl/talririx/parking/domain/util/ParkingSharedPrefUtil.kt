/*
 * Declares preference keys, each paired with a default value, for parking customer, payment and
 * plate data. Most are marked @JvmField so Java reads them as static fields; the two without it
 * are reached from Java through getters on INSTANCE. PARKING_LICENSE_PLATES holds the JSON plate
 * list that LicensePlateUtil parses, and it is empty until set.
 */
package nl.talririx.parking.domain.util

import app.prefs.PreferenceValue

object ParkingSharedPrefUtil {
    @JvmField
    val PARKING_4411_CUSTOMER_NUMBER = PreferenceValue("customer_number_4411", "")
    @JvmField
    val PARKING_4411_CUSTOMER_JSON = PreferenceValue("customer_4411_json", "{}")
    @JvmField
    val PARKING_4411_CUSTOMER_EMAIL = PreferenceValue("customer_email_4411", "")
    @JvmField
    val PARKING_4411_LAST_USED_LICENSEPLATE = PreferenceValue("customer_last_used_licenseplate", "")
    val PARKING_4411_PAYMENT_PENDING = PreferenceValue("customer_payment_pending", false)
    @JvmField
    val PARKING_4411_CUSTOMER_PAYMENT_METHOD = PreferenceValue("customer_payment_method_4411", "")
    @JvmField
    val PARKING_4411_CUSTOMER_SEPA_NUMBER = PreferenceValue("customer_sepa_number_4411", "")
    @JvmField
    val PARKING_4411_CUSTOMER_CREDITCARD_NUMBER = PreferenceValue("customer_creditcard_number_4411", "")
    @JvmField
    val PARKING_4411_CUSTOMER_ALLOWED_TO_START_SESSION = PreferenceValue("customer_allowed_to_start_session_4411", true)

    val PARKING_LICENSE_PLATES = PreferenceValue("pref_parking_license_plates", "")
}
