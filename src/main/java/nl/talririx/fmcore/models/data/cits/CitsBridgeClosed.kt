/*
 * Holds a bridge-closure report built from a CITS BridgeClosed response and turns its end time
 * into a short "minutes remaining" text. The start and end strings are copied from the response or
 * restored from a Parcel, after the parent's data, in the same order writeToParcel stores them.
 */
package nl.talririx.fmcore.models.data.cits

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.core.ParcelUtil
import app.util.EventUtils
import landeto.cits.sdk.core.model.response.BridgeClosed
import nl.talririx.R
import nl.talririx.fmcore.data.model.reports.BaseReportType
import org.joda.time.DateTime
import org.joda.time.Seconds

open class CitsBridgeClosed : CitsBaseReport {

    @Suppress("unused")
    var start: String? = null
        private set
    @Suppress("unused")
    var end: String? = null

    /**
     * Copies both bounds of the response's when range as raw strings; parsing is left to
     * getShortDescription.
     */
    constructor(report: BridgeClosed) : super(report) {
        start = report.`when`.start
        end = report.`when`.end
    }

    /**
     * Reads start, then end, after the parent's fields, matching the order in writeToParcel;
     * swapping them would mix up the two values.
     */
    private constructor(source: Parcel) : super(source) {
        this.start = ParcelUtil.readNullableString(source)
        this.end = ParcelUtil.readNullableString(source)
    }

    override fun getShortDescription(context: Context): String {
        return try {
            val formatter = EventUtils.lazyValue.value
            // A null or unparseable end throws here and falls through to the empty result.
            val endDateString = formatter.parseDateTime(end)
            // Gives whole minutes from now until the end time; e.g. an end 30 minutes and 40
            // seconds ahead gives 30.
            val standardMinutes = Seconds.secondsBetween(DateTime.now(), endDateString).toStandardMinutes().minutes
            context.getString(R.string.another_x_minutes_delay, "$standardMinutes")
        } catch (e: Exception) {
            ""
        }
    }

    override val icon: Int
        get() = R.drawable.ic_bridge
    override val reportType: BaseReportType
        get() = BaseReportType.CITS_BRIDE_CLOSED
    override val reportColor: Int
        get() = R.color.red

    override fun equals(other: Any?): Boolean {
        // Identity rests only on id, so two reports with the same id but different times are
        // equal.
        return if (other != null && other is CitsBridgeClosed) {
            other.id == this.id
        } else {
            false
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        ParcelUtil.writeNullableString(this.start, dest)
        ParcelUtil.writeNullableString(this.end, dest)
    }

    companion object CREATOR : Parcelable.Creator<CitsBridgeClosed> {
        override fun createFromParcel(parcel: Parcel): CitsBridgeClosed = CitsBridgeClosed(parcel)
        override fun newArray(size: Int): Array<CitsBridgeClosed?> = arrayOfNulls(size)
    }
}
