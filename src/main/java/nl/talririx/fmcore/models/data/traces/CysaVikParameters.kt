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

        // The trace cache matches on this hash, so the type is part of it. Parameters that differ
        // only in coordinates that round alike count as equal.
        var hashCode = type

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

        return otherCast != null &&
            otherCast.type == type &&
            otherCast.latitude == latitude &&
            otherCast.longitude == longitude &&
            otherCast.bearing == bearing &&
            otherCast.signalSeconds == signalSeconds &&
            otherCast.bothDirections == bothDirections
    }
}
