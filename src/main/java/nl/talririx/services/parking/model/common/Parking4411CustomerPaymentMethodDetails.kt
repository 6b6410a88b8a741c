/*
 * Holds the nullable bank and card fields of a customer's payment method; its companion lets Gson
 * build them and gives null instead of throwing.
 */
package nl.talririx.services.parking.model.common

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class Parking4411CustomerPaymentMethodDetails(
    val iban: String?,
    val card_name: String?,
    val card_number: String?,
    val card_expiry: String?
) {
    /**
     * The companion object is itself the deserializer, so it can be registered for this type
     * directly.
     */
    companion object: JsonDeserializer<Parking4411CustomerPaymentMethodDetails> {
        @Suppress("TooGenericExceptionCaught")
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Parking4411CustomerPaymentMethodDetails? {
            try {
                // Parses with a new Gson that has no adapters registered, so the call does not
                // come back into this deserializer.
                return Gson().fromJson(element, Parking4411CustomerPaymentMethodDetails::class.java)
            } catch (ignored: Throwable) {}  // Input that cannot be parsed yields null
            return null
        }
    }
}
