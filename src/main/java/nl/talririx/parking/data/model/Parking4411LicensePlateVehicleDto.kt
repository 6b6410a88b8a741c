/*
 * Holds a license plate string and an optional country, with the plate read from the license_plate
 * JSON key. It is parceled as two consecutive strings, and Parking4411LicensePlateNewDto calls
 * writeToParcel and createFromParcel in the middle of its own stream.
 */
package nl.talririx.parking.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Parking4411LicensePlateVehicleDto(
    @SerializedName("license_plate")
    val licensePlate: String,
    val country: String?
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The plate must come first, because createFromParcel reads the non-null plate before the
        // country.
        parcel.writeString(licensePlate)
        parcel.writeString(country)
    }

    companion object CREATOR : Parcelable.Creator<Parking4411LicensePlateVehicleDto> {
        override fun createFromParcel(parcel: Parcel): Parking4411LicensePlateVehicleDto {
            return Parking4411LicensePlateVehicleDto(
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Parking4411LicensePlateVehicleDto?> {
            return arrayOfNulls(size)
        }
    }

}
