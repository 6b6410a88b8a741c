/*
 * Maps zones to geohash cells, and the composite key lets each zone have many hashes.
 */
package nl.talririx.parking.domain.model

import androidx.room.Entity

@Entity(primaryKeys = ["zoneDatabaseId", "zoneGeoHash"])
data class Parking4411ZoneGeoHash(
  val zoneDatabaseId: String,
  val countryId: Int,
  val zoneGeoHash: String
)
