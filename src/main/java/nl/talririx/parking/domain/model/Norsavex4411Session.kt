/*
 * Holds one parking session in three roles: a Room row, an object Gson fills from the JSON keys
 * named in the annotations, and a Parcelable. Room stores the embedded details as extra columns in
 * the same table. The parcel methods must write and read the fields in one shared order.
 */
package nl.talririx.parking.domain.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.util.Date

@Entity
data class Norsavex4411Session(
    val type: String,
    @PrimaryKey val id: Int,
    val customer: String,
    @SerializedName("time_start") val timeStart: Date,
    @SerializedName("cost") val cost: Int?,
    @SerializedName("session_cost") val sessionCost: Int?,
    @SerializedName("transaction_cost") val transactionCost: Int?,
    @Embedded val details: Norsavex4411SessionDetails,
) : Parcelable {
    /**
     * Writes the fields in the order they are declared, then passes the same parcel to details, so
     * the details' bytes always come last.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeInt(id)
        dest.writeString(customer)
        dest.writeSerializable(timeStart)

        // Nullable values are preceded by a 0/1 presence flag
        if (cost == null) {
            // A null is written as a bare 0 with no value after it. For example, cost null and
            // sessionCost 250 write 0, 1, 250.
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cost)
        }

        if (sessionCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(sessionCost)
        }

        if (transactionCost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(transactionCost)
        }

        details.writeToParcel(dest, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Norsavex4411Session> {
        /**
         * Reads back in exactly the order writeToParcel wrote. A second int is read only when the
         * flag is non-zero, so a change on one side alone shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): Norsavex4411Session = Norsavex4411Session(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readSerializable() as Date,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            Norsavex4411SessionDetails.CREATOR.createFromParcel(parcel),
        )

        override fun newArray(size: Int): Array<Norsavex4411Session?> = arrayOfNulls(size)
    }
}
