/*
 * Models a parking session that Room stores as a table row, Gson fills from JSON keys such as
 * time_start, and Android passes around as a Parcelable. A session is built in one of three ways:
 * from the primary constructor, from a SessionAndDetails database relation, or from a Parcel. The
 * details object is left out of the table and comes back through SessionAndDetails. The derived
 * properties measure time against the details' auto-stop moment. writeToParcel and
 * createFromParcel must always handle the fields in the same order.
 */
package nl.talririx.parking.domain.model

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date
import nl.talririx.parking.data.database.session.dao.SessionAndDetails
import org.joda.time.DateTime
import org.joda.time.Duration

@Entity
data class Parking4411Session @JvmOverloads constructor(

  val type: String,
  @PrimaryKey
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

  @Ignore val details: Parking4411SessionDetails? = null

) : Parcelable {
  companion object {

    const val DRIVING_AGAIN_NOTIFICATION_RANGE = 1000
    const val PARKING_SESSION_NOTIFICATION_ID = 4411

    @JvmField
    val CREATOR = object : Parcelable.Creator<Parking4411Session> {
      override fun createFromParcel(parcel: Parcel): Parking4411Session {
        // Reads values in exactly the order writeToParcel writes them. Each nullable number comes
        // after an int flag where 0 means null, so a cost of 250 reads as flag 1 then 250, while a
        // null cost is a single 0.
        return Parking4411Session(
          parcel.readString() !!,
          parcel.readInt(),
          parcel.readString() !!,
          parcel.readSerializable() as Date,
          parcel.readSerializable() as Date?,
          parcel.readString() !!,
          when (parcel.readInt() == 0) {
            true -> null
            else -> parcel.readInt()
          },
          when (parcel.readInt() == 0) {
            true -> null
            else -> parcel.readInt()
          },
          when (parcel.readInt() == 0) {
            true -> null
            else -> parcel.readInt()
          },
          when (parcel.readInt() == 0) {
            // When the flag is 1, the details' own creator reads the rest of the parcel, so
            // details must stay the last value written.
            true -> null
            else -> Parking4411SessionDetails.CREATOR.createFromParcel(parcel)
          }
        )
      }

      override fun newArray(size: Int): Array<Parking4411Session?> {
        return arrayOfNulls(size)
      }
    }
  }

  /**
   * Copies each column of the stored session row and attaches the joined details from the
   * relation.
   */
  constructor(sessionAndDetails: SessionAndDetails) : this(
    sessionAndDetails.session.type,
    sessionAndDetails.session.id,
    sessionAndDetails.session.customer,
    sessionAndDetails.session.timeStart,
    sessionAndDetails.session.timeStop,
    sessionAndDetails.session.status,
    sessionAndDetails.session.cost,
    sessionAndDetails.session.sessionCost,
    sessionAndDetails.session.transactionCost,
    sessionAndDetails.sessionDetails
  )

  /**
   * The flags argument is passed on unchanged to the nested details.
   */
  override fun writeToParcel(parcel: Parcel, i: Int) {
    parcel.writeString(type)
    parcel.writeInt(id)
    parcel.writeString(customer)
    parcel.writeSerializable(timeStart)
    // A null timeStop is written through writeSerializable, and the nullable cast on read turns it
    // back into null.
    parcel.writeSerializable(timeStop)
    parcel.writeString(status)
    // Writes the presence flag before the value; createFromParcel checks for exactly this
    // flag-then-value layout.
    if (cost == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(cost)
    }
    if (sessionCost == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(sessionCost)
    }
    if (transactionCost == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      parcel.writeInt(transactionCost)
    }
    if (details == null) parcel.writeInt(0) else {
      parcel.writeInt(1)
      details.writeToParcel(parcel, i)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Returns a -1 ms duration when there are no details or no auto-stop time. Otherwise it is
   * negative once auto-stop has passed; for example, auto-stop at 10:30 with the clock at 10:00
   * gives 30 minutes.
   */
  val durationLeft: Duration
    get() {
      // Duration between now and max allowed stop time.
      val autoStopTime: DateTime = details?.timeAutoStop?.let { DateTime(it.time) } ?: return Duration(-1L)
      return Duration(DateTime(System.currentTimeMillis()), autoStopTime)
    }

  val maxDuration: Duration
    get() {
      // Uses the same -1 ms result when auto-stop is unknown. For example, a start at 09:00 and
      // auto-stop at 11:00 give two hours.
      val endTime = details?.timeAutoStop?.let { DateTime(it.time) } ?: return Duration(-1L)
      val startTime = DateTime(timeStart.time)
      return Duration(startTime, endTime)
    }

  val isStopped: Boolean
    get() {
      // The comparison is exact and case-sensitive, so "Stopped" or any other status counts as not
      // stopped.
      return this.status == "stopped"
    }

  fun summaryString(): String {
    // Falls back to " - " while the session is still running, so sessionStop holds either a Date
    // or a String.
    val sessionStop = this.timeStop ?: " - "

    val paymentAmount = this.cost
    val durationMinutesElapsed = this.sessionCost
    val durationDependentCost = this.transactionCost
    val sessionDetailsType = this.details?.type
    val sessionDetailsTimeAutoStop  = this.details?.timeAutoStop
    val sessionDetailsLicensePlate  = this.details?.licensePlate
    val sessionDetailsLicensePlateName  = this.details?.licensePlateName
    val sessionDetailsTicketNumber  = this.details?.ticketNumber
    val sessionDetailsPartner  = this.details?.partner
    val sessionDetailsPartnerId  = this.details?.partnerId
    val sessionDetailsDayTicket  = this.details?.dayTicket
    val sessionDetailsFreeSession  = this.details?.freeSession
    val sessionDetailsLocationCode  = this.details?.locationCode
    val sessionDetailsRateinfo  = this.details?.rateInfo

    // trimIndent strips only the shared indentation and keeps the leading "|" characters. Missing
    // details fields print as "null" through the string templates.
    return """
                                                                          
        =================   Parking session summary  ================
        |   ID: ${this.id}
        |   Type: ${this.type}
        |   Customer: ${this.customer}
        |   Started at: ${this.timeStart}
        |   Stopped at: $sessionStop
        |   Status: ${this.status}
        |   Cost: $paymentAmount
        |   Session cost: $durationMinutesElapsed
        |   Transaction cost: $durationDependentCost
        |
        |                  Details
        |   Type: $sessionDetailsType
        |   Auto stops at: $sessionDetailsTimeAutoStop
        |   License plate: $sessionDetailsLicensePlate
        |   License plate name: $sessionDetailsLicensePlateName
        |   Ticket number: $sessionDetailsTicketNumber
        |   Partner: $sessionDetailsPartner
        |   Partner ID: $sessionDetailsPartnerId
        |   Is day ticket? $sessionDetailsDayTicket
        |   Is a free session? $sessionDetailsFreeSession
        |   Location code: $sessionDetailsLocationCode
        |   Rate info: $sessionDetailsRateinfo
        
    """.trimIndent()
  }
}
