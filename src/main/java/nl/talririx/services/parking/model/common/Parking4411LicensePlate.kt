/*
 * Models a license plate that Gson fills from JSON, with the keys company_car and last_used mapped
 * to the Kotlin names, and that can pass through an Android Parcel. writeToParcel and CREATOR must
 * keep the same field order.
 */
package nl.talririx.services.parking.model.common

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

data class Parking4411LicensePlate(
  val number: String,

  val name: String?,

  var country: String,

  @SerializedName("company_car")
  val isCompanyCar: Boolean,

  @SerializedName("last_used")
  val lastUsed: Date?
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(number)
    out.writeString(name)
    out.writeString(country)
    // A Parcel has no boolean write, so the flag is stored as 1 or 0, and reading treats any
    // nonzero value as true.
    out.writeInt(if (isCompanyCar) 1 else 0)
    out.writeSerializable(lastUsed)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Parking4411LicensePlate> = object :
      Parcelable.Creator<Parking4411LicensePlate> {
      override fun createFromParcel(parcel: Parcel): Parking4411LicensePlate {
        // Fields are read in the order writeToParcel writes them; number and country use !!, so
        // this throws if either was written as null.
        return Parking4411LicensePlate(
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString()!!,
          parcel.readInt() != 0,
          parcel.readSerializable() as Date?
        )
      }

      override fun newArray(i: Int): Array<Parking4411LicensePlate?> {
        return arrayOfNulls(i)
      }
    }
  }
}
