/*
 * Models a fixed office location as a map report. It supplies a pin icon and a white colour to the
 * BaseReport contract and returns no share text or short description. It is built either from raw
 * coordinates or by restoring from a Parcel through CREATOR.
 */
package nl.talririx.models.data.reports

import android.content.Context
import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.BaseReportType

class FMOfficeReport : BaseReport {
    override val reportType: BaseReportType
        get() = BaseReportType.FM_OFFICE

    /**
     * Evaluated once, on first access; since icon returns -1, this is -1 too.
     */
    override val notificationIcon by lazy { icon }

    override val reportColor: Int
        get() = android.R.color.white

    /*Icons*/
    override val pinIcon: Int
        get() = R.drawable.ic_fm_hq_pin

    override val icon: Int
        get() = -1

    override val iconSymbol: Int
        get() = -1

    constructor(latitude: Double, longitude: Double) {
        // The provider string is empty; only the coordinates are set before handing the Location
        // to BaseReport.
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        super.setLocation(location)
    }

    override fun getShareableMessage(context: Context): String? {
        return null
    }

    override fun getShortDescription(context: Context): String? {
        return null
    }

    override fun toString(): String {
        return java.lang.String.format("FMOfficeLocation[%s]", location.toString())
    }

    /**
     * All field restoration is delegated to BaseReport's Parcel constructor, which
     * createFromParcel relies on.
     */
    constructor(parcel: Parcel) : super(parcel)

    companion object {

        /* Parcelable Creator. */
        @JvmField
        val CREATOR: Parcelable.Creator<FMOfficeReport> = object : Parcelable.Creator<FMOfficeReport> {
            override fun createFromParcel(parcel: Parcel): FMOfficeReport {
                return FMOfficeReport(parcel)
            }

            override fun newArray(size: Int): Array<FMOfficeReport?> {
                return arrayOfNulls(size)
            }
        }
    }
}
