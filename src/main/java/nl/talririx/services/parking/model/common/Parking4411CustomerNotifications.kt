package nl.talririx.services.parking.model.common

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * @property name name of the notification
 * @property level error level
 * @property message message to be displayed in the application
 * @property data Extra information of the notification as [Map] In the format <field, notification information>
 */

data class Parking4411CustomerNotifications(
    val name: String,
    val level: String,
    val message: Map<Int, String>,
    val data: Map<String, String>
) {
    /**
     * A plain Gson() parses here instead of the context. This adapter is not registered on it, so
     * the call cannot re-enter deserialize.
     */
    companion object: JsonDeserializer<Parking4411CustomerNotifications> {
        @Suppress("TooGenericExceptionCaught")
        override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): Parking4411CustomerNotifications? {
            try {
                // The keys of message become Int, so a key such as "en" throws and the whole
                // object becomes null.
                return Gson().fromJson(element, Parking4411CustomerNotifications::class.java)
            } catch (ignored: Throwable) {}  // Input that cannot be parsed yields null
            return null
        }
    }
}
