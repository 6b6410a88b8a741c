/*
 * Room type converter that stores a LatLng as a "latitude,longitude" string and reads it back.
 */
package app.storage

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import util.toArrayList

class LatLngConverters {

    @TypeConverter
    fun stringToLatLng(latLng: String): LatLng? {
        val latLngList = latLng.split(",").toArrayList()

        return if (latLngList.isNotEmpty()) {
            // "52.1,4.3" becomes LatLng(52.1, 4.3), matching the order written by latLngToString.
            LatLng(latLngList[0].toDouble(), latLngList[1].toDouble())
        } else {
            null
        }
    }

    @TypeConverter
    fun latLngToString(location: LatLng): String {
        return "${location.latitude},${location.longitude}"
    }
}
