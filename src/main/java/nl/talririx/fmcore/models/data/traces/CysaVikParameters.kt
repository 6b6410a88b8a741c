package nl.talririx.fmcore.models.data.traces

import app.util.combineHash
import util.normalizeCoordinate
import java.util.Locale

/**
 * Coordinates are rounded to five decimals with Locale.UK so the separator is always a dot. For
 * example, 52.123456 becomes "52.12346".
 */
data class CysaVikParameters(
    val type: Int,
    val latitudeSrc: Double,
    val longitudeSrc: Double,
    val bearing: Int,
    val signalSeconds: Int,
    val bothDirections: Boolean = false
) {

    // Values
    val latitude: String = normalizeCoordinate(String.format(Locale.UK, "%.5f", latitudeSrc))
    val longitude: String = normalizeCoordinate(String.format(Locale.UK, "%.5f", longitudeSrc))

    // HASHCODE
    override fun hashCode(): Int {

        // The type is left out of the hash. Since equals compares only hashes, parameters that
        // differ only in type, or only in coordinates that round alike, count as equal.
        var hashCode = 0

        hashCode = hashCode combineHash latitude
        hashCode = hashCode combineHash longitude

        hashCode = hashCode combineHash bearing
        hashCode = hashCode combineHash signalSeconds
        hashCode = hashCode * 31 + if (bothDirections) 1 else 0

        return hashCode
    }

    // EQUALS
    override fun equals(other: Any?): Boolean {

        val otherCast = other as? CysaVikParameters

        return otherCast != null && otherCast.hashCode() == hashCode()
    }
}
