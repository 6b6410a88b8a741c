/*
 * Holds an inclusive age span that Gson builds from a "min-max" string; isInRange returns false
 * for a null age.
 */
package nl.talririx.models.data.lba

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AgeRange(
    val minAge: Int,
    val maxAge: Int
) : Parcelable {

    internal companion object : JsonDeserializer<AgeRange> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): AgeRange? {
            // "18-65" splits into two parts and gives AgeRange(18, 65); any other number of
            // dash-separated parts returns null, and a non-numeric part makes toInt throw.
            json?.asString?.split("-")?.run {
                if (size == 2) {
                    val minAge = get(0).toInt()
                    val maxAge = get(1).toInt()

                    return AgeRange(minAge, maxAge)
                }
            }

            return null
        }
    }

    fun isInRange(age: Int?): Boolean =
        age != null && (age in minAge..maxAge)
}
