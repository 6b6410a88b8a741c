/*
 * Models a police hotspot report: on top of the base report it adds a hectometer value, city, two
 * bearings, a count and a direction text, and it sets its icons, pink color, title and a priority
 * of 30. Display and share text are built from the direction text and the city. Parcelling appends
 * these fields after the base fields in one fixed order, which the private parcel constructor,
 * reached through CREATOR, reads back.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import app.core.ParcelUtil
import app.util.getWrappedContext
import nl.talririx.R

open class PoliceHotspot : BaseReport {

    var hmp: Float? = null

    var city: String? = null

    var bearing1: Float? = null
    var bearing2: Float? = null

    var count: Int? = null

    var directionText =""

    override val priority = 30

    override val reportType = BaseReportType.POLICEHOTSPOT

    override val icon = R.drawable.ic_hotspot

    override val iconSymbol = R.drawable.ic_hotspot_symbol

    /**
     * Resolves to the same drawable as icon, on first access.
     */
    override val notificationIcon: Int by lazy {
        icon
    }

    override val pinIcon = R.drawable.ic_hotspot_pin

    override val reportColor = R.color.pink

    override fun getShareableMessage(context: Context): String {
        // The title string and the short description are joined with no separator between them.
        return (context.getString(R.string.common_hotspot) + getShortDescription(context))
    }

    override fun getShortDescription(context: Context): String {
        // Example: directionText "North" and city "Ede" give "North\nEde"; with only one of the
        // two set, that one alone is returned; with neither set, the result is "".
        return if (!TextUtils.isEmpty(directionText) && !TextUtils.isEmpty(city)) {
            (directionText + "\n" + city)
        } else if (!TextUtils.isEmpty(directionText)) {
            directionText
        } else if (!TextUtils.isEmpty(city)) city.toString() else ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * These fields follow the base fields in the parcel, in this order, and the parcel constructor
     * must read them in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeFloatObject(dest, hmp)
        ParcelUtil.writeNullableString(directionText, dest)
        ParcelUtil.writeNullableString(city, dest)
        ParcelUtil.writeFloatObject(dest, bearing1)
        ParcelUtil.writeFloatObject(dest, bearing2)
        ParcelUtil.writeIntegerObject(dest, count)
    }

    /**
     * Unlike the base equals, this matches on the id alone, so two hotspots with the same id but
     * different locations are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is PoliceHotspot && this.id == other.id
    }

    override fun hashCode(): Int {
        return this.id?.hashCode() ?: 0
    }

    // Zero Arg Constructor
    constructor()

    private constructor(parcel: Parcel) : super(parcel) {
        this.hmp = ParcelUtil.readFloatObject(parcel)
        // A null direction text read from the parcel becomes "", because the property is non-null.
        this.directionText = ParcelUtil.readNullableString(parcel)?:""
        this.city = ParcelUtil.readNullableString(parcel)
        this.bearing1 = ParcelUtil.readFloatObject(parcel)
        this.bearing2 = ParcelUtil.readFloatObject(parcel)
        this.count = ParcelUtil.readIntegerObject(parcel)
    }

    override fun reportTitleRes(): Int {
        return BaseReportType.POLICEHOTSPOT.stringRes
    }

    override fun reportTitleText(context: Context): String {
        // Resolves the POLICEHOTSPOT type name through the wrapped context.
        return reportType.getTypeString(context.getWrappedContext())
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PoliceHotspot> = object : Parcelable.Creator<PoliceHotspot> {
            override fun createFromParcel(parcel: Parcel): PoliceHotspot {
                return PoliceHotspot(parcel)
            }

            override fun newArray(size: Int): Array<PoliceHotspot?> {
                return arrayOfNulls(size)
            }
        }
    }
}
