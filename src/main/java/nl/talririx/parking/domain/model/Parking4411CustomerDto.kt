/*
 * Describes one customer both as a Room table row and as a Gson-parsed object, with SerializedName
 * mapping snake_case JSON keys onto the camelCase properties. The two @Ignore properties, payment
 * method details and notifications, are left out of the table, and notifications have their own
 * entity keyed back to id. Because both carry defaults, @JvmOverloads also generates a constructor
 * without them.
 */
package nl.talririx.parking.domain.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * Parking4411CustomerDto - a database model
 *
 */
@Entity
data class Parking4411CustomerDto @JvmOverloads constructor(

    @PrimaryKey
    val id: Long,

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

    @SerializedName("billing_street")
    val billingStreet: String?,

    @SerializedName("billing_postal")
    val billingPostal: String?,

    @SerializedName("billing_city")
    val billingCity: String?,

    @SerializedName("billing_country")
    val billingCountry: String?,

    @SerializedName("billing_fax")
    val billingFax: String?,

    @SerializedName("allowed_to_start_session")
    val allowedToStartSession: Boolean,

    @SerializedName("payment_method")
    val paymentMethod: String?,

    @Ignore
    @SerializedName("payment_method_details")
    val paymentMethodDetails: Parking4411CustomerPaymentMethodDetails? = null,

    @Ignore
    val notifications: List<Parking4411CustomerNotifications>? = null
) {
    /**
     * type and paymentMethod are plain Strings, so these values are not enforced, and the
     * constructor does not apply DEFAULT_PAYMENT_METHOD.
     */
    companion object {
        const val DEFAULT_PAYMENT_METHOD = "telco"
        const val TYPE_PRO = "pro"
        const val TYPE_EASY = "easy"
    }
}
