/*
 * Wraps an early warning notification as an incident report with a fixed priority of 100. The
 * notification constructor copies fields and derives two of them: a distance rounded to a multiple
 * of 25, and a title taken from the notification title or the first element of its JSON
 * description. The parcel constructor and writeToParcel move the same fields through a Parcel in
 * one shared order, and the notification itself travels as Gson JSON. Icon, symbol, colour, title
 * resource, fallback title and short description are each chosen by a when over the early warning
 * type.
 */
package nl.talririx.fmcore.models.data.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelUtil
import app.util.combineHashNullable
import app.util.combineHashValue
import app.util.getWrappedContext
import com.landeto.hypervisor_core.extensions.toJSONObject
import com.google.gson.Gson
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType
import org.json.JSONArray
import org.json.JSONException

class EarlyWarningReport : BaseReport {
    var notification: EarlyWarningNotification
    val earlyWarningTypeEnum: EarlyWarningTypeEnum
    var heading: Float

    /**
     * Rounded in the notification constructor by dividing by 25, rounding and multiplying back: 37
     * gives 1.48, then 1, then 25.0, and 38 gives 1.52, then 2, then 50.0. The parcel constructor
     * keeps the stored value as is.
     */
    val distance: Double
    var freeText: String
    var title: String
    var code: String?

    override val reportType = BaseReportType.INCIDENT
    override val priority = 100

    /**
     * Computed once on first access from earlyWarningTypeEnum, a val, so it cannot go stale.
     * notificationIcon reuses this value rather than picking its own.
     */
    override val icon: Int by lazy { getEarlyWarningIcon() }
    override val iconSymbol: Int by lazy { getEarlyWarningIconSymbol() }
    override val notificationIcon: Int by lazy { icon }
    override val pinIcon: Int = R.drawable.ic_other_pin

    /**
     * Sets the title based on the following rules:
     * 1. If an Early Warning has a title of more than 0 characters, use that as title
     * 2. Otherwise, parse the description as a JSONArray and use its first element as title
     * 3. If neither rule results in a title, the title stays empty and getTitle builds a default based on the Early Warning type.
     */
    constructor(earlyWarningNotification: EarlyWarningNotification) {
        notification = earlyWarningNotification
        // Equality and hashCode rest only on this id, so two reports built from notifications with
        // the same name are equal.
        id = earlyWarningNotification.name
        location = earlyWarningNotification.getLocation()

        // Round distance to multiples of 25
        distance = (Math.round(earlyWarningNotification.distance / 25) * 25).toDouble()

        earlyWarningTypeEnum = earlyWarningNotification.type
        freeText = earlyWarningNotification.freetext ?: ""

        // An empty array is turned into null, the same result as a parse failure, so either case
        // leaves the title to fall through to the empty string. For example, with an empty title
        // and the description ["Crossing A","x"], the title becomes "Crossing A".
        val tempDescription = earlyWarningNotification.description?.let {
            try {
                JSONArray(it).takeIf { it.length() > 0 }
            } catch (e: JSONException) {
                // A malformed description is logged and not rethrown, so construction still
                // succeeds with no description-based title.
                AppLogger.logError("[EarlyWarningReport] Couldn't parse description: $e")
                null
            }
        }
        // get title based on the above rules
        title = (earlyWarningNotification.title?.takeIf { it.isNotEmpty() } ?: tempDescription?.getString(0)) ?: ""

        code = earlyWarningNotification.code
        heading = earlyWarningNotification.heading
    }

    /**
     * Returns the title of the Early Warning. If the title is longer than 0 characters, we consider
     * this a valid title. Otherwise, a default message will be made
     */
    fun getTitle(context: Context, singleLine: Boolean = false): String {
        // Do we have a custom title?
        if (title.isNotEmpty()) {
            // A stored non-empty title is returned unchanged, whatever singleLine is.
            return title
        }
        // If we don't have a custom title, we make one up based on the type
        return when (earlyWarningTypeEnum) {
            // The singleLine flag only chooses between string variants for the four crossing
            // types. Any type without a branch returns an empty string.
            EarlyWarningTypeEnum.RAILWAY_CROSSING -> {
                if (singleLine) context.getString(R.string.railway_crossing_be_single_line) else context.getString(R.string.railway_crossing_be)
            }
            EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING -> {
                if (singleLine) context.getString(R.string.unsecured_railway_crossing_single_line) else context.getString(R.string.unsecured_railway_crossing)
            }
            EarlyWarningTypeEnum.BE_RAILWAY_CROSSING -> {
                if (singleLine) context.getString(R.string.railway_crossing_be_single_line) else context.getString(R.string.railway_crossing_be)
            }
            EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> {
                if (singleLine) context.getString(R.string.unsecured_railway_crossing_single_line) else context.getString(R.string.unsecured_railway_crossing)
            }
            // This branch and every branch below it ignore singleLine.
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> {
                context.getString(R.string.cits_bridge_open)
            }
            EarlyWarningTypeEnum.AMBULANCE -> {
                context.getString(R.string.aa_ew_ambulance)
            }
            EarlyWarningTypeEnum.POLICE -> {
                context.getString(R.string.aa_ew_police)
            }
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> {
                context.getString(R.string.aa_ew_fire)
            }
            EarlyWarningTypeEnum.ACTION_CAR -> {
                context.getString(R.string.aa_ew_action_car)
            }
            EarlyWarningTypeEnum.SERVICE_CAR -> {
                context.getString(R.string.aa_ew_emergency_service)
            }
            EarlyWarningTypeEnum.ROAD_SERVICE -> {
                context.getString(R.string.aa_ew_emergency_service)
            }
            else -> ""
        }
    }

    /**
     * Reads fields after the base class in exactly the order writeToParcel writes them, so the two
     * must change together. A missing enum becomes UNKNOWN and a missing heading becomes 0F.
     */
    constructor(parcel: Parcel) : super(parcel) {
        earlyWarningTypeEnum = ParcelUtil.readEnum(parcel, EarlyWarningTypeEnum::class.java) ?: EarlyWarningTypeEnum.UNKNOWN
        distance = ParcelUtil.readDoubleObject(parcel)
        freeText = ParcelUtil.readNullableString(parcel) ?: ""
        title = ParcelUtil.readNullableString(parcel) ?: ""
        code = ParcelUtil.readNullableString(parcel)
        heading = ParcelUtil.readFloatObject(parcel) ?: 0F

        val jsonObject = ParcelUtil.readJsonObject(parcel)
        // The notification is rebuilt from its JSON text by Gson. Id and location come from
        // super(parcel), not from this object.
        notification = Gson().fromJson(jsonObject.toString(), EarlyWarningNotification::class.java)
    }

    /**
     * Evaluated on every access. Police and fire department get their own colours, and every other
     * type is red.
     */
    override val reportColor get() = when {
        earlyWarningTypeEnum == EarlyWarningTypeEnum.POLICE -> R.color.fm_police
        earlyWarningTypeEnum == EarlyWarningTypeEnum.FIRE_DEPARTMENT -> R.color.fm_fire_truck
        else -> R.color.red
    }

    /**
     * All four crossing types share the train icon and a closed bridge gets the bridge icon.
     * Emergency vehicle types fall to the generic icon here, unlike in the symbol mapping below.
     */
    private fun getEarlyWarningIcon(): Int {
        return when (earlyWarningTypeEnum) {
            EarlyWarningTypeEnum.RAILWAY_CROSSING, EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> R.drawable.ic_train
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> R.drawable.ic_bridge
            else -> R.drawable.ic_other
        }
    }

    /**
     * Extends the icon mapping with ambulance, police and fire symbols. ACTION_CAR, SERVICE_CAR,
     * ROAD_SERVICE and unlisted types get the generic symbol.
     */
    private fun getEarlyWarningIconSymbol(): Int {
        return when (earlyWarningTypeEnum) {
            EarlyWarningTypeEnum.RAILWAY_CROSSING, EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> R.drawable.ic_train_symbol
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> R.drawable.ic_bridge_symbol
            EarlyWarningTypeEnum.AMBULANCE -> R.drawable.ic_earlywarning_ambulance
            EarlyWarningTypeEnum.POLICE -> R.drawable.ic_earlywarning_police
            EarlyWarningTypeEnum.FIRE_DEPARTMENT -> R.drawable.ic_earlywarning_fire_department
            else -> R.drawable.ic_other_symbol
        }
    }

    /**
     * Returns -1 for types that have no title resource, so callers must check for it before using
     * the value as a resource id.
     */
    override fun reportTitleRes() = when (earlyWarningTypeEnum) {
        EarlyWarningTypeEnum.RAILWAY_CROSSING -> R.string.railway_crossing_single_line
        EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING, EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> R.string.unsecured_railway_crossing_single_line
        EarlyWarningTypeEnum.BE_RAILWAY_CROSSING -> R.string.railway_crossing_be_single_line
        EarlyWarningTypeEnum.BRIDGE_CLOSED -> R.string.cits_bridge_open
        EarlyWarningTypeEnum.AMBULANCE -> R.string.aa_ew_ambulance
        EarlyWarningTypeEnum.POLICE -> R.string.aa_ew_police
        EarlyWarningTypeEnum.FIRE_DEPARTMENT -> R.string.aa_ew_fire
        EarlyWarningTypeEnum.ACTION_CAR -> R.string.aa_ew_action_car
        EarlyWarningTypeEnum.SERVICE_CAR -> R.string.aa_ew_emergency_service
        EarlyWarningTypeEnum.ROAD_SERVICE -> R.string.aa_ew_emergency_service
        else -> -1
    }

    /**
     * Always asks for the single-line variant, and uses the wrapped context for string lookup.
     */
    override fun reportTitleText(context: Context) = getTitle(context.getWrappedContext(), true)

    /**
     * Only the crossing and bridge types have a description. All other types yield an empty
     * string.
     */
    override fun getShortDescription(context: Context): String {
        return when (earlyWarningTypeEnum) {
            EarlyWarningTypeEnum.RAILWAY_CROSSING -> context.getString(R.string.railway_crossing_description)
            EarlyWarningTypeEnum.UNSECURED_RAILWAY_CROSSING -> context.getString(R.string.unsecured_railway_crossing_description)
            EarlyWarningTypeEnum.BE_RAILWAY_CROSSING -> context.getString(R.string.railway_crossing_be_description)
            EarlyWarningTypeEnum.BE_UNSECURED_RAILWAY_CROSSING -> context.getString(R.string.unsecured_railway_crossing_description)
            EarlyWarningTypeEnum.BRIDGE_CLOSED -> context.getString(R.string.bridge_closed_description)
            else -> ""
        }
    }

    override fun getShareableMessage(context: Context): String? = null

    /**
     * freeText is never null, because both constructors replace null with "", so emptiness is the
     * only check needed.
     */
    fun hasFreeText() = freeText.isNotEmpty()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The base fields must be written first, to match super(parcel) in the reading
        // constructor.
        super.writeToParcel(dest, flags)
        ParcelUtil.writeEnum(dest, earlyWarningTypeEnum)
        // The 1 byte written before distance, and again before heading, sits in the same position
        // where the parcel constructor calls readDoubleObject and readFloatObject.
        dest.writeByte(1)
        dest.writeDouble(distance)
        ParcelUtil.writeNullableString(freeText, dest)
        ParcelUtil.writeNullableString(title, dest)
        ParcelUtil.writeNullableString(code, dest)
        dest.writeByte(1)
        dest.writeFloat(heading)
        // toJSONObject may give null. In that case only a 0 byte is written, and the string is
        // written only after a 1 byte.
        val stringObject = Gson().toJson(notification).toJSONObject()
        dest.writeByte((if (stringObject != null) 1 else 0).toByte())
        if (stringObject != null) {
            dest.writeString(stringObject.toString())
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return other is EarlyWarningReport && other.id == this.id
    }

    override fun hashCode(): Int {
        // Hashes only id, in line with equals, so reports that are equal also hash alike.
        return 0.combineHashNullable(id)
    }

    /**
     * Parcelable creator that rebuilds reports through the parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<EarlyWarningReport> {
        override fun createFromParcel(parcel: Parcel) = EarlyWarningReport(parcel)

        /**
         * Returns an array of the requested size with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<EarlyWarningReport>(size)
    }
}
