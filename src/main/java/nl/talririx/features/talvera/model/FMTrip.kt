/*
 * Represents one recorded trip for data binding: type, private detour distance and note are
 * editable and notify observers when set, while other values are fixed or plainly reassignable.
 * Business kilometres, formatted distance, GPS path and fine flags are recomputed from stored
 * fields on each call. Equality rests on id alone, so copy() yields an equal instance.
 */
package nl.talririx.features.talvera.model

import android.content.Context
import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.google.android.gms.maps.model.LatLng
import app.geometry.PolylineUtils2
import java.util.Date
import java.util.Locale
import nl.talririx.R

@Keep
class FMTrip(
    val id: String,
    val version: String,
    val clientID: String,
    type: Type?,
    var startTime: Date,
    var endTime: Date,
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
    note: String
) : BaseObservable() {

    enum class Type {
        PRIVATE,
        BUSINESS;
    }

    data class TripAddress(
        val country: String,
        val postcode: String,
        val region: String,
        val county: String,
        val city: String,
        val street: String,
        val streetNumber: String,
        val countryCode: String
    )

    data class VehicleMetaData(
        val make: String,
        val model: String,
        val licensePlate: String,
        val costPerKm: Double
    )

    /**
     * Moved into a backing field so the setter can notify; null is allowed and yields zero
     * business kilometres.
     */
    @get:Bindable
    var type = type
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    @get:Bindable
    var privateDetourDistanceKm = privateDetourDistanceKm
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    @get:Bindable
    var note = note
        set(value) {
            field = value
            notifyPropertyChanged(-1)
        }

    /**
     * Reuses the same Date, address, event and vehicle objects, so mutating one of those affects
     * both trips.
     */
    fun copy() = FMTrip(
        this.id,
        this.version,
        this.clientID,
        this.type,
        this.startTime,
        this.endTime,
        this.startAddress,
        this.startAddressObj,
        this.endAddress,
        this.endAddressObj,
        this.distanceKm,
        this.odoMeterStart,
        this.odoMeterStop,
        this.privateDetourDistanceKm,
        this.galbeZoEvents,
        this.vehicleMetaData,
        this.totalCost,
        this.polyline,
        this.created,
        this.updated,
        this.note
    )

    /**
     * With type BUSINESS the detour is subtracted, e.g. 42.0 km with a 5.0 km detour gives 37.0;
     * with PRIVATE the detour itself is returned, so the same trip would give 5.0.
     */
    fun getBusinessKilometers() = when (type) {
        null -> 0.0
        Type.PRIVATE -> privateDetourDistanceKm
        Type.BUSINESS -> distanceKm - privateDetourDistanceKm
    }

    /**
     * Uses the default locale, so 12.34 becomes 12.3 or 12,3; the result is then uppercased
     * locale-independently.
     */
    fun tripDistanceRoundedString(context: Context): String = context
        .getString(R.string.common_length_km, "%.1f".format(distanceKm))
        .uppercase(Locale.ROOT)

    enum class GalbeZoType(val type: String) {
        SPEEDCAM("speedcam"),
        GALBEZO("galbezo"),
        SPEEDBUNKER("speedbunker"),
        AVG_SPEED_CHECK("averageSpeedCheck");

        companion object {
            /** Type strings that match no entry count as SPEEDCAM. */
            fun from(type: String): GalbeZoType = entries.firstOrNull { it.type == type } ?: SPEEDCAM
        }
    }

    /**
     * Only id is compared, so trips differing in note or type still count as equal.
     */
    override fun equals(other: Any?) = id == (other as? FMTrip)?.id

    override fun hashCode(): Int = id.hashCode()

    fun getGpsPath(): List<LatLng> = PolylineUtils2.decodePolyline(polyline)

    val hasProbableFinedSpeedCamOrGalbeZo: Boolean
        get() = galbeZoEvents
            ?.any {
                // Unknown type strings fall back to SPEEDCAM, so speeding events of unrecognised
                // type count here.
                it.isSpeeding() &&
                        (GalbeZoType.from(it.galbeZoType) == GalbeZoType.GALBEZO ||
                                GalbeZoType.from(it.galbeZoType) == GalbeZoType.SPEEDCAM)
            }
            ?: false

    val hasProbableFinedAVGCheck: Boolean
        get() = galbeZoEvents
            ?.any {
                it.isSpeeding() &&
                        GalbeZoType.from(it.galbeZoType) == GalbeZoType.AVG_SPEED_CHECK
            } ?: false

    /**
     * Ignores the event type and excludes only speeding events with a parallel track; null events
     * yield false.
     */
    fun isProbablyFined() = galbeZoEvents.orEmpty().any { i ->
        i.isSpeeding() && i.isAverageSpeedCheckWithParallelTrack().not()
    }
}
