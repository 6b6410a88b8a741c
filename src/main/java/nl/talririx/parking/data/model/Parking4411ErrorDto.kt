/*
 * Carries an error message and optional parameters, which Gson reads from the message_params key.
 */
package nl.talririx.parking.data.model

import com.google.gson.annotations.SerializedName

data class Parking4411ErrorDto(
    val message: String,
    @SerializedName("message_params") val messageParams: List<Any>? = null
){
    companion object{
        /**
         * Same text as the message of Parking4411ErrorCodeDto.PaymentMethodNotEligible.
         */
        const val INVALID_PAYMENT_METHOD = "payment_method_not_eligible"
    }
}
