/*
 * Packs a company record, its contact details and its connection options into an Android Parcel,
 * and rebuilds the record from one. Writing and reading follow one fixed field order: id,
 * connected flag, name, picture, contact info's four strings, then an option count followed by
 * each option. The nested types write themselves inline, with no type marker, so the outer reader
 * calls their Parcel constructors directly at the matching position.
 */
package landeto.cits.sdk.core.model.data

import android.os.Parcel
import android.os.Parcelable

data class BMCompany(
    val companyId: String,
    val connected: Boolean,
    val name: String,
    val picture: String,
    val contactInfo: ContactInfo,
    val connectionOptions: List<ConnectionOption>
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them, because a mismatch would
     * shift every later value; each !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        ContactInfo(parcel),
        parcel.readInt().let { size ->
            val list = ArrayList<ConnectionOption>(size)
            repeat(size) { list.add(ConnectionOption(parcel)) }
            list
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        // Booleans are written as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (connected) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(picture)
        // Written inline, which matches the ContactInfo(parcel) call in the reading constructor.
        contactInfo.writeToParcel(parcel, flags)
        parcel.writeInt(connectionOptions.size)
        connectionOptions.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BMCompany> {
        override fun createFromParcel(parcel: Parcel): BMCompany = BMCompany(parcel)
        override fun newArray(size: Int): Array<BMCompany?> = arrayOfNulls(size)
    }

    data class ContactInfo(
        val telephone: String,
        val address: String,
        val city: String,
        val postalCode: String,
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(telephone)
            parcel.writeString(address)
            parcel.writeString(city)
            parcel.writeString(postalCode)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ContactInfo> {
            override fun createFromParcel(parcel: Parcel): ContactInfo = ContactInfo(parcel)
            override fun newArray(size: Int): Array<ContactInfo?> = arrayOfNulls(size)
        }
    }

    data class ConnectionOption(
        val type: String,
        val required: Boolean
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(type)
            parcel.writeInt(if (required) 1 else 0)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<ConnectionOption> {
            override fun createFromParcel(parcel: Parcel): ConnectionOption = ConnectionOption(parcel)
            override fun newArray(size: Int): Array<ConnectionOption?> = arrayOfNulls(size)
        }
    }
}
