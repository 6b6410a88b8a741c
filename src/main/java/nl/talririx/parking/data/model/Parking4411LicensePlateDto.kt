/*
 * Describes a saved license plate that Room stores, Gson parses from snake_case JSON keys, and
 * Android passes between components as a Parcelable. writeToParcel and createFromParcel must
 * handle the fields in the same order, because a Parcel has no field names.
 */
package nl.talririx.parking.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Entity

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * With a composite key, the same number under two countries gives two separate rows.
 */
@Entity(primaryKeys = ["number", "country"])
data class Parking4411LicensePlateDto(
    val number: String,
    val name: String?,
    var country: String,
    @SerializedName("company_car")
    val isCompanyCar: Boolean,
    @SerializedName("last_used")
    val lastUsed: Date?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(number)
        parcel.writeString(name)
        parcel.writeString(country)
        // A Boolean goes into the parcel as an Int, and any nonzero value reads back as true.
        parcel.writeInt(if (isCompanyCar) 1 else 0)
        // A null Date is written as is, and the cast to Date? on reading accepts it.
        parcel.writeSerializable(lastUsed)
    }

    companion object CREATOR : Parcelable.Creator<Parking4411LicensePlateDto> {
        override fun createFromParcel(parcel: Parcel): Parking4411LicensePlateDto {
            return Parking4411LicensePlateDto(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?
            )
        }

        override fun newArray(size: Int): Array<Parking4411LicensePlateDto?> {
            return arrayOfNulls(size)
        }
    }

}
