/*
 * Describes a vehicle entry keyed by vehicleId. Room flattens the embedded vehicle and optional
 * norsavex objects into columns of this row, and Gson fills them from nested JSON objects. When it
 * parcels, it calls the children's own writeToParcel and createFromParcel inline on the same
 * Parcel. Each child therefore occupies a fixed stretch of the stream, and both directions must
 * visit the fields in exactly the same order.
 */
package nl.talririx.parking.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.room.Embedded
import androidx.room.Entity

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Room sets an embedded object to null when all of its columns are null, so a stored norsavex with
 * a null startDate reads back as a null anprNorsavex.
 */
@Entity(primaryKeys = ["vehicleId"])
data class Parking4411LicensePlateNewDto(
    @SerializedName("vehicle_id")
    val vehicleId: String,
    @Embedded
    val vehicle: Parking4411LicensePlateVehicleDto,
    val name: String?,
    @SerializedName("company_car")
    val isCompanyCar: Boolean,
    @SerializedName("last_used")
    val lastUsed: Date?,
    @Embedded
    @SerializedName("anpr_norsavex")
    val anprNorsavex: Parking4411LicensePlateNorsavexDto?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(vehicleId)
        // No presence flag is written here, because vehicle is non-null and always writes its two
        // strings.
        vehicle.writeToParcel(parcel, flags)
        parcel.writeString(name)
        parcel.writeInt(if (isCompanyCar) 1 else 0)
        parcel.writeSerializable(lastUsed)
        // A 0/1 flag marks a missing anprNorsavex. The reader checks this flag before reading the
        // norsavex fields, so a null value writes nothing after the 0.
        if (anprNorsavex == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            anprNorsavex.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Parking4411LicensePlateNewDto> {
        override fun createFromParcel(parcel: Parcel): Parking4411LicensePlateNewDto {
            // Reading mirrors writing: first vehicleId, then the two vehicle strings, name, the
            // flag Int, the Date, and the optional norsavex.
            return Parking4411LicensePlateNewDto(
                parcel.readString()!!,
                Parking4411LicensePlateVehicleDto.createFromParcel(parcel),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readSerializable() as Date?,
                if (parcel.readInt() == 0) null else Parking4411LicensePlateNorsavexDto.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Parking4411LicensePlateNewDto?> {
            return arrayOfNulls(size)
        }
    }

}
