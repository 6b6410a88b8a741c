/*
 * Holds the details of one parking session. Room stores it as a child row of Parking4411Session
 * under the same session id, Gson fills it from JSON using the snake_case names, and Android
 * passes it between components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * write and read the fields in exactly the same order.
 */
package nl.talririx.parking.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Deleting a parent session, or changing its id, removes or updates this row as well.
 */
@Entity(foreignKeys = [
  ForeignKey(entity = Parking4411Session::class, parentColumns = ["id"], childColumns = ["sessionId"], onDelete = ForeignKey.CASCADE, onUpdate = ForeignKey.CASCADE)
])
data class Parking4411SessionDetails(
  @PrimaryKey val sessionId: Int,
  val type: String,
  @SerializedName("time_auto_stop")
  val timeAutoStop: Date?,
  @SerializedName("licenseplate")
  val licensePlate: String,
  @SerializedName("licenseplate_name")
  val licensePlateName: String?,
  @SerializedName("ticket_number")
  val ticketNumber: String?,
  val partner: String,
  @SerializedName("partner_id")
  val partnerId: Int,
  @SerializedName("dayticket")
  val dayTicket: Boolean,
  @SerializedName("free_session")
  val freeSession: Boolean,
  @SerializedName("location_code")
  val locationCode: String,
  @SerializedName("rate_info")
  val rateInfo: String?
) : Parcelable {

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.apply {
      writeInt(sessionId)
      writeString(type)
      // The Date is written as a Serializable so that a null timeAutoStop survives the round trip.
      writeSerializable(timeAutoStop)
      writeString(licensePlate)
      writeString(licensePlateName)
      writeString(ticketNumber)
      writeString(partner)
      writeInt(partnerId)
      // Booleans are stored as ints, 1 for true and 0 for false, and reading treats any non-zero
      // value as true.
      writeInt(if (dayTicket) 1 else 0)
      writeInt(if (freeSession) 1 else 0)
      writeString(locationCode)
      writeString(rateInfo)
    }
  }

  override fun describeContents(): Int = 0

  class Creator : Parcelable.Creator<Parking4411SessionDetails> {
    override fun createFromParcel(parcel: Parcel): Parking4411SessionDetails {
      // The arguments follow the write order exactly, and the !! reads rely on those fields having
      // been non-null when written.
      return Parking4411SessionDetails(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readSerializable() as Date?,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<Parking4411SessionDetails?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Parking4411SessionDetails> = Creator()
  }
}
