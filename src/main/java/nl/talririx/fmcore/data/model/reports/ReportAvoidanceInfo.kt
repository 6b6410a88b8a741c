/*
 * Holds five avoidance values, four integers and a source string, and flattens them into an
 * Android Parcel and back. writeToParcel and CREATOR.createFromParcel must keep the same field
 * order.
 */
package nl.talririx.fmcore.data.model.reports

import android.os.Parcel
import android.os.Parcelable

data class ReportAvoidanceInfo(
        val maxMin: Int,
        val maxKm: Int,
        val signalM: Int,
        val minSignalM: Int,
        val source: String
) : Parcelable {

    // BEGIN Parcelable methods
    override fun describeContents(): Int = 0

    /**
     * Fields are written in constructor order because createFromParcel reads them back by
     * position. Reordering one side without the other mixes up the values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxMin)
        dest.writeInt(maxKm)
        dest.writeInt(signalM)
        dest.writeInt(minSignalM)
        dest.writeString(source)
    }

    companion object CREATOR : Parcelable.Creator<ReportAvoidanceInfo> {
        override fun createFromParcel(parcel: Parcel): ReportAvoidanceInfo {
            // The !! throws if the string read back from the parcel is null.
            return ReportAvoidanceInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ReportAvoidanceInfo?> {
            return arrayOfNulls(size)
        }
    }
    // END Parcelable methods
}
