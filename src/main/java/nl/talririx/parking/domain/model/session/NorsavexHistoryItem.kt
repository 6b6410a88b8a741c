/*
 * Holds one past parking session as display-ready strings and lets it pass through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the nine fields in the same order
 * and with the same types. The date goes in as a Serializable and the plate country as an Int.
 */
package nl.talririx.parking.domain.model.session

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class NorsavexHistoryItem(
    val id: String,
    val date: Date,
    val licensePlateNumber: String,
    val licensePlateCountry: Int,
    val highwayName: String,
    val locationName: String,
    val sessionCost: String,
    val transactionCost: String,
    val totalCost: String,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Date has no dedicated Parcel method, so it is serialized here and must be read back with
        // readSerializable and cast to Date.
        dest.writeSerializable(date)
        dest.writeString(licensePlateNumber)
        dest.writeInt(licensePlateCountry)
        dest.writeString(highwayName)
        dest.writeString(locationName)
        dest.writeString(sessionCost)
        dest.writeString(transactionCost)
        dest.writeString(totalCost)
    }

    companion object CREATOR : Parcelable.Creator<NorsavexHistoryItem> {
        /**
         * Reads each field in exactly the order writeToParcel wrote it. The string fields are
         * non-null, so every readString is expected to return a value and the !! only fails on a
         * malformed parcel.
         */
        override fun createFromParcel(parcel: Parcel) = NorsavexHistoryItem(
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<NorsavexHistoryItem?> = arrayOfNulls(size)
    }
}
