package nl.talririx.parking.domain.navigation

import kotlinx.serialization.Serializable

/**
 * Navigation routes for the parking history.
 */
@Serializable
object ParkingHistoryDestinations {
  @Serializable
  object List

  /**
   * Route to a single history entry, identified by its id.
   */
  @Serializable
  data class Details(val id: String)
}
