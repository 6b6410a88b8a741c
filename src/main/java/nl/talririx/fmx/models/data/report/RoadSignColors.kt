/*
 * Text, background and border colours for a road sign, with defaults for each. background and
 * content are read-only aliases. Parcelling stores the three colours as packed 64-bit longs in a
 * fixed order: text, background, border. The creator reads them back in that same order.
 */
package nl.talririx.fmx.models.data.report

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.graphics.Color

data class RoadSignColors(
    val textColor: Color = Color(0xFF161616),
    val backgroundColor: Color = Color.White,
    val borderColor: Color = Color.Transparent
): Parcelable {
    /** The sign's background and text colours, as the navigation view reads them. */
    val background: Color get() = backgroundColor
    val content: Color get() = textColor

    companion object {
        @JvmField
        val CREATOR = RoadSignColorsCreator()
    }

    class RoadSignColorsCreator: Parcelable.Creator<RoadSignColors> {
        override fun createFromParcel(parcel: Parcel) =
            RoadSignColors(
                textColor = Color(parcel.readLong().toULong()),
                backgroundColor = Color(parcel.readLong().toULong()),
                borderColor = Color(parcel.readLong().toULong())
            )
        override fun newArray(size: Int) = arrayOfNulls<RoadSignColors>(size)
    }

    override fun describeContents() = 0

    /**
     * The order text, background, border must match RoadSignColorsCreator, or the colours come
     * back swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(textColor.value.toLong())
        dest.writeLong(backgroundColor.value.toLong())
        dest.writeLong(borderColor.value.toLong())
    }
}
