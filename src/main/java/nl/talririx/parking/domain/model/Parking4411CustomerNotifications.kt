/*
 * Stores customer notifications as Room rows linked to a customer and supplies a Gson deserializer
 * for them through the companion object.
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

/**
 * Deleting a customer also deletes its notifications, and a row whose customerId matches no
 * customer id fails the constraint.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = Parking4411CustomerDto::class,
            parentColumns = ["id"],
            childColumns = ["customerId"],
            onDelete = ForeignKey.CASCADE
        )
    ]
)
data class Parking4411CustomerNotifications(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val customerId: Long,
    val name: String,
    val level: String,
    val message: Map<Int, String>,
    val data: Map<String, String>
) {

    companion object : JsonDeserializer<Parking4411CustomerNotifications> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): Parking4411CustomerNotifications? {
            // Any parse failure yields null instead of an exception.
            return runCatching {
                // A new Gson instance without this deserializer registered, so the call does not
                // recurse back into deserialize; typeOfT and context are ignored.
                Gson().fromJson(json, Parking4411CustomerNotifications::class.java)
            }.getOrNull()
        }
    }
}
