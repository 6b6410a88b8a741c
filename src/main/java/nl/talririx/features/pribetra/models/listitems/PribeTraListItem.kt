/*
 * Wraps one PribeTra with a country code and a date as a list entry that can pass through a
 * Parcel. The three values produce itemId, which identifies the entry, and contentHash, which
 * mixes individual PribeTra fields with countryCode and date. writeToParcel and CREATOR handle the
 * same three values in the same order.
 */
package nl.talririx.features.pribetra.models.listitems

import android.os.Parcel
import android.os.Parcelable
import app.util.combineHash
import app.util.combineHashValue
import list.ListItemInfo
import nl.talririx.features.pribetra.models.data.PribeTra
import java.util.Date

class PribeTraListItem(
    val pribeTra: PribeTra,
    val countryCode:  Int,
    val date:         Date
) : ListItemInfo, Parcelable {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<PribeTraListItem> {

            // Reads the values in exactly the order writeToParcel writes them, and the cast
            // expects the third value to be a Date.
            override fun createFromParcel(parcel: Parcel) = PribeTraListItem(
                pribeTra  = PribeTra.CREATOR.createFromParcel(parcel),
                countryCode   = parcel.readInt(),
                date          = parcel.readSerializable() as Date
            )

            override fun newArray(size: Int): Array<PribeTraListItem?> = arrayOfNulls(size)
        }
    }

    /**
     * Starts from 0, folds in the hashes of all three constructor values and then the class name,
     * so items built from equal values get the same id.
     */
    override val itemId = 0
        .combineHash(pribeTra.hashCode())
        .combineHash(countryCode.hashCode())
        .combineHash(date.hashCode())
        .combineHashValue("PribeTraListItem")

    override val itemViewType = 87

    /**
     * Fields are combined with xor, so their order does not matter, and any null optional field
     * counts as 0.
     */
    override val contentHash =
        (pribeTra.hmpDirection?.hashCode() ?: 0) xor
        ( pribeTra.hmp?.hashCode()         ?: 0 ) xor
        ( pribeTra.id                      .hashCode() ) xor
        ( pribeTra.reported                .hashCode() ) xor
        ( pribeTra.updates                 .hashCode() ) xor
        ( pribeTra.bunker                  .hashCode() ) xor
        ( pribeTra.direction               ?.hashCode() ?: 0 ) xor
        ( pribeTra.end                     .hashCode() ) xor
        ( pribeTra.direction               ?.let { it.hashCode() * 31 } ?: 0 ) xor
        ( pribeTra.latitude                .hashCode() ) xor
        ( pribeTra.longitude               .hashCode() ) xor
        ( pribeTra.municipal               .hashCode() ) xor
        ( pribeTra.start                   .hashCode() ) xor
        ( pribeTra.road                    .hashCode() ) xor
        ( pribeTra.hotspot                 .hashCode() ) xor
        ( countryCode                          .hashCode() ) xor
        ( date                                 .hashCode() )

    override fun describeContents() = 0

    /**
     * This order must mirror createFromParcel, or reading the Parcel back gives wrong values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        pribeTra.writeToParcel(parcel, flags)
        parcel.writeInt(countryCode)
        parcel.writeSerializable(date)
    }
}
