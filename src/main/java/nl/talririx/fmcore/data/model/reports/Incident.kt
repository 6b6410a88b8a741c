/*
 * Models a traffic incident report whose type, alert codes and optional GPS path decide its icons,
 * colours, title and text. Display values are worked out on demand from incidentType and
 * alertCodes. Several of them are lazy, so they are fixed at first read and later type changes do
 * not reach them. The Parcel constructor and writeToParcel carry the state field by field in one
 * fixed order, and the two must stay in step. Equality and hashing rest on id alone.
 */
package nl.talririx.fmcore.data.model.reports

import app.db.queries.AlertCodeCache
import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.google.android.gms.maps.model.LatLng
import location.LocationUtil
import nl.talririx.R
import org.json.JSONObject
import app.core.ParcelUtil
import app.util.combineHash
import app.util.combineHashNullable
import app.util.wrappedContext

open class Incident : BaseReport {

    constructor() : super()

    /**
     * Reads fields in exactly the order writeToParcel writes them. Kotlin runs the property
     * initializers before this body, so each value read here replaces its default, and an unknown
     * type code falls back to the default OTHER.
     */
    @Suppress("DEPRECATION")
    constructor(parcel: Parcel) : super(parcel) {
        bearing1 = ParcelUtil.readFloatObject(parcel)
        shouldSignal = ParcelUtil.readBooleanObject(parcel)
        incidentType = IncidentType.fromIncidentCode(ParcelUtil.readIntegerObject(parcel)) ?: incidentType
        directionText = ParcelUtil.readNullableString(parcel)
        cause = ParcelUtil.readNullableString(parcel)

        // A leading 0x01 byte means a string list follows; any other byte leaves the codes empty.
        alertCodes = if (parcel.readByte().toInt() == 0x01) {
            val list = ArrayList<String>()
            parcel.readStringList(list)
            list
        } else {
            arrayListOf()
        }

        freeText = ParcelUtil.readNullableString(parcel)
        updateCount = ParcelUtil.readIntegerObject(parcel)
        isRateable = ParcelUtil.readBooleanObject(parcel)
        // shouldSignal is read a second time because writeToParcel writes it twice; the value from
        // this second read is the one kept.
        shouldSignal = ParcelUtil.readBooleanObject(parcel)
        bearing2 = ParcelUtil.readFloatObject(parcel)
        city = ParcelUtil.readNullableString(parcel)
        reportAvoidanceInfo = ParcelUtil.readParcelableOf(parcel, ReportAvoidanceInfo::class.java) as ReportAvoidanceInfo?
        maxSpeed = ParcelUtil.readIntegerObject(parcel)
        additionalJson = ParcelUtil.readJsonObject(parcel)

        // The count is in points, not doubles: -1 or 0 means no path and nothing more to read,
        // while 3 points mean a 6-element array follows.
        val length = parcel.readInt()
        if (length > 0) {
            // Each point is stored as a latitude/longitude pair
            val coords = DoubleArray(length * 2)
            parcel.readDoubleArray(coords)
            gpsPath = LocationUtil.toLatLngList(coords)
        }
    }

    // Text for alert codes shared by all incident types, or empty when none applies
    private fun checkDefaultAlertCCodes(context: Context): String {

        // The first matching code in this order wins, so codes [641, 16] give the alert16 text
        // because 16 is tested first.
        return if (alertCodes.contains("16")) {
            context.getString(R.string.alert16)
        } else if (alertCodes.contains("213")) {
            context.getString(R.string.alert213)
        } else if (alertCodes.contains("338")) {
            context.getString(R.string.alert338)
        } else if (alertCodes.contains("505")) {
            context.getString(R.string.alert505)
        } else if (alertCodes.contains("506")) {
            context.getString(R.string.alert506)
        } else if (alertCodes.contains("641")) {
            context.getString(R.string.alert641)
        } else {
            ""
        }

    }

    var maxSpeed: Int? = null
    var shouldSignal = false
    var incidentType: IncidentType = IncidentType.OTHER
    var alertCodes: List<String> = ArrayList()

    var alreadyDeactivated = false
    var voiceOnlyText: String? = null

    /**
     * Sets the type from its incident code.
     * @return false when the code is unknown, leaving the type unchanged
     */
    fun setIncidentType(incidentType: Int?): Boolean {
        this.incidentType = IncidentType.fromIncidentCode(incidentType) ?: return false
        return true
    }

    open var bearing1: Float? = null

    /**
     * Resolved once on first read; a later setIncidentType does not change the icon, and the same
     * holds for the other lazy display values.
     */
    override val icon: Int by lazy { incidentType.getIcon() }

    override val iconSymbol: Int by lazy { incidentType.getIconSymbol() }

    @get:DrawableRes
    override val notificationIcon by lazy { icon }

    override val priority: Int = 70

    private var cause: String? = null
    private var causeCommaSeparated: String? = null

    /**
     * Returns the cached cause; when it is missing or blank it is built from the free text
     * and the alert codes, and cached again.
     */
    @JvmOverloads
    fun getCause(context: Context, commaSeparated: Boolean = false): String {
        // The formatter is only obtained when the chosen cache holds no usable text.
        val causeFormatter by lazy { AlertCodeCache.factory.getInstance(context) }
        // The plain and comma-separated forms are cached separately, so each is built at most once
        // while it stays non-blank; the plain form can also arrive already filled from a parcel.
        val maybeCause = if (commaSeparated) causeCommaSeparated else cause
        if (maybeCause != null && maybeCause.isNotBlank()) return maybeCause
        return causeFormatter.formatAlertCodes(freeText, alertCodes, commaSeparated)
            .also {
                if (commaSeparated) causeCommaSeparated = it else cause = it
        }
    }

    /**
     * False when there is no JSON or it lacks the metrics key.
     */
    @Suppress("unused")
    val collectMetrics: Boolean
        get() = additionalJson?.optBoolean(METRICS, false) ?: false

    override val reportType: BaseReportType = BaseReportType.INCIDENT

    @get:DrawableRes
    override val pinIcon: Int by lazy { pinIconOf(this) }


    /**
     * GMP ID, read from [additionalJson] when it contains one.
     */
    var gmpId: String? = null

    /**
     * Additional JSON data; setting it also takes over its GMP ID when present.
     */
    var additionalJson: JSONObject? = null
        set(value) {
            field = value
            // A null value, or one without the key, leaves the previous gmpId in place.
            if (field?.has(GMP_ID) == true) gmpId = field?.getString(GMP_ID)
        }


    override fun describeContents(): Int {
        return 0
    }

    @StringRes
    override fun reportTitleRes(): Int {
        return incidentType.getLocalizedRes()
    }

    override fun reportTitleText(context: Context): String {
        context.wrappedContext.let {
            // Only a reroute closure whose JSON project string matches this name exactly, case
            // included, gets the closed title; a missing project yields null, which never matches.
            return if (incidentType == IncidentType.CLOSURE_WITH_REROUTE &&
                    additionalJson?.let { json ->
                        if (json.has("project")) json.getString("project") else null
                    }.equals("Piet Heintunnel", ignoreCase = false)) {
                it.getString(R.string.x_closed, "Piet Heintunnel")
            }
            else incidentType.getLocalizedName(it)
        }
    }

    override val reportColor: Int by lazy { correctColor }


    /**
     * Two incidents with the same id are equal even if every other field differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Incident) {
            id == other.id
        } else {
            false
        }
    }


    /**
     * Built from id alone, so incidents that are equal under equals always share a hash.
     */
    override fun hashCode(): Int {
        var hc = 0
        hc = hc.combineHashNullable(id)
        return hc
    }

    fun hasRoadClosure(): Boolean {
        // Any of these codes marks a closure whatever the type, so an ACCIDENT carrying 406 counts
        // as one.
        return incidentType == IncidentType.ROAD_CLOSURE || alertCodes.contains("401") ||
                alertCodes.contains("406") || alertCodes.contains("407") ||
                alertCodes.contains("479") || alertCodes.contains("483")
    }

    // Colour chosen by the position of the type in IncidentType
    val pinContainerColor: Int
        get() =
            when (incidentType.ordinal) {
                // Keyed on enum position, so reordering the IncidentType constants changes which
                // types get orange or blue.
                1 -> R.color.orange
                18, 19, 20, 21 -> R.color.blue
                else -> R.color.red
            }

    var directionText: String? = null

    /**
     * Follows the current type and alert codes until a colour is assigned explicitly.
     */
    override var reportLineColor: String = ""
        get() = field.ifEmpty { reportLineCorrectColor }

    var freeText: String? = null

    var updateCount = 0
    var isRateable = false

    var bearing2: Float? = null
    var city: String? = null

    private val correctColor: Int
        get() = when (incidentType) {
            IncidentType.INFORMATIVE, IncidentType.ROADWORKS -> R.color.orange

            // No colour for weather and animal warnings
            IncidentType.HEAVY_WIND, IncidentType.REINDEER_NEAR_THE_ROAD, IncidentType.WILD_ANIMALS_ON_THE_ROAD,
            IncidentType.REINDEER_ON_THE_ROAD, IncidentType.POOR_VISIBILITY, IncidentType.ICE_ON_THE_ROAD,
            IncidentType.SNOW_ON_THE_ROAD, IncidentType.ELKS_ON_THE_ROAD -> android.R.color.transparent

            else -> R.color.red
        }

    private val reportLineCorrectColor: String
        get() = when {
            // The closure test comes first, so ROADWORKS carrying code 407 draws black, not
            // orange.
            hasRoadClosure() -> {
                "black"
            }
            incidentType == IncidentType.ROAD_CLOSURE -> {
                "black"
            }
            incidentType == IncidentType.ROADWORKS -> {
                "orange"
            }
            else -> {
                "red"
            }
        }

    fun getDescription(context: Context): String {
        val s = context.getString(R.string.description_incident)
        // The format string takes road first, then directionText.
        return String.format(s, road, directionText)
    }

    fun getReason(context: Context): String {
        return when (incidentType) {
            IncidentType.ACCIDENT -> {
                // Codes shared by every type win over the type-specific ones below, so
                // ROAD_CLOSURE with [406, 16] gives the alert16 text.
                if (checkDefaultAlertCCodes(context).isNotEmpty()) return checkDefaultAlertCCodes(context)
                if (alertCodes.contains("204")) context.getString(R.string.alert204) else ""
            }
            IncidentType.ROAD_CLOSURE -> {
                if (checkDefaultAlertCCodes(context).isNotEmpty()) return checkDefaultAlertCCodes(context)
                when {
                    // Tested in this order, so codes [479, 406] yield the alert406 text.
                    alertCodes.contains("406") -> context.getString(R.string.alert406)
                    alertCodes.contains("407") -> context.getString(R.string.alert407)
                    alertCodes.contains("478") -> context.getString(R.string.alert478)
                    alertCodes.contains("479") -> context.getString(R.string.alert479)
                    alertCodes.contains("483") -> context.getString(R.string.alert483)
                    else -> ""
                }
            }
            IncidentType.SLIPPERY_ROAD -> {
                if (checkDefaultAlertCCodes(context).isNotEmpty()) return checkDefaultAlertCCodes(context)
                when {
                    alertCodes.contains("1004") -> context.getString(R.string.alert1004)
                    alertCodes.contains("1005") -> context.getString(R.string.alert1005)
                    alertCodes.contains("1042") -> context.getString(R.string.alert1042)
                    alertCodes.contains("1043") -> context.getString(R.string.alert1043)
                    alertCodes.contains("1044") -> context.getString(R.string.alert1044)
                    alertCodes.contains("1045") -> context.getString(R.string.alert1045)
                    else -> ""
                }
            }
            IncidentType.ROADWORKS -> {
                if (checkDefaultAlertCCodes(context).isNotEmpty()) return checkDefaultAlertCCodes(context)
                when {
                    alertCodes.contains("52") -> context.getString(R.string.alert52)
                    alertCodes.contains("681") -> context.getString(R.string.alert681)
                    else -> ""
                }
            }
            IncidentType.MAJOR_EVENT -> {
                if (checkDefaultAlertCCodes(context).isNotEmpty()) return checkDefaultAlertCCodes(context)
                if (alertCodes.contains("84")) context.getString(R.string.alert84) else ""
            }
            // Informative and all remaining types use only the shared codes.
            IncidentType.INFORMATIVE -> checkDefaultAlertCCodes(context)
            else -> checkDefaultAlertCCodes(context)
        }
    }

    override fun getShortDescription(context: Context): String? {
        // Code 804 replaces the whole description with a vehicle-type label and skips the cause.
        return if (alertCodes.contains("804")) {
            context.getString(R.string.vehicle_type_mower)
        } else {
            val s = context.getString(R.string.description_incident_with_cause)
            String.format(s, road, directionText, getCause(context))
        }
    }

    override fun getShareableMessage(context: Context): String? {
        val s = context.wrappedContext.getString(R.string.share_message_incident)
        return String.format(s, road, getCause(context))
    }

    override fun toString(): String {
        return super.toString() + " " + incidentType + " op de " + road +
                ", " + directionText + "\n" + freeText
    }

    /**
     * Convenience function which provides the correct visibility of an Incident depending on the type
     */
    fun shouldBeVisibleToUser(): Boolean {
        // Heavy-traffic and voice-only incidents exist in the data but are not shown.
        return when (incidentType) {
            IncidentType.HEAVY_TRAFFIC -> false
            IncidentType.VOICE_ONLY -> false
            else -> true
        }
    }

    /**
     * True only for the animal, snow and ice warnings listed here.
     */
    fun shouldDeactivatedWhenInside(): Boolean {
        return when (incidentType) {
            IncidentType.REINDEER_ON_THE_ROAD, IncidentType.WILD_ANIMALS_ON_THE_ROAD,
            IncidentType.REINDEER_NEAR_THE_ROAD, IncidentType.ELKS_ON_THE_ROAD,
            IncidentType.SNOW_ON_THE_ROAD, IncidentType.ICE_ON_THE_ROAD -> true
            else -> false
        }
    }

    /**
     * Write order must mirror the Parcel constructor read by read, so a new field has to go at the
     * same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeFloatObject(dest, bearing1)
        dest.writeByte((if (shouldSignal) 0x01 else 0x0).toByte())
        // The constructor reads this 0x01 byte and the int back through readIntegerObject; the
        // stable incidentCode is stored rather than the enum ordinal.
        dest.writeByte(0x01.toByte())
        dest.writeInt(incidentType.incidentCode)
        ParcelUtil.writeNullableString(directionText, dest)
        ParcelUtil.writeNullableString(cause, dest)

        alertCodes.let {
            // alertCodes cannot be null by its type, so the flag is 0x01 and the list always
            // follows.
            dest.writeByte((if (it != null) 0x01.toByte() else 0x0.toByte()))
            if (it != null) dest.writeStringList(it)
        }

        ParcelUtil.writeNullableString(freeText, dest)
        // The constructor reads this flag byte and updateCount back through readIntegerObject.
        dest.writeByte(0x01.toByte())
        dest.writeInt(updateCount)
        dest.writeByte((if (isRateable) 0x01.toByte() else 0x0.toByte()))
        // This second copy of shouldSignal matches the constructor's second read.
        dest.writeByte((if (shouldSignal) 0x01 else 0x0).toByte())
        ParcelUtil.writeFloatObject(dest, bearing2)
        ParcelUtil.writeNullableString(city, dest)
        // The constructor reads this flag and the parcelable that follows through
        // readParcelableOf.
        dest.writeByte((if (reportAvoidanceInfo != null) 0x01 else 0x0).toByte())

        reportAvoidanceInfo?.let {
            dest.writeParcelable(it, 0)
        }

        ParcelUtil.writeIntegerObject(dest, maxSpeed)
        dest.writeByte((if (additionalJson != null) 0x01 else 0x0).toByte())

        // The JSON travels as its string form and is rebuilt on read.
        additionalJson?.let { dest.writeString(it.toString()) }

        // -1 marks a missing or empty path
        dest.writeInt(gpsPath?.takeIf { it.isNotEmpty() }?.size ?: -1)
        gpsPath?.takeIf { it.isNotEmpty() }?.let {
            // The path is flattened into latitude/longitude pairs, so 3 points write 6 doubles;
            // readDoubleArray on the reading side requires exactly that length.
            dest.writeDoubleArray(LocationUtil.toFlatArray(it))
        }
    }

    var gpsPath: List<LatLng>? = null

    var endLocation: Location? = null
        get() {
            // Taken from the last path point and then kept; while the path is null or empty it
            // stays null and is tried again on every read.
            if (field == null) field = gpsPath?.lastOrNull()?.let { LocationUtil.toLocation(it) }
            return field
        }

    var totalLength: Float? = null
        get() {
            if (field == null) { // Only calculate once and return
                var totalLength = 0F
                var previousPoint: LatLng? = null

                // Adds the legs between consecutive points in metres, so for A, B, C it sums A-B
                // and B-C. A null, empty or one-point path caches 0, so a path set afterwards is
                // never measured.
                for (latLng in gpsPath ?: listOf()) {
                    previousPoint?.let {
                        val distanceResultArray = FloatArray(3)
                        Location.distanceBetween(it.latitude, it.longitude,
                                latLng.latitude, latLng.longitude, distanceResultArray)
                        totalLength += distanceResultArray[0]
                    }
                    previousPoint = latLng

                }
                field = totalLength
            }
            return field
        }

    var reportAvoidanceInfo: ReportAvoidanceInfo? = null

    companion object {
        /**
         * JSON keys read from additionalJson.
         */
        private const val GMP_ID = "gmpId"
        private const val METRICS = "metrics"

        /** The pin of [incident]: the road-closure pin for a closure, else its type's pin. */
        @JvmStatic
        @DrawableRes
        fun pinIconOf(incident: Incident): Int =
            if (incident.hasRoadClosure()) R.drawable.ic_road_closure_pin else incident.incidentType.getPin()

        @JvmField
        val CREATOR: Parcelable.Creator<Incident> = object : Parcelable.Creator<Incident> {
            // Entry point for Parcelable restore; it delegates to the Parcel constructor, so the
            // read order lives there.
            override fun createFromParcel(incident: Parcel): Incident {
                return Incident(incident)
            }

            override fun newArray(size: Int): Array<Incident?> {
                return arrayOfNulls(size)
            }
        }
    }
}
