package nl.talririx.parking.domain.navigation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Specifies where the parking flow was started from, which determines the initial map zoom level.
 */
@Serializable
sealed class ParkingEntrySource : Parcelable {
  /**
   * Map zoom to open at; inside-zone and hint entries start at 15.0, a step closer than the 14.5
   * used otherwise.
   */
  abstract val zoomLevel: Double

  /**
   * Fallback source.
   */
  @Serializable
  @Parcelize
  object Default : ParkingEntrySource() {
    override val zoomLevel: Double = 14.5
  }

  @Serializable
  @Parcelize
  object OutsideZone : ParkingEntrySource() {
    override val zoomLevel: Double = 14.5
  }

  @Serializable
  @Parcelize
  object InsideZone : ParkingEntrySource() {
    override val zoomLevel: Double = 15.0
  }

  @Serializable
  @Parcelize
  object FromHint : ParkingEntrySource() {
    override val zoomLevel: Double = 15.0
  }
}
