/*
 * Converts list, geometry, polygon, polyline and geohash columns to text and back. Plain and
 * nested lists are stored as JSON arrays through Gson. Polygons and geohash lists become lists of
 * strings and go through the same JSON string-list pair, while a polyline is stored as one
 * PolyUtil-encoded string with no JSON around it.
 */
package nl.talririx.parking.data.database.converters

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.maps.android.PolyUtil
import nl.talririx.fmcore.data.model.geohash.GeoHash
import app.util2.PaddingUtils

object ParkingLocationTypeConverters {

    @TypeConverter
    fun fromStringList(value: List<String>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toStringList(value: String): List<String> {
        // Gson reads the text into a typed array and asList wraps it; for example, the text
        // ["a","b"] gives listOf("a", "b").
        return Gson().fromJson(value, Array<String>::class.java).asList()
    }

    @TypeConverter
    fun fromIntList(value: List<Int>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toIntList(value: String): List<Int> {
        return Gson().fromJson(value, Array<Int>::class.java).asList()
    }

    @TypeConverter
    fun fromDoubleList(value: List<Double>): String {
        return Gson().toJson(value)
    }

    @TypeConverter
    fun toDoubleList(value: String): List<Double> {
        return Gson().fromJson(value, Array<Double>::class.java).asList()
    }

    @TypeConverter
    fun fromGeometry(value: List<List<List<Double>>>): String {
        val gson = Gson()
        // The anonymous TypeToken subclass keeps the nested element types that erasure would drop,
        // so Gson writes and reads all three levels as lists of Double.
        val type = object : TypeToken<List<List<List<Double>>>>() {}.type
        return gson.toJson(value, type)
    }

    @TypeConverter
    fun toGeometry(value: String): List<List<List<Double>>> {
        val gson = Gson()
        val type = object : TypeToken<List<List<List<Double>>>>() {}.type
        return gson.fromJson(value, type)
    }

    @TypeConverter
    fun fromPolygon(value: List<List<LatLng>>): String {
        // Each ring is PolyUtil-encoded on its own and the strings are stored as a JSON list,
        // which keeps the rings apart. toPolygon splits them again and passes each string to
        // PaddingUtils.parseStringList.
        return fromStringList(value.map { PolyUtil.encode(it) })
    }

    @TypeConverter
    fun toPolygon(value: String): List<List<LatLng>> {
        return toStringList(value).map { PaddingUtils.parseStringList(it) }
    }

    @TypeConverter
    fun fromPolyline(value: List<LatLng>): String {
        // Unlike polygons, the encoded string is stored as it is, so toPolyline passes the whole
        // column text to PaddingUtils.parseStringList.
        return PolyUtil.encode(value)
    }

    @TypeConverter
    fun toPolyline(value: String): List<LatLng> {
        return value.let { PaddingUtils.parseStringList(it) }
    }

    @TypeConverter
    fun fromGeoHashList(value: List<GeoHash>): String {
        // Each geohash is stored as its base32 string and rebuilt with GeoHash.fromGeohashString.
        return fromStringList(value.map { it.toBase32() })
    }

    @TypeConverter
    fun toGeoHashList(value: String): List<GeoHash> {
        return toStringList(value).map { GeoHash.fromGeohashString(it) }
    }
}
