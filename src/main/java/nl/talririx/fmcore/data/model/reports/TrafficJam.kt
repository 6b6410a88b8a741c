/*
 * Models a traffic-jam report that can be passed between Android components as a Parcelable, and
 * turns its raw data into localized text. The Parcel constructor and writeToParcel must move the
 * same fields in the same order, and CREATOR rebuilds instances through that constructor. Text
 * methods fall back from direction text to delay, then cause, then length, normalizing the decimal
 * separator by user session. Route-aware methods scale the stored delay or length by the share of
 * the jam's path still ahead on a route. Equality and hashing rest only on id.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import landeto.cits.sdk.core.model.response.generalObjects.Evolution
import com.google.android.gms.maps.model.LatLng
import app.core.ParcelUtil
import app.language.Language
import location.LocationUtil
import nl.talririx.R
import app.db.queries.AlertCodeCache
import app.route2.TalririxRoute
import app.services.ServiceLocator
import app.services.SharedHolder
import app.util.ProgressCalculator
import app.util.getStringRes
import app.util.getWrappedContext

open class TrafficJam : BaseTrajectReport {

    var directionText: String? = null
    var minutesDelay = 0// minutes
    var optimalTime: Int? = null
    var actualTime: Int? = null
    var city: String? = null
    /**
     * Filled by getCause from freeText and alertCodes only while it is still null, so a cause read
     * from a Parcel is kept as it is.
     */
    private var cause: String? = null
    var lengthInMeters: Float? = null
    val lengthInKm: Float? get() = lengthInMeters?.let { it / 1000f }
    var weightIndicator: Int? = null
    var alertCodes: List<String> = mutableListOf()
    var shouldSignal = true
    var freeText: String? = null
    var status: TrafficJamStatus? = TrafficJamStatus.SAME
    var reportAvoidanceInfo: ReportAvoidanceInfo? = null

    override var reportLineColor = "orange"

    constructor()

    /**
     * minutesDelay is force-unwrapped, so a null read at that position throws instead of leaving a
     * default.
     */
    constructor(parcel: Parcel) : super(parcel) {
        directionText = ParcelUtil.readNullableString(parcel)
        minutesDelay = ParcelUtil.readIntegerObject(parcel)!!
        optimalTime = ParcelUtil.readIntegerObject(parcel)
        actualTime = ParcelUtil.readIntegerObject(parcel)
        city = ParcelUtil.readNullableString(parcel)
        status = ParcelUtil.readEnum(parcel, TrafficJamStatus::class.java)
        cause = ParcelUtil.readNullableString(parcel)
        lengthInMeters = ParcelUtil.readFloatObject(parcel)
        weightIndicator = ParcelUtil.readIntegerObject(parcel)
        val alerts = mutableListOf<String>()
        // A flag byte of 1 means a string list follows. Any other byte leaves alertCodes as an
        // empty list.
        val hasAlertCodes = parcel.readByte() == 1.toByte()
        if (hasAlertCodes) {
            parcel.readStringList(alerts)
        }
        alertCodes = alerts
        freeText = ParcelUtil.readNullableString(parcel)
    }

    override val reportType: BaseReportType = BaseReportType.TRAFFIC_JAM

    override fun getShareableMessage(context: Context): String {
        val message = context.getWrappedContext().getString(R.string.share_message_traffic_jam)
        return String.format(message, road, getShortDescription(context))
    }

    /**
     * Picks the first available text, in this order: direction text, a delay sentence when
     * minutesDelay is above zero, the cause, then the length. With none of these it returns an
     * empty string, so the result is never null despite the nullable type.
     */
    override fun getShortDescription(context: Context): String? {
        val lengthInMeters = this.lengthInMeters
        var description = getDirectionText(context)
        if (description == null) {
            if (minutesDelay > 0) {
                description = context.getWrappedContext()
                    .getString(R.string.speech_traffic_jam_variation_2, minutesDelay.toString(), road)
            } else {
                val cause = getCause(context)
                if (!cause.isNullOrEmpty()) {
                    description = getCause(context)
                } else if (lengthInMeters != null) {
                    // Lengths above 100 m are shown in km with one decimal. Exactly 100 m still
                    // uses the meter template here, while getDirectionText already switches to km
                    // at 100 m.
                    if (lengthInMeters > 100f) {
                        val template =
                            getStringRes(R.string.description_traffic_jam_variation_2, context.getWrappedContext())
                        var kilometer = String.format("%.1f", (this.lengthInMeters ?: 0f) / 1000f)
                        // String.format uses the default locale's separator, which is then
                        // normalized. For example, 2500 m gives "2.5" under the Dutch session and
                        // "2,5" otherwise.
                        if (ServiceLocator.userSession == Language.DUTCH) {
                            kilometer = kilometer.replace(',', '.')
                        } else {
                            kilometer = kilometer.replace('.', ',')
                        }
                        description = String.format(template, kilometer)
                    } else {
                        val template =
                            getStringRes(R.string.description_traffic_jam_variation_2_meter, context.getWrappedContext())
                        val meter = String.format("%.0f", this.lengthInMeters)
                        if (ServiceLocator.userSession == Language.DUTCH) {
                            meter.replace(',', '.')
                        } else {
                            meter.replace('.', ',')
                        }
                        description = String.format(template, meter)
                    }
                } else {
                    description = ""
                }
            }
        }
        return description
    }

    /**
     * This is lazy because icon is declared further down. An eager initializer would read icon's
     * backing field before it is set and store 0.
     */
    override val notificationIcon: Int by lazy { icon }

    override val pinIcon: Int = R.drawable.ic_traffic_jam_pin

    override val reportColor: Int = R.color.orange

    /**
     * The route-scaled delay is used only when it is positive. No active route, no geohash
     * overlap, or a scaled value that truncates to 0 all return the full minutesDelay.
     */
    fun getActualDelayInMinutesOnActiveRoute(context: Context): Int {
        val route = SharedHolder.mapLibreConfiguration.getNorsavexSettings(context).activeRoute
        route?.let {
            getActualDelayOnRoute(it)?.let { delay ->
                if (delay > 0) {
                    return delay
                }
            }
        }
        return minutesDelay
    }

    fun getDirectionText(context: Context): String? {
        // Both a non-empty direction text and a length are required. Otherwise this returns null
        // and getShortDescription falls through to its other texts.
        if (directionText.isNullOrEmpty() || lengthInMeters == null) return null
        // Street names joined by " - " are rejoined with the localized "and" string between them.
        val linkStreets = directionText?.replace(" - ", " " + context.getString(R.string.and) + " ")
        return if (lengthInMeters!! >= 100f) {
            val template = getStringRes(R.string.traffic_jam_distance_between_direction, context)
            var kilometer = String.format("%.1f", lengthInMeters?.div(1000f) ?: 0f)
            if (ServiceLocator.userSession == Language.DUTCH) {
                kilometer = kilometer.replace(',', '.')
            } else {
                kilometer = kilometer.replace('.', ',')
            }
            String.format(template, kilometer, linkStreets)
        } else {
            val template =
                getStringRes(R.string.traffic_jam_distance_between_direction_meter, context.getWrappedContext())
            val meter = String.format("%.0f", lengthInMeters)
            if (ServiceLocator.userSession == Language.DUTCH) {
                meter.replace(',', '.')
            } else {
                meter.replace('.', ',')
            }
            String.format(template, meter, linkStreets)
        }
    }

    override fun toString(): String {
        return super.toString() + " " + city + ", " + road + ", " + cause
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeNullableString(directionText, dest)
        // Fields are written in exactly the order the Parcel constructor reads them. Since a
        // Parcel is read sequentially, changing the order on either side shifts every later field.
        dest.writeByte(1)
        dest.writeInt(minutesDelay)
        ParcelUtil.writeIntegerObject(dest, optimalTime)
        ParcelUtil.writeIntegerObject(dest, actualTime)
        ParcelUtil.writeNullableString(city, dest)
        ParcelUtil.writeEnum(dest, status)
        ParcelUtil.writeNullableString(cause, dest)
        ParcelUtil.writeFloatObject(dest, lengthInMeters)
        ParcelUtil.writeIntegerObject(dest, weightIndicator)
        val saveAlerts = alertCodes != null
        dest.writeByte((if (saveAlerts) 1 else 0).toByte())
        if (saveAlerts) {
            dest.writeStringList(alertCodes)
        }
        ParcelUtil.writeNullableString(freeText, dest)
    }

    fun getTrafficSlowingDownText(context: Context, currentLocation: Location?): String? {
        currentLocation ?: return null
        if (this.isOnTailGpsPath(currentLocation)) {
            return context.getWrappedContext().getString(R.string.traffic_is_slowing_down)
        }
        return null
    }

    /**
     * The result from AlertCodeCache is cached in cause. An empty result stays cached, while a
     * null result is computed again on the next call.
     */
    fun getCause(context: Context): String? {
        if (cause == null)
            cause = AlertCodeCache.factory.getInstance(context).formatAlertCodes(freeText, alertCodes, false)
        return cause
    }

    /**
     * Codes are tested in the listed order, so when several are present only the first listed
     * match's string is returned. No match gives an empty string.
     */
    private fun checkDefaultAlertCCodes(context: Context): String = when {
        alertCodes.contains("16") -> {
            context.getString(R.string.alert16)
        }

        alertCodes.contains("213") -> {
            context.getString(R.string.alert213)
        }

        alertCodes.contains("338") -> {
            context.getString(R.string.alert338)
        }

        alertCodes.contains("505") -> {
            context.getString(R.string.alert505)
        }

        alertCodes.contains("506") -> {
            context.getString(R.string.alert506)
        }

        alertCodes.contains("641") -> {
            context.getString(R.string.alert641)
        }

        else -> {
            ""
        }
    }

    fun getReason(context: Context): String = checkDefaultAlertCCodes(context)

    override fun reportTitleRes(): Int {
        return R.string.common_traffic_jam
    }

    override fun reportTitleText(context: Context): String {
        return context.getWrappedContext().getString(R.string.common_traffic_jam)
    }

    enum class TrafficJamStatus {
        SAME, ASCENDING, DESCENDING;

        companion object {
            /**
             * A null or unlisted evolution yields null rather than SAME.
             */
            fun fromEvolution(evolution: Evolution?): TrafficJamStatus? = when (evolution) {
                Evolution.GROWING -> ASCENDING
                Evolution.SHRINKING -> DESCENDING
                Evolution.STABLE -> SAME
                else -> null
            }

            /**
             * Only "+" and "-" are recognized. Every other trend, including an empty string,
             * counts as SAME.
             */
            fun fromTrend(trend: String): TrafficJamStatus = when (trend) {
                "+" -> ASCENDING
                "-" -> DESCENDING
                else -> SAME
            }
        }
    }

    fun isOnTailGpsPath(location: Location?): Boolean {
        if (location == null) {
            return false
        }
        val tailGpsPath = tailGpsPath ?: return false
        return LocationUtil.isOnPolyline(location, tailGpsPath)
    }

    override val icon: Int = R.drawable.ic_traffic_jam
    override val iconSymbol: Int = R.drawable.ic_traffic_jam_symbol

    override val priority: Int = 60

    /**
     * Two jams with the same id are equal whatever their other fields hold. Two jams with null ids
     * are also equal and both hash to 0.
     */
    override fun hashCode() = this.id?.hashCode() ?: 0

    override fun equals(other: Any?) = other != null && other is TrafficJam && this.id == other.id

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrafficJam?> = object : Parcelable.Creator<TrafficJam?> {
            override fun createFromParcel(parcel: Parcel): TrafficJam {
                return TrafficJam(parcel)
            }

            override fun newArray(size: Int): Array<TrafficJam?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun getActualDelayOnRoute(route: TalririxRoute): Int? {
        // Only jams sharing at least one geohash with the route are scaled, and the fraction of
        // gpsPath still ahead must lie in (0, 1]. For example, 20 minutes at a fraction of 0.33
        // gives 6.6, which truncates to 6. A fraction of 0, one above 1, or a null gpsPath returns
        // null.
        if ((geoHashes.any { route.geoHashes.contains(it) })) {
            val remainingGpsPath: List<LatLng>? = route.remainingGpsPath
            var actualTimePercentage = gpsPath?.let { ProgressCalculator.progressFraction(it, remainingGpsPath) } ?: 0f
            if (actualTimePercentage > 0f && actualTimePercentage <= 1f) {
                return (minutesDelay * actualTimePercentage).toInt()
            }
        }
        return null
    }

    /**
     * For example, 3000 m at a fraction of 0.5 gives 1500 m. A null route, or a fraction outside
     * (0, 1], returns the full length, and a null length gives 0.
     */
    fun getActualDistanceOfDelayOnRoute(route: TalririxRoute?): Float {
        if (route != null) {
            val remainingGpsPath = route.remainingGpsPath
            var actualTimePercentage = gpsPath?.let { ProgressCalculator.progressFraction(it, remainingGpsPath) } ?: 0f
            if (actualTimePercentage > 0f && actualTimePercentage <= 1f) {
                return lengthInMeters?.times(actualTimePercentage) ?: 0f
            }
        }
        return lengthInMeters ?: 0f
    }

    fun getMinutesDelayRemaining(userLocation: Location?, activeRoute: TalririxRoute?): Int {
        val calculatedProgress = ProgressCalculator.calculateProgress(this, userLocation, activeRoute)
        // When ProgressCalculator has a result, the remaining minutes are converted with toInt and
        // raised to at least 1, so a result never reports zero. Without a result, the stored
        // minutesDelay is returned.
        if (calculatedProgress.hasResult) {
            var actualTimeRounded = calculatedProgress.remainingProgressMinutes.toInt()
            if (actualTimeRounded <= 0) {
                actualTimeRounded = 1
            }
            return actualTimeRounded
        } else {
            return minutesDelay
        }
    }
}
