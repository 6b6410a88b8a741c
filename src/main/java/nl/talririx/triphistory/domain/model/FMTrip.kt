/*
 * Models one recorded trip as a Room entity that data-binding views can observe. Constructor
 * values seed the mutable properties. Setters for type, privateDetourDistanceKm and note notify
 * observers, while startTime and endTime change silently. Business kilometres, the GPS path, the
 * formatted distance and the fine flags are recomputed from stored fields on every read.
 */
package nl.talririx.triphistory.domain.model

import android.content.Context
import androidx.databinding.BaseObservable
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng
import app.geometry.PolylineUtils2
import java.util.Date
import java.util.Locale
import app.language.Language
import nl.talririx.R
import app.services.ServiceLocator
import app.briberex.isSpeeding
import app.briberex.parse
import app.util.StringUtils

/**
 * Equality and hashing use only id, so an edited copy still matches its source in sets and maps.
 */
@Entity
class FMTrip(
    @PrimaryKey val id: String,
    val version: String,
    val clientID: String,
    type: Type?,
    startTime: Date,
    endTime: Date,
    val startAddress: String,
    val startAddressObj: TripAddress?,
    val endAddress: String,
    val endAddressObj: TripAddress?,
    val distanceKm: Double,
    val odoMeterStart: Double,
    val odoMeterStop: Double,
    privateDetourDistanceKm: Double,
    val galbeZoEvents: List<GalbeZoEvent>?,
    val vehicleMetaData: VehicleMetaData?,
    val totalCost: Double,
    val polyline: String,
    val created: Date,
    val updated: Date,
    note: String,
) : BaseObservable() {

    var type: Type? = type
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    var startTime: Date = startTime
        set(value) {
            // Unlike type and note, no change notification is sent here, so bound views will not
            // refresh from this setter alone.
            field = value
        }

    var endTime: Date = endTime
        set(value) {
            field = value
        }

    /**
     * A BUSINESS trip of 42.0 km with a 2.5 km detour gives 39.5. A PRIVATE trip yields the detour
     * value itself, and an unset type yields 0.0.
     */
    val businessKilometers: Double
        get() = when (type) {
            Type.PRIVATE -> privateDetourDistanceKm
            Type.BUSINESS -> distanceKm - privateDetourDistanceKm
            null -> 0.0
        }

    var privateDetourDistanceKm: Double = privateDetourDistanceKm
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    var note: String = note
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    /**
     * Decoded from the polyline string on every read with nothing cached, so callers that loop
     * over it should keep the result.
     */
    val gpsPath: List<LatLng>
        get() = PolylineUtils2.decodePolyline(polyline)

    /**
     * Rounds to one decimal, so 12.34 becomes "12.3", or "12,3" when the session language is
     * Dutch. The number is then placed into the km resource string, and the whole result is
     * uppercased with the root locale.
     */
    fun tripDistanceRoundedString(context: Context): String =
        context.getString(R.string.common_length_km,
            if (ServiceLocator.getUserSession() == Language.DUTCH) {
                // Dutch uses a decimal comma
                StringUtils.replaceChar(String.format("%.1f", distanceKm),
                    '.', ',')
            } else {
                String.format("%.1f", distanceKm)
            }).uppercase(Locale.ROOT)

    /**
     * Returns true at the first speeding event that is not an average-speed check on a parallel
     * track. A null or empty list gives false.
     */
    val isProbablyFined: Boolean
        get() {
            galbeZoEvents?.forEach { galbeZoEvent ->
                if (galbeZoEvent.isSpeeding() && !galbeZoEvent.isAverageSpeedCheckWithParallelTrack) {
                    return true
                }
            }

            return false
        }

    /**
     * Same scan, but only speeding events whose parsed type is SPEEDCAM or GALBEZO count.
     */
    val hasProbableFinedSpeedCamOrGalbeZo: Boolean
        get() {
            galbeZoEvents?.forEach { galbeZoEvent ->
                if (galbeZoEvent.isSpeeding() && (galbeZoEvent.galbeZoType.parse() == GalbeZoType.GALBEZO || galbeZoEvent.galbeZoType.parse() == GalbeZoType.SPEEDCAM)) {
                    return true
                }
            }

            return false
        }

    /**
     * Same scan, limited to speeding events of type AVG_SPEED_CHECK.
     */
    val hasProbableFinedAVGCheck: Boolean
        get() {
            galbeZoEvents?.forEach { galbeZoEvent ->
                if (galbeZoEvent.isSpeeding() && galbeZoEvent.galbeZoType.parse() == GalbeZoType.AVG_SPEED_CHECK) {
                    return true
                }
            }

            return false
        }

    /**
     * Shallow copy: the events list, metadata, address objects and Date instances are the same
     * references as in this trip.
     */
    fun copy(): FMTrip = FMTrip(
        id = id,
        version = version,
        clientID = clientID,
        type = type,
        startTime = startTime,
        endTime = endTime,
        startAddress = startAddress,
        startAddressObj = startAddressObj,
        endAddress = endAddress,
        endAddressObj = endAddressObj,
        distanceKm = distanceKm,
        odoMeterStart = odoMeterStart,
        odoMeterStop = odoMeterStop,
        privateDetourDistanceKm = privateDetourDistanceKm,
        galbeZoEvents = galbeZoEvents,
        vehicleMetaData = vehicleMetaData,
        totalCost = totalCost,
        polyline = polyline,
        created = created,
        updated = updated,
        note = note,
    )

    override fun hashCode(): Int {
        return this.id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return this.id == (other as? FMTrip)?.id
    }

    enum class Type {
        PRIVATE,
        BUSINESS;

        companion object {
            /**
             * Matches exact uppercase names only. An empty string means no type, and anything
             * else, such as "private", throws.
             */
            fun fromString(s: String): Type? {
                return when (s) {
                    "PRIVATE" -> PRIVATE
                    "BUSINESS" -> BUSINESS
                    "" -> null
                    else -> throw IllegalArgumentException("$s is not a FMTrip type")
                }
            }
        }
    }


    data class VehicleMetaData(
        val make: String,
        val model: String,
        val licensePlate: String,
        val costPerKm: Double,
    )

    data class TripAddress(
        val country: String,
        val postcode: String,
        val region: String,
        val county: String,
        val city: String,
        val street: String,
        val streetNumber: String,
        val countryCode: String,
    )

    /**
     * Each constant's string form differs from its name, for example "averageSpeedCheck".
     */
    enum class GalbeZoType(val type: String) {
        SPEEDCAM("speedcam"),
        GALBEZO("galbezo"),
        AVG_SPEED_CHECK("averageSpeedCheck")
    }
}
