/*
 * Parcelable data model for one located record. Gson fills it from JSON, with hmp_direction mapped
 * by SerializedName. writeToParcel and CREATOR must keep the same field order and the same 0/1
 * markers, or every later field reads shifted. isBeforeDate checks whether the end falls at least
 * one whole day after the start. matches filters records by search terms.
 */
package nl.talririx.features.pribetra.models.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import app.util.startOfDay

data class PribeTra(
  val id: String,
  val latitude: Double,
  val longitude: Double,
  val start: String,
  val end: String,
  val direction: String?,
  val road: String,
  val municipal: String,
  val updates: Int,
  val reported: Int,
  val hmp: Double?,
  @SerializedName("hmp_direction")
  val hmpDirection: Int?,
  val bunker: Boolean = false,
  val hotspot: Boolean = false
) : Parcelable {

  // Variables
  companion object {
    /**
     * 24-hour hour:minute pattern.
     */
    const val DATE_FORMAT = "HH:mm"

    @Suppress("unused")
    @JvmField
    val CREATOR = object : Parcelable.Creator<PribeTra> {
      override fun createFromParcel(parcel: Parcel): PribeTra {
        return with(parcel) {
          // Reads fields in exactly the order writeToParcel writes them. The !! on the required
          // strings throws if the parcel holds null there. For hmp and hmpDirection, a 0 marker
          // means null; otherwise the value follows. For the flags, any non-zero value is true.
          PribeTra(
            readString()!!, // id
            readDouble(), // latitude
            readDouble(), // longitude
            readString()!!, // start
            readString()!!, // end
            readString(), // direction
            readString()!!, // road
            readString()!!, // municipal
            readInt(), // updates
            readInt(), // reported
            if (readInt() == 0) null else readDouble(), // hmp
            if (readInt() == 0) null else readInt(), // hmpDirection
            if (readInt() == 0) false else true, // bunker
            if (readInt() == 0) false else true // hotspot
          )
        }
      }

      override fun newArray(size: Int): Array<PribeTra?> {
        return arrayOfNulls(size)
      }
    }
  }

  // Equality
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Null, or any object of another class, is never equal.
    if (javaClass != other?.javaClass) return false

    other as PribeTra

    if (id != other.id) return false
    if (latitude != other.latitude) return false
    if (longitude != other.longitude) return false
    if (start != other.start) return false
    if (end != other.end) return false
    if (direction != other.direction) return false
    if (road != other.road) return false
    if (municipal != other.municipal) return false
    if (updates != other.updates) return false
    if (reported != other.reported) return false
    if (hmp != other.hmp) return false
    if (hmpDirection != other.hmpDirection) return false
    if (bunker != other.bunker) return false
    if (hotspot != other.hotspot) return false

    return true
  }

  override fun hashCode(): Int {
    // Combines all fourteen fields that equals compares, so equal records hash alike. Null fields
    // add 0. Booleans use their JVM hash, 1231 for true and 1237 for false.
    var result = id.hashCode()
    result = 31 * result + latitude.hashCode()
    result = 31 * result + longitude.hashCode()
    result = 31 * result + start.hashCode()
    result = 31 * result + end.hashCode()
    result = 31 * result + (direction?.hashCode() ?: 0)
    result = 31 * result + road.hashCode()
    result = 31 * result + municipal.hashCode()
    result = 31 * result + updates
    result = 31 * result + reported
    result = 31 * result + (hmp?.hashCode() ?: 0)
    // The Int is used directly, so a null and a 0 hmpDirection add the same amount, while equals
    // still tells them apart.
    result = 31 * result + (hmpDirection ?: 0)
    result = 31 * result + bunker.hashCode()
    result = 31 * result + hotspot.hashCode()
    return result
  }

  // Logic
  fun isBeforeDate(): Boolean {
    // T and Z are matched as literal characters, so the text is read in the device's default time
    // zone. Text that does not fit the pattern makes parse throw ParseException.
    val sdf = SimpleDateFormat("yyyy-MM-dd\'T\'HH:mm:ss.SSS\'Z\'", Locale.getDefault())
    val startDate = sdf.parse(start)
    val endDate = sdf.parse(end)
    if (startDate != null && endDate != null) {
      val startDateOfDay = startDate.startOfDay()
      val endDateOfDay = endDate.startOfDay()
      // Both dates pass through startOfDay first, and the difference is taken in milliseconds
      // between those results.
      val diff = endDateOfDay.time - startDateOfDay.time
      // if diff is at least a day, we have a match
      return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS) >= 1
    }
    // Reached when either parse returns null.
    return false
  }

  /**
   * The list search (PribeTraListViewModel): every space-separated term must occur in the road,
   * direction or municipality (ignoring case) or equal the hmp; empty text matches everything.
   */
  fun matches(searchText: String): Boolean = searchText.split(" ").filter { it.isNotEmpty() && it != " " }.all { term ->
    road.contains(term, true) || direction?.contains(term, true) == true ||
      municipal.contains(term, true) || hmp.toString().equals(term, true)
  }

  // Parcelable
  override fun describeContents(): Int {
    // 0 means the parcel holds no file descriptors.
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    with(dest) {
      // The write order here is the contract CREATOR reads back, so adding or moving a field needs
      // the same change in both places.
      writeString(id)
      writeDouble(latitude)
      writeDouble(longitude)
      writeString(start)
      writeString(end)
      writeString(direction)
      writeString(road)
      writeString(municipal)
      writeInt(updates)
      writeInt(reported)
      // A 0 marker with no value stands for null. A 1 marker is followed by the double, so the
      // reader knows whether to read it.
      if (hmp == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeDouble(hmp)
      }
      if (hmpDirection == null) {
        writeInt(0)
      } else {
        writeInt(1)
        writeInt(hmpDirection)
      }
      // Booleans are written as 1 or 0 ints.
      writeInt(if (bunker) 1 else 0)
      writeInt(if (hotspot) 1 else 0)
    }
  }
}
