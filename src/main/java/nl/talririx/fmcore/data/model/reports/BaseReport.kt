/*
 * Defines the common base for road reports: shared fields for id, road name, location, country and
 * geohash, abstract icon, color and text hooks that each report type supplies, and type checks
 * paired with casting accessors that callers use to branch on the concrete report class.
 * Parcelling writes the base fields first, and subclasses append theirs after calling super, so
 * the parcel constructor must read them back in the same order. Equality rests on the runtime
 * class, the id and the coordinates, while the hash uses the id alone. The short road name is
 * derived from the road on first read and then kept.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.core.ParcelUtil
import app.core.RoadNameParser
import java.util.regex.Pattern
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import android.text.TextUtils

abstract class BaseReport: Parcelable {

    /**
     * Compared in equals and the only input to hashCode, so two reports with the same id always
     * share a hash bucket.
     */
    var id: String? = null
    open var road: String? = null
    open var location: Location? = null
    /**
     * Held as an Int but written to parcels as a country code string and mapped back on read, so
     * the Int form never enters the parcel.
     */
    open var country  : Int = UserCountries.defaultCountry()
    open var geoHash  : GeoHash? = null
    open var isFromGeoMessagingPlatform : Boolean = false
    /**
     * Subclasses may override this default of 20; PoliceHotspot uses 30.
     */
    open val priority : Int = 20
    open var reportLineColor : String = "blue"

    abstract fun getShareableMessage(context: Context) : String?

    open fun getLargeIconDrawable(context: Context): Drawable?
        = null

    abstract fun getShortDescription(context: Context) : String?

    @get:DrawableRes
    abstract val icon : Int

    /** The report's large icon: its type icon, unless a report type draws another. */
    @DrawableRes
    open fun getLargeIcon(): Int = icon

    /** The icons that list rows and alert views draw on a background, and the map pin image. */
    @DrawableRes
    open fun getSmallIconWithBackground(): Int = icon

    @DrawableRes
    open fun getLargeIconWithBackground(): Int = getLargeIcon()

    @DrawableRes
    open fun getPinImage(): Int = pinIcon

    @get:DrawableRes
    abstract val iconSymbol : Int

    @get:DrawableRes
    abstract val notificationIcon : Int

    @get:ColorRes
    abstract val reportColor : Int

    @get:DrawableRes
    abstract val pinIcon : Int

    abstract val reportType : BaseReportType

    // Zero Arg Constructor
    constructor()

    /**
     * Standard check to see if a rating action is appropriate.
     * By default, we assume we DO NOT rate all types.
     * @param isDetailsRating 'true' to also allow rating for types that are only rateable in that context
     * @return 'true' if there is a rating option available for the particular instantiation of this report
     */
    @JvmOverloads
    fun isReportRateable(isDetailsRating:Boolean = false) : Boolean {
        // Chooses by concrete class: an AvgSpeedCheck with country 0 is rateable only when
        // isDetailsRating is true, and one with any other country is always rateable; a
        // TrafficSignReport is rateable only in the details context; a type not listed here
        // returns false.
        return when (this) {
            is SpeedCam -> true
            is GalbeZo -> true

            is Incident -> isRateable
            is AvgSpeedCheck -> isDetailsRating || country != 0
            is TrafficSignReport -> isDetailsRating
            else -> false
        }
    }

    fun isSpeedCam(): Boolean {
        return (this is SpeedCam)
    }

    /**
     * This and the other casting accessors throw ClassCastException when the report is another
     * type, so callers check with the matching isX function first.
     */
    fun speedCam(): SpeedCam {
        return (this as SpeedCam)
    }

    fun galbeZo(): GalbeZo {
        return (this as GalbeZo)
    }

    fun trafficJam(): TrafficJam {
        return (this as TrafficJam)
    }

    fun slowMovingVehicle(): SlowMovingVehicle {
        return (this as SlowMovingVehicle)
    }

    fun serviceVehicle() : ServiceVehicle {
        return (this as ServiceVehicle)
    }

    fun isAvgSpeedCheck(): Boolean {
        return (this is AvgSpeedCheck)
    }

    // The type checks in the property form some callers read.
    @get:JvmName("speedCamCheck")
    val isSpeedCam: Boolean get() = isSpeedCam()
    /**
     * The JvmName annotations keep these property getters from sharing a JVM signature with the
     * isX() functions of the same name.
     */
    @get:JvmName("avgSpeedCheckCheck")
    val isAvgSpeedCheck: Boolean get() = isAvgSpeedCheck()
    @get:JvmName("galbeZoCheck")
    val isGalbeZo: Boolean get() = isGalbeZo()
    @get:JvmName("trafficJamCheck")
    val isTrafficJam: Boolean get() = isTrafficJam()
    @get:JvmName("incidentCheck")
    val isIncident: Boolean get() = isIncident()

    fun isTollGate(): Boolean {
        return (this is TollReport)
    }

    fun isFreeway() : Boolean {
        // Delegates to RoadNameParser with the prefix 'A'; a null road is passed through as it is.
        return RoadNameParser.hasRoadPrefix(road, 'A')
    }

    fun isGalbeZo(): Boolean {
        return this is GalbeZo
    }

    /**
     * True only for a GalbeZo whose hectometer is set; a GalbeZo without one gives false.
     */
    fun isGalbeZoWithHmp(): Boolean {
        return this is GalbeZo && this.hectometer != null
    }

    fun isTrafficJam(): Boolean {
        return (this is TrafficJam)
    }

    fun isSlowMovingVehicle() : Boolean {
        return this is SlowMovingVehicle
    }

    fun isServiceVehicle() : Boolean {
        return this is ServiceVehicle
    }

    fun isIncident(): Boolean {
        return (this is Incident)
    }

    fun isAccident(): Boolean {
        // These incident checks need both the Incident class and a matching incidentType, so an
        // Incident of another type gives false.
        return (this is Incident) && (this.incidentType == IncidentType.ACCIDENT)
    }

    fun isStationaryVehicle(): Boolean {
        return (this is Incident) && (this.incidentType == IncidentType.STATIONARY_VEHICLE)
    }

    fun isRoadWorks(): Boolean {
        return (this is Incident) && (this.incidentType == IncidentType.ROADWORKS)
    }

    fun isPoliceHotspot(): Boolean {
        return this is PoliceHotspot
    }

    fun isSlipperyRoad(): Boolean {
        return ((this is Incident) && (this.incidentType == IncidentType.SLIPPERY_ROAD))
    }

    fun isWrongWayDriver(): Boolean {
        return ((this is Incident) && (this.incidentType == IncidentType.WRONG_WAY_DRIVER))
    }

    fun isBaseTrajectReport(): Boolean {
        return (this is BaseTrajectReport)
    }

    fun isEarlyWarning(): Boolean {
        return this is EarlyWarningReport
    }

    /**
     * True only for the four railway crossing kinds listed; any other early warning, or any report
     * that isn't an EarlyWarningReport, gives false.
     */
    fun isEarlyWarningRailway(): Boolean {
        if (this is EarlyWarningReport) {
            return when (this.earlyWarningTypeEnum) {
                EarlyWarningTypeEnum.RAILWAY_CROSSING,
                EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_RAILWAY_CROSSING,
                EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> true
                else -> false
            }
        }
        return false
    }

    open fun reportTitleText(context: Context): String {
        return ""
    }

    /**
     * -1 here means no title resource, matching the -1 that BaseReportType uses for types without
     * a string.
     */
    open fun reportTitleRes(): Int {
        return -1
    }

    fun baseTrajectReport(): BaseTrajectReport {
        return this as BaseTrajectReport
    }

    fun policeHotspot(): PoliceHotspot {
        return this as PoliceHotspot
    }

    fun incident(): Incident {
        return this as Incident
    }

    fun avgSpeedCheck(): AvgSpeedCheck {
        return this as AvgSpeedCheck
    }

    fun earlyWarning(): EarlyWarningReport {
        return this as EarlyWarningReport
    }

    fun tollGate(): TollReport {
        return this as TollReport
    }

    /**
     * Fixed field order: id, road, a presence byte and the location, the country code, then a
     * presence byte and the geohash; subclasses write their own fields only after this.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelUtil.writeNullableString(id, dest)
        ParcelUtil.writeNullableString(road, dest)
        val location = this.location
        // The byte, 0 or 1, tells the reader whether a Location follows.
        dest.writeByte((if (location == null) 0 else 1).toByte())
        if (location != null) {
            dest.writeParcelable(location, 0)
        }
        ParcelUtil.writeNullableString(UserCountries.getCountryCode(country), dest)

        val geoHash = this.geoHash
        // The geohash travels as its base32 string behind a presence byte of 1; a null geohash
        // writes only the byte 0.
        if (geoHash != null) {
            dest.writeByte(1)
            ParcelUtil.writeNullableString(geoHash.toBase32(), dest)
        } else {
            dest.writeByte(0)
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either side alone misaligns every
     * later field, subclass fields included.
     */
    constructor(parcel: Parcel) {
        this.id = ParcelUtil.readNullableString(parcel)
        this.road = ParcelUtil.readNullableString(parcel)

        location = ParcelUtil.readParcelableOf(parcel, Location::class.java)

        val countryCode = ParcelUtil.readNullableString(parcel)
        this.country = UserCountries.fromCountryCode(countryCode)

        var hash: GeoHash? = null
        // Only the byte 1 means a geohash follows; if the string read is null, geoHash stays null.
        if (parcel.readByte()==1.toByte()) {
            val geoHashString = ParcelUtil.readNullableString(parcel)
            if (geoHashString != null) {
                hash = GeoHash.fromGeohashString(geoHashString)
            }
        }
        this.geoHash = hash
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the same runtime class keeps a base comparison from matching reports of
        // different subclasses that share an id.
        if (other?.javaClass != javaClass) return false

        other as BaseReport

        if (id != other.id) return false
        // Coordinates compare as nullable doubles, so two reports with no location and the same id
        // count as equal.
        if (location?.latitude != other.location?.latitude) return false
        return location?.longitude == other.location?.longitude
    }

    override fun hashCode(): Int {
        return id?.hashCode() ?: 0
    }

    val debugDescription : String
        get() = "$reportType $id Location[${location?.latitude}, ${location?.longitude}]"

    override fun toString(): String {
        return "$reportType, $id, "
    }

    fun setGeoHash(geoHashString: String) {
        val hash = GeoHash.fromGeohashString(geoHashString)
        this.geoHash = hash
    }

    /**
     * Replaces the location only when both values are given; if either is null, the current
     * location is kept.
     */
    fun setLocation(latitude: Double?, longitude: Double?) {
        if (latitude != null && longitude != null) {
            val newLocation = Location("")
            newLocation.latitude = latitude
            newLocation.longitude = longitude
            location = newLocation
        }
    }

    // Road name without the trailing part in parentheses, computed once and cached
    var smallRoad:String? = null
        get() {
            // Example: if RoadNameParser accepts "A2 (Utrecht)" as a known road type, the pattern
            // gives "A2"; otherwise the full road is used. Once the result is non-null it is
            // returned as stored, so a later change to road does not change it unless the field is
            // set back to null.
            if (field == null && RoadNameParser.isKnownRoadType(road)) {
                val matcher = SMALL_ROAD_PATTERN.matcher(road as CharSequence)
                field = if (matcher.find() && !TextUtils.isEmpty(matcher.group(1))) {
                    matcher.group(1)
                } else {
                    road
                }
            } else if (field == null) {
                field = road
            }
            return field
        }

    companion object {
        val SMALL_ROAD_PATTERN: Pattern = Pattern.compile("(.+) \\((?:.+)\\)")
    }
}
