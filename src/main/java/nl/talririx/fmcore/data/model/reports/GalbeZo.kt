/*
 * Defines a report model that identifies itself as BaseReportType.SPEED_TRAP and holds place,
 * timing, bearing and hectometer data on top of BaseReport. Display code reads its fixed drawable
 * and color resources along with the text built by getShortDescription, getSource and toString.
 * The object moves between Android components as a Parcelable. writeToParcel lets BaseReport write
 * first and then appends its own fields, and the Parcel constructor reads them back in the same
 * order, so the two lists must change together.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelUtil
import nl.talririx.R
import app.util.getWrappedContext

open class GalbeZo : BaseReport {

    override val priority: Int = 100

    var directionText: String? = null
    var city: String? = null
    /**
     * Holds a raw numeric code. setSource writes it and getSource(context) turns it into a label,
     * so it has no plain getter.
     */
    private var source: Int? = null

    var startTime: String? = null
    var endTime: String? = null
    var userCount: Int? = null
    var bearing1: Float? = null
    var bearing2: Float? = null
    var lastUpdateTime: String? = null

    var type: String? = null
    var hectometer: Float? = null

    var matchingSpeedCamIds: List<Int>? = null

    /**
     * Evaluated once, on the first read of notificationIcon; the icon found then is kept for the
     * object's lifetime.
     */
    private val notificationIconDelegate = lazy {
        getNotificationIconFor(this)
    }

    override val notificationIcon: Int get() {
        return notificationIconDelegate.value
    }

    override val icon: Int get() {
        return R.drawable.ic_speed_trap
    }

    override val iconSymbol: Int get() {
        return R.drawable.ic_speed_trap_symbol
    }

    override val pinIcon: Int get() {
        return R.drawable.ic_speed_trap_pin
    }

    override val reportColor: Int
        get() = R.color.light_blue

    override val reportType: BaseReportType get() {
        return BaseReportType.SPEED_TRAP
    }

    override fun getShareableMessage(context: Context): String {
        return ""
    }

    override fun getShortDescription(context: Context): String {

        // Both parts must be non-null for the combined form: city "Utrecht" with direction "north"
        // gives "Utrecht (north)". A null direction gives just the city, and a null city gives an
        // empty string even when a direction is set.
        directionText?.let { direction ->
            city?.let { city ->
                return "$city ($direction)"
            }
        }
        return city?.toString() ?: ""
    }

    fun setSource(source: Int) {
        this.source = source
    }

    fun getSource(context: Context): String {
        // Codes 1, 2 and 9 map to platform labels; null or any other code falls back to the app
        // name.
        return when (source) {
            1 -> context.getString(R.string.common_source_ios)
            2 -> context.getString(R.string.common_source_windows_phone)
            9 -> context.getString(R.string.common_source_android)
            else -> context.getString(R.string.app_name)
        }
    }

    override fun reportTitleRes(): Int {
        return R.string.common_speed_trap
    }

    override fun reportTitleText(context: Context): String {
        return getWrappedContext(context).getString(R.string.common_speed_trap)
    }

    constructor()

    override fun toString(): String {
        // The hectometer part appears only when it is non-null, so 12.5 yields "<base> 12.5,
        // <road>, <city>". road comes from BaseReport, and a null road or city prints as "null".
        return "${super.toString()} ${hectometer?.let { "${hectometer.toString()}, " } ?: ""}$road, $city"
    }

    /**
     * Runs after BaseReport's constructor has consumed its share of the parcel; each read must
     * match the type and position of the corresponding write in writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        id = ParcelUtil.readNullableString(parcel)
        directionText = ParcelUtil.readNullableString(parcel)
        city = ParcelUtil.readNullableString(parcel)
        source = ParcelUtil.readIntegerObject(parcel)
        startTime = ParcelUtil.readNullableString(parcel)
        endTime = ParcelUtil.readNullableString(parcel)
        userCount = ParcelUtil.readIntegerObject(parcel)
        bearing1 = ParcelUtil.readFloatObject(parcel)
        bearing2 = ParcelUtil.readFloatObject(parcel)
        lastUpdateTime = ParcelUtil.readNullableString(parcel)
        type = ParcelUtil.readNullableString(parcel)
        hectometer = ParcelUtil.readFloatObject(parcel)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        ParcelUtil.writeNullableString(id, parcel)
        ParcelUtil.writeNullableString(directionText, parcel)
        ParcelUtil.writeNullableString(city, parcel)
        ParcelUtil.writeIntegerObject(parcel, source)
        ParcelUtil.writeNullableString(startTime, parcel)
        ParcelUtil.writeNullableString(endTime, parcel)
        ParcelUtil.writeIntegerObject(parcel, userCount)
        ParcelUtil.writeFloatObject(parcel, bearing1)
        ParcelUtil.writeFloatObject(parcel, bearing2)
        ParcelUtil.writeNullableString(lastUpdateTime, parcel)
        ParcelUtil.writeNullableString(type, parcel)
        ParcelUtil.writeFloatObject(parcel, hectometer)

    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<GalbeZo> {
            override fun createFromParcel(parcel: Parcel): GalbeZo {
                return GalbeZo(parcel)
            }

            override fun newArray(size: Int): Array<GalbeZo?> {
                return arrayOfNulls(size)
            }
        }

        private fun getNotificationIconFor(galbeZo: GalbeZo): Int {
            return galbeZo.icon
        }
    }

}
