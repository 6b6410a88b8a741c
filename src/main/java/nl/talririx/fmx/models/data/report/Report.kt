/*
 * Holds one report, including its road, country, optional progress bar and the BaseReport it came
 * from. Parcelling is written by hand instead of generated. writeToParcel and
 * ReportCreator.createFromParcel must therefore read and write the same fields in the same order.
 * Nullable primitives carry a presence flag, and nested parcelables are stored with their class
 * names, except for the road.
 */
package nl.talririx.fmx.models.data.report

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.models.data.country.Country

data class Report(
    val id: String,
    @DrawableRes val iconId: Int,
    val title: String,
    val priority: Int,

    val road: Road,
    val country: Country,
    val description: String?,
    val cause: String?,

    val hasTrafficLight: Boolean,

    val progress: ReportProgress?,

    val distance: Float?,
    val maxSpeed: Int,
    val hectometerPole: Float?,

    val originalReport: BaseReport?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Report> = ReportCreator()
    }

    override fun describeContents() = 0

    /**
     * Field order here must match createFromParcel exactly; any shift makes every later field read
     * the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(iconId)
        dest.writeString(title)
        dest.writeInt(priority)
        // The road is written inline without a class name, so the reader has to call Road.CREATOR
        // directly instead of readParcelable.
        road.writeToParcel(dest, flags)
        dest.writeParcelable(country, flags)
        dest.writeString(description)
        dest.writeString(cause)
        if (hasTrafficLight) dest.writeInt(1) else dest.writeInt(0)
        dest.writeParcelable(progress, flags)
        // A nullable float is stored as a presence int followed by the value: null writes just 0,
        // while 12.5 writes 1 and then 12.5f.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(distance)
        }
        dest.writeInt(maxSpeed)
        if (hectometerPole == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(hectometerPole)
        }
        dest.writeParcelable(originalReport, flags)
    }

    class ReportCreator : Parcelable.Creator<Report> {
        /**
         * Fields read with !! throw a NullPointerException if the parcel held null for id, title
         * or country.
         */
        override fun createFromParcel(parcel: Parcel) = Report(
            id = parcel.readString()!!,
            iconId = parcel.readInt(),
            title = parcel.readString()!!,
            priority = parcel.readInt(),
            road = Road.CREATOR.createFromParcel(parcel),
            country = parcel.readParcelable(Report::class.java.classLoader)!!,
            description = parcel.readString(),
            cause = parcel.readString(),
            hasTrafficLight = if (parcel.readInt() == 0) false else true,
            progress = parcel.readParcelable(Report::class.java.classLoader),
            distance = if (parcel.readInt() == 0) null else parcel.readFloat(),
            maxSpeed = parcel.readInt(),
            hectometerPole = if (parcel.readInt() == 0) null else parcel.readFloat(),
            originalReport = parcel.readParcelable(Report::class.java.classLoader)
        )

        override fun newArray(size: Int) = arrayOfNulls<Report>(size)
    }
}
