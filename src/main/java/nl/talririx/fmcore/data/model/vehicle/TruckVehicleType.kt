/*
 * Lists truck body presets, each pairing a string resource title with a default width, height,
 * length, weight and axle count; OTHER holds zero for all of them. A constant is parcelled as its
 * name alone and restored with valueOf, so the preset values never travel in the parcel.
 */
package nl.talririx.fmcore.data.model.vehicle

import android.os.Parcel
import android.os.Parcelable

import nl.talririx.R

enum class TruckVehicleType private constructor(private val title: Int, private val width: Float, private val height: Float, private val length: Float, private val weight: Float, private val axles: Int) : Parcelable {
    BOX_TRUCK(R.string.boxtruck, 2.55f, 4f, 12f, 40f, 2),
    TRUCK_WITH_TRAILER(R.string.truck_with_trailer, 2.55f, 4f, 16.5f, 40f, 6),
    ARTICULATED_LORRY(R.string.articulated_lorry, 2.55f, 4f, 18.75f, 40f, 6),
    LHV(R.string.lzh, 2.55f, 4f, 25.25f, 60f, 8),
    OTHER(R.string.other, 0f, 0f, 0f, 0f, 0);


    fun getTitle() = title

    fun getWidth() = width

    fun getHeight() = height

    fun getLength() = length

    fun getWeight() = weight

    fun getAxles() = axles

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TruckVehicleType> = object : Parcelable.Creator<TruckVehicleType> {
            override fun createFromParcel(parcel: Parcel): TruckVehicleType? {
                // Throws if the string is missing or names no constant, so renaming a constant
                // breaks reading parcels written with the old name.
                return TruckVehicleType.valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<TruckVehicleType?> {
                return arrayOfNulls(size)
            }
        }
    }
}
