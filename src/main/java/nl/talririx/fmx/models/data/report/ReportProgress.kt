/*
 * Progress bar data for a report: a progress value and a Compose colour. The colour is parcelled
 * as its packed 64-bit value, converted from ULong to Long and back, so the bits, including the
 * colour space, come back unchanged.
 */
package nl.talririx.fmx.models.data.report

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color

data class ReportProgress(
    val progress: Float,
    val color: Color
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = ReportProgressCreator()
    }

    class ReportProgressCreator: Parcelable.Creator<ReportProgress> {
        override fun createFromParcel(parcel: Parcel) =
            ReportProgress(
                progress = parcel.readFloat(),
                color = Color(parcel.readLong().toULong())
            )
        override fun newArray(size: Int) = arrayOfNulls<ReportProgress>(size)
    }
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(progress)
        // Must stay after the float write, because the creator reads the float first and then the
        // long.
        dest.writeLong(color.value.toLong())
    }
}
