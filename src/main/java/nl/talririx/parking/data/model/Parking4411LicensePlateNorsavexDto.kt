/*
 * Holds one nullable start date, which Gson reads from the start_date key. Its parcel form is just
 * that serialized Date, with no marker of its own. It is meant to be read where a parent such as
 * Parking4411LicensePlateNewDto writes it.
 */
package nl.talririx.parking.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Parking4411LicensePlateNorsavexDto(
    @SerializedName("start_date")
    val startDate: Date?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null startDate is written as a null serializable and comes back as null.
        parcel.writeSerializable(startDate)
    }

    companion object CREATOR : Parcelable.Creator<Parking4411LicensePlateNorsavexDto> {
        /**
         * Parking4411LicensePlateNewDto calls this only after it reads a nonzero presence flag.
         */
        override fun createFromParcel(parcel: Parcel): Parking4411LicensePlateNorsavexDto {
            return Parking4411LicensePlateNorsavexDto(
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Parking4411LicensePlateNorsavexDto?> {
            return arrayOfNulls(size)
        }
    }
}
