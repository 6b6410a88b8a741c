/*
 * Defines a report model reported as BaseReportType.NORSAVEX, with fixed toll-gate title, drawable
 * and color resources, and empty share and short-description texts. Its parcel form holds only
 * what BaseReport writes, so writeToParcel and the Parcel constructor both defer entirely to the
 * base class.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import nl.talririx.R
import app.util.getWrappedContext

class TollReport : BaseReport {

    var bearing: Float? = null

    /**
     * Evaluated once, on the first read of notificationIcon, and reused afterwards.
     */
    private val notificationIconDelegate = lazy {
        getNotificationIconFor(this)
    }

    override val notificationIcon: Int get() {
        return notificationIconDelegate.value
    }

    override val icon: Int get() {
        return R.drawable.ic_toll
    }

    override val iconSymbol: Int get() {
        return R.drawable.ic_toll_symbol
    }

    override val pinIcon: Int get() {
        return R.drawable.ic_toll_pin
    }

    override val reportColor: Int
        get() = R.color.norsavex

    override val reportType: BaseReportType get() {
        return BaseReportType.NORSAVEX
    }

    override fun getShareableMessage(context: Context): String {
        return ""
    }

    override fun reportTitleRes(): Int {
        return R.string.common_toll_gate
    }

    override fun getShortDescription(context: Context): String {
        return ""
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor()

    /**
     * Writes nothing beyond the base fields, which matches the Parcel constructor reading only
     * those back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)

    }

    override fun reportTitleText(context: Context): String {
        return getWrappedContext(context).getString(R.string.common_toll_gate)
    }

    // The base class fields are read back from the parcel.
    constructor(parcel: Parcel) : super(parcel)

    /**
     * Naming the companion object CREATOR makes Kotlin emit it as the static CREATOR field that
     * Android needs to rebuild TollReport instances from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<TollReport> {

        override fun createFromParcel(parcel: Parcel): TollReport {
            return TollReport(parcel)
        }

        override fun newArray(size: Int): Array<TollReport?> {
            return arrayOfNulls(size)
        }

        private fun getNotificationIconFor(report: TollReport): Int {
            return report.icon
        }
    }
}
