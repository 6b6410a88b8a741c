/*
 * Holds one customer's payment details, either an IBAN or card fields, as a Room row keyed by
 * customerId. The foreign key cascades, so deleting the customer deletes this row. The companion
 * lets Gson build it from JSON.
 */
package nl.talririx.parking.domain.model

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

@Entity(
    foreignKeys = [ForeignKey(
        entity = Parking4411CustomerDto::class,
        parentColumns = arrayOf("id"),
        childColumns = arrayOf("customerId"),
        onDelete = ForeignKey.CASCADE
    )]
)
data class Parking4411CustomerPaymentMethodDetails(
    @PrimaryKey
    val customerId: Long,
    val iban: String?,
    val card_name: String?,
    val card_number: String?,
    val card_expiry: String?,
) {

    companion object : JsonDeserializer<Parking4411CustomerPaymentMethodDetails> {

        // Returns null when the JSON does not match this model
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Parking4411CustomerPaymentMethodDetails? {
            return try {
                // A plain Gson instance has no adapters registered, so it fills the fields by
                // reflection and does not call this deserializer again. Every thrown error,
                // including a malformed field, becomes null.
                Gson().fromJson(json, Parking4411CustomerPaymentMethodDetails::class.java)
            } catch (e: Throwable) {
                null
            }
        }

    }

}
