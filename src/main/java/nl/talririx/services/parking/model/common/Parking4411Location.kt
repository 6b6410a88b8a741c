/*
 * Describes a parking zone with its position and rate text. It can be turned into an Android
 * Location, a Maps LatLng or the domain-layer zone model, and it can be flattened into a Parcel.
 * writeToParcel and CREATOR.createFromParcel must agree on field order and on the flag-then-value
 * encoding of distance, so a change to one needs the same change to the other.
 */
package nl.talririx.services.parking.model.common

import android.location.Location
import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.maps.model.LatLng

import app.util.GeoUtils

data class Parking4411Location(
  val type: String?,
  val id: Int,
  val code: String,
  val b2c_code: String,
  val partner_id: String?,
  val street_name: String?,
  val description: String?,
  var lat: Double,
  var lng: Double,
  val rate_info: String?,
  val distance: Float?,
  val zone_code: String?
) : Parcelable {

  fun getTitle(): String {
    return b2c_code
  }

  fun getLocation(): Location {
    return GeoUtils.createLocation(lat, lng)
  }

  /**
   * Two zones match when their id values are equal, and every other field, such as position or
   * code, is ignored.
   */
  fun contains(parking4411Location: Parking4411Location): Boolean {
    return id == parking4411Location.id
  }

  /**
   * This zone in the form the parking service starts a session with (it reads the position to
   * find the zone's country); [countryId] is the country the zone lies in.
   */
  fun toParking4411Location(countryId: Int): nl.talririx.parking.domain.model.Parking4411Location =
    nl.talririx.parking.domain.model.Parking4411Location(
      databaseId = id.toString(), type = type, id = id.toString(), countryId = countryId, code = code, b2c_code = b2c_code,
      partner_id = partner_id, partner_name = null, street_name = street_name, description = description, lat = lat, lng = lng,
      rate_info = rate_info, distance = distance, zone_code = zone_code,
    )

  fun toLatLng(): LatLng {
    return LatLng(lat, lng)
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(type)
    out.writeInt(id)
    out.writeString(code)
    out.writeString(b2c_code)
    out.writeString(partner_id)
    out.writeString(street_name)
    out.writeString(description)
    out.writeDouble(lat)
    out.writeDouble(lng)
    out.writeString(rate_info)
    // Because distance is nullable, an int flag comes first: 0 means null and no float follows,
    // while 1 means a float follows. For example, 2.5f is written as 1 and then 2.5.
    if (distance == null) {
      out.writeInt(0)
    } else {
      out.writeInt(1)
      out.writeFloat(distance)
    }
    out.writeString(zone_code)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Parking4411Location> = object :
      Parcelable.Creator<Parking4411Location> {
      // Reads each field in the exact order writeToParcel writes it. code and b2c_code use !!, so
      // this throws if either was written as null.
      override fun createFromParcel(parcel: Parcel): Parking4411Location {
        return Parking4411Location(
          parcel.readString(),
          parcel.readInt(),
          parcel.readString()!!,
          parcel.readString()!!,
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readDouble(),
          parcel.readDouble(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readFloat(),
          parcel.readString()
        )
      }

      override fun newArray(i: Int): Array<Parking4411Location?> {
        return arrayOfNulls(i)
      }
    }
  }
}
