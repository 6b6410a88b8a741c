/*
 * Groups a vehicle and a toll gate under one session. Room flattens both into columns of the
 * owning row, and Gson reads the gate from the toll_gate key. Each parcels itself into the shared
 * parcel, vehicle first.
 */
package nl.talririx.parking.domain.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

import androidx.room.Embedded

import com.google.gson.annotations.SerializedName

import nl.talririx.parking.data.model.Parking4411LicensePlateVehicleDto

data class Norsavex4411SessionDetails(
    @Embedded val vehicle: Parking4411LicensePlateVehicleDto,
    @SerializedName("toll_gate") @Embedded val tollGate: Norsavex4411SessionGate,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        vehicle.writeToParcel(parcel, flags)
        tollGate.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Norsavex4411SessionDetails> {
        /**
         * Reads the vehicle before the gate to mirror writeToParcel. The gate's creator comes from
         * parcelableCreator, so the gate class defines its own layout.
         */
        override fun createFromParcel(parcel: Parcel): Norsavex4411SessionDetails {
            return Norsavex4411SessionDetails(
                Parking4411LicensePlateVehicleDto.CREATOR.createFromParcel(parcel),
                parcelableCreator<Norsavex4411SessionGate>().createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Norsavex4411SessionDetails?> {
            return arrayOfNulls(size)
        }
    }
}
