/*
 * Models a speed or traffic camera report on top of BaseReport: the camera type drives its title,
 * colours, icons, priority and short description, and its speed limit is derived through
 * SpeedLimits. Reading maxSpeed can rewrite speedCamType to the type matching that limit, and
 * several icons are lazily cached, so the type should be settled before those are first read. The
 * Parcel constructor and writeToParcel carry the type, city and two bearings after the base
 * fields, in the same order, while traces are not written.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.core.SpeedLimits
import app.core.readFloatObject
import app.core.readNullableString
import app.core.writeFloatObject
import app.core.ParcelUtil.writeNullableString
import app.util.wrappedContext
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.traces.CysaVik

open class SpeedCam : BaseReport {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any SpeedCam, subclasses included, with the same id counts as equal, so two cameras with
     * null ids are also equal; hashCode agrees by hashing only the id, or giving 0 for null.
     */
    override fun equals(other: Any?): Boolean = other is SpeedCam && other.id == id

    override fun reportTitleRes(): Int = when (speedCamType) {
        SpeedCamType.TRAFFIC_CAMERA -> R.string.speed_cam_type_traffic_camera
        else -> R.string.common_speed_cam
    }

    override fun reportTitleText(context: Context): String = when (speedCamType) {
        SpeedCamType.TRAFFIC_CAMERA -> context.getString(R.string.speed_cam_type_traffic_camera)
        else -> context.getString(R.string.common_speed_cam)
    }

    /**
     * Open and mutable: the maxSpeed getter may replace it, and the lazy icon and colour values
     * keep whatever it held at their first read.
     */
    open var speedCamType: SpeedCamType = SpeedCamType.OTHER

    /**
     * Asks SpeedLimits for the limit of the current type, then lets modifySpeedCamMaxSpeed switch
     * the type to match it; the value returned is the new type's own maxSpeed.
     */
    val maxSpeed: Int
        get() = modifySpeedCamMaxSpeed(SpeedLimits.getSpeedLimit(speedCamType.maxSpeed, true))

    /**
     * Shows "!" when the speed is 0, otherwise the number, so 80 gives "80".
     */
    val trafficSignText: String
        get() = if (maxSpeed != 0) {
            maxSpeed.toString()
        } else {
            "!"
        }

    override val icon: Int by lazy {
        when (speedCamType) {
            SpeedCamType.TRAFFIC_CAMERA -> R.drawable.ic_traffic_cam
            else -> R.drawable.ic_speed_cam
        }
    }

    /**
     * Both go through notificationIcon(), which reads maxSpeed and may therefore change
     * speedCamType as a side effect.
     */
    override val notificationIcon: Int by lazy { notificationIcon() }

    override val iconSymbol: Int by lazy { notificationIcon() }

    override val reportColor: Int by lazy {
        if (speedCamType != SpeedCamType.TRAFFIC_CAMERA) {
            R.color.report_type_speed_cam
        } else {
            R.color.report_type_other
        }
    }

    override val pinIcon: Int by lazy {
        when (speedCamType) {
            SpeedCamType.TRAFFIC_CAMERA -> R.drawable.pin_traffic_camera
            else -> R.drawable.ic_speed_cam_pin
        }
    }

    /**
     * Traffic cameras get 50, every other type 90.
     */
    override val priority: Int
        get() = if (speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
            50
        } else {
            90
        }

    override val reportType: BaseReportType
        get() = BaseReportType.SPEED_CAM

    constructor()

    /**
     * Base fields are read first by the super constructor; the rest must follow the order
     * writeToParcel uses. A null type name falls back to OTHER, while an unknown name makes
     * valueOf throw.
     */
    constructor(parcel: Parcel) : super(parcel) {
        speedCamType = SpeedCamType.valueOf(parcel.readNullableString() ?: "OTHER")
        city = parcel.readNullableString()
        bearing1 = parcel.readFloatObject()
        bearing2 = parcel.readFloatObject()
    }

    /**
     * Not parcelled, so a copy restored from a Parcel starts with an empty list.
     */
    var traces: MutableList<CysaVik> = ArrayList()

    var city: String? = null
    var bearing1: Float? = null
    var bearing2: Float? = null

    /**
     * Picks the type for a limit: 30 to 90 keep the red-light kind of the current type, 100 to 140
     * only have plain speed types, and any other value, such as 45, gives OTHER.
     */
    private fun getSpeedCamTypeWithSpeed(newMaxSpeed: Int, currentSpeedCamType: SpeedCamType): SpeedCamType {
        return when (newMaxSpeed) {
            30 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_30
            } else {
                SpeedCamType.SPEED_30
            }
            40 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_40
            } else {
                SpeedCamType.SPEED_40
            }
            50 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_50
            } else {
                SpeedCamType.SPEED_50
            }
            60 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_60
            } else {
                SpeedCamType.SPEED_60
            }
            70 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_70
            } else {
                SpeedCamType.SPEED_70
            }
            80 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_80
            } else {
                SpeedCamType.SPEED_80
            }
            90 -> if (currentSpeedCamType.isRedLight) {
                SpeedCamType.RED_LIGHT_90
            } else {
                SpeedCamType.SPEED_90
            }
            100 -> SpeedCamType.SPEED_100
            110 -> SpeedCamType.SPEED_110
            120 -> SpeedCamType.SPEED_120
            130 -> SpeedCamType.SPEED_130
            140 -> SpeedCamType.SPEED_140
            else -> SpeedCamType.OTHER
        }
    }

    /**
     * Only replaces the type when the limit differs from the type's own maxSpeed; a red-light type
     * whose limit comes back as 60 becomes RED_LIGHT_60, and the method returns that type's
     * maxSpeed.
     */
    private fun modifySpeedCamMaxSpeed(modifiedMaxSpeed: Int): Int {
        if (speedCamType.maxSpeed != modifiedMaxSpeed) {
            speedCamType = getSpeedCamTypeWithSpeed(modifiedMaxSpeed, speedCamType)
        }
        return speedCamType.maxSpeed
    }

    override fun getShortDescription(context: Context): String {
        // Miles or kilometres are chosen from the report's country.
        return speedCamType.getLocalizedName(context.wrappedContext, UserCountries.usesMiles(country))
    }

    override fun getShareableMessage(context: Context): String {
        return context.wrappedContext.getString(R.string.common_speed_cam) + " " + getShortDescription(context)
    }

    override fun hashCode(): Int {
        return if (id != null) id!!.hashCode() else 0
    }

    @DrawableRes
    private fun notificationIcon(): Int {
        // Only 30, 50, 60, 70, 80, 90, 100 and 120 have a numbered icon; other speeds, including
        // 40 and 110, use the generic symbol.
        return when (maxSpeed) {
            30 -> R.drawable.notification_icon_cam_30
            50 -> R.drawable.notification_icon_cam_50
            60 -> R.drawable.notification_icon_cam_60
            70 -> R.drawable.notification_icon_cam_70
            80 -> R.drawable.notification_icon_cam_80
            90 -> R.drawable.notification_icon_cam_90
            100 -> R.drawable.notification_icon_cam_100
            120 -> R.drawable.notification_icon_cam_120
            else -> R.drawable.ic_speed_cam_symbol
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base fields go first so the Parcel constructor can hand the same Parcel to super; the
        // type travels as its enum name.
        super.writeToParcel(dest, flags)
        writeNullableString(speedCamType.name, dest)
        writeNullableString(city, dest)
        dest.writeFloatObject(bearing1)
        dest.writeFloatObject(bearing2)
    }

    override fun toString(): String {
        // Adds the road to the base text.
        return "${super.toString()} $road"
    }

    companion object {

        /**
         * Check if a specific speed cam should be muted,
         * false will be returned if the given [speedCam] is null
         */
        fun isSpeedCamMutedCategory(context: Context, speedCam: SpeedCam?): Boolean {
            return speedCam?.speedCamType?.let { speedCamType ->
                speedCamType.isSpeedCamTypeMutedFromCategory(context)
            } ?: false
        }

        @JvmField
        val CREATOR: Parcelable.Creator<SpeedCam> = object : Parcelable.Creator<SpeedCam> {
            override fun createFromParcel(parcel: Parcel): SpeedCam = SpeedCam(parcel)

            override fun newArray(size: Int): Array<SpeedCam?> = arrayOfNulls(size)
        }
    }
}
