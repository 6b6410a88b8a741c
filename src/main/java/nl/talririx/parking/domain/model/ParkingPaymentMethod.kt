/*
 * Maps payment-method codes to constants, both through Gson names and through value.
 */
package nl.talririx.parking.domain.model

import com.google.gson.annotations.SerializedName

enum class ParkingPaymentMethod(val value: String) {
    @SerializedName("sepa") SEPA("sepa"),
    @SerializedName("sepa_twikey") TWIKEY("sepa_twikey"),
    @SerializedName("creditcard") CREDITCARD("creditcard"),
    @SerializedName("telco") TELCO("telco"),
    @SerializedName("none")
    NONE(
        "none",
    ),
    ;

    companion object {
        /**
         * A null or unmatched code, such as "paypal", returns NONE instead of failing.
         */
        fun findByValue(value: String?) = entries.firstOrNull { it.value == value } ?: NONE
    }
}
