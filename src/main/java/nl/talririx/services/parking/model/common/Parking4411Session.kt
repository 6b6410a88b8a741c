/*
 * Models a parking session with its start, optional stop, status, optional cost parts and nested
 * details that may hold an auto-stop time. Both duration helpers measure up to that auto-stop time
 * and return a -1 ms Duration when it is absent. A Parcel holds the fields in one fixed order,
 * with details last.
 */
package nl.talririx.services.parking.model.common

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import com.google.gson.annotations.SerializedName

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Duration

data class Parking4411Session(
  val type: String,
  val id: Int,
  val customer: String,
  @SerializedName("time_start")
  val timeStart: Date,
  @SerializedName("time_stop")
  val timeStop: Date?,
  val status: String,
  @SerializedName("cost")
  val cost: Int?,
  @SerializedName("session_cost")
  val sessionCost: Int?,
  @SerializedName("transaction_cost")
  val transactionCost: Int?,
  val details: Parking4411SessionDetails
) : Parcelable {

  /**
   * Time from now until auto-stop, which turns negative once that moment has passed. For example,
   * an auto-stop 10 minutes ago gives -600000 ms, so both this case and the missing-time sentinel
   * are negative.
   */
  fun getDurationLeft(): Duration {
    val timeAutoStop = details.timeAutoStop ?: return Duration(-1L)

    val currentTime = DateTime(System.currentTimeMillis())
    val autoStopTime = DateTime(timeAutoStop.time)
    return Duration(currentTime, autoStopTime)
  }

  /**
   * Planned total length, measured from timeStart rather than now. For example, a start at 12:00
   * and an auto-stop at 14:00 give 2 hours.
   */
  fun getMaxDuration(): Duration {
    val timeAutoStop = details.timeAutoStop ?: return Duration(-1L)

    val currentTime = DateTime(timeStart.time)
    val autoStopTime = DateTime(timeAutoStop.time)
    return Duration(currentTime, autoStopTime)
  }

  /**
   * Only the exact lowercase status "stopped" counts.
   */
  fun isStopped(): Boolean {
    return status == "stopped"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(type)
    out.writeInt(id)
    out.writeString(customer)
    out.writeSerializable(timeStart)
    out.writeSerializable(timeStop)
    out.writeString(status)
    // Each nullable cost is written as a 0 or 1 flag, followed by the int only when it is present.
    // createFromParcel mirrors this for all three costs in the same order.
    if (cost == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(cost)
    }

    if (sessionCost == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(sessionCost)
    }

    if (transactionCost == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeInt(transactionCost)
    }

    // details goes last, so its fields follow the session's own fields, and createFromParcel reads
    // it at that same point.
    details.writeToParcel(out, i)
  }

  companion object {
    const val PARKING_SESSION_NOTIFICATION_ID = 4411

    const val DRIVING_AGAIN_NOTIFICATION_RANGE = 1000

    @JvmField
    val CREATOR: Parcelable.Creator<Parking4411Session> = object :
      Parcelable.Creator<Parking4411Session> {
      override fun createFromParcel(parcel: Parcel): Parking4411Session {
        return Parking4411Session(
          parcel.readString()!!,
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readSerializable() as Date,
          parcel.readSerializable() as Date?,
          parcel.readString()!!,
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          parcelableCreator<Parking4411SessionDetails>().createFromParcel(parcel)
        )
      }

      override fun newArray(i: Int): Array<Parking4411Session?> {
        return arrayOfNulls(i)
      }
    }
  }
}
