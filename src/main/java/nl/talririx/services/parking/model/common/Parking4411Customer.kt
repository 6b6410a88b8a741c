package nl.talririx.services.parking.model.common

import com.google.gson.annotations.SerializedName

/**
 * Details about the customer of the Parking service.
 *
 * @property id 4411 internal customer id
 * @property number User number given to the customer
 * @property type can be either easy or pro
 * @property firstName First name of the Customer, therefore the User
 * @property lastName last name of the Customer, therefore the User
 * @property company The company the customer works for
 * @property street The street where the user lives at the moment
 * @property postal The postal code
 * @property city The city
 * @property country The country of the address
 * @property email The email address of the user of the parking account
 * @property billingStreet The street to send the bills to.
 * @property billingPostal The postal code to send the bills to.
 * @property billingCity The city to send the bills to.
 * @property billingCountry The country to send the bills to.
 * @property billingFax The fax number of the billing company
 * @property allowedToStartSession Determines if the customer is allowed to start a new session.
 * @property paymentMethod The way the user is going to pay for the parking service, this parameter can be null
 * @property paymentMethodDetails The details regarding how the customer is going to pay for the parking
 * @property notifications The notifications settings for the user
 */

data class Parking4411Customer(
    val id: Int,
    val number: String,
    val type: String,
    @SerializedName("firstname")
    val firstName: String?,
    @SerializedName("lastname")
    val lastName: String?,
    val company: String?,
    val street: String?,
    val postal: String?,
    val city: String?,
    val country: String?,
    val email: String?,
    @SerializedName("billing_street") val billingStreet: String,
    @SerializedName("billing_postal") val billingPostal: String,
    @SerializedName("billing_city") val billingCity: String,
    @SerializedName("billing_country") val billingCountry: String,
    @SerializedName("billing_fax") val billingFax: String,
    @SerializedName("allowed_to_start_session") val allowedToStartSession: Boolean,
    @SerializedName("payment_method") val paymentMethod: String?,
    @SerializedName("payment_method_details") val paymentMethodDetails: Parking4411CustomerPaymentMethodDetails? = null,
    val notifications: Parking4411CustomerNotifications? = null
) {
    /**
     * Gson does not go through the Kotlin constructor, so a non-null field such as billingStreet
     * can still hold null when the JSON lacks it.
     */
    companion object {
        /**
         * Not applied during parsing: a missing payment_method stays null rather than taking this
         * value.
         */
        const val DEFAULT_PAYMENT_METHOD: String = "telco"
        /**
         * Expected values of type. Nothing here checks type against them, so any other server
         * value is kept unchanged.
         */
        const val TYPE_EASY: String = "easy"
        const val TYPE_PRO: String = "pro"
    }
}
