/*
 * Gson-mapped zone whose id is read from "real" or the alternate "id", and whose translation comes
 * from "typical" or "translation". Equality, hashing and string form are overridden together on
 * name, id and translation, so equal zones always hash alike.
 */
package nl.talririx.fmcore.models.data.modularroute

import com.google.gson.annotations.SerializedName
import org.maplibre.geojson.FeatureCollection

data class Zone(
    @SerializedName("name")
    var name: String?,
    @SerializedName(value = "real", alternate = ["id"])
    var id: String,
    @SerializedName(value = "typical", alternate = ["translation"])
    var translation: String?,
    @SerializedName("visualisation")
    var visualisation: FeatureCollection?
) {
    // The visualisation is left out of equality, hashing and the string form
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as Zone
        if (name != other.name) return false
        if (id != other.id) return false
        if (translation != other.translation) return false
        return true
    }

    override fun hashCode(): Int {
        // A null name or translation adds 0; for example, with a null name the second step leaves
        // result equal to id.hashCode(), and each later field is mixed in after multiplying by 31.
        var result = name?.hashCode() ?: 0
        result = 31 * result + id.hashCode()
        result = 31 * result + (translation?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Zone(name=$name, id='$id', translation=$translation)"
    }
}
