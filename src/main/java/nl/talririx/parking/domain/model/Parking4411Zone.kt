/*
 * Room entity for a parking zone, keyed by databaseId separately from id; its LatLng outer and
 * inner rings need type converters to be stored.
 */
package nl.talririx.parking.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.android.gms.maps.model.LatLng

@Entity
data class Parking4411Zone(
  @PrimaryKey val databaseId: String,
  val id: String,
  val countryId: Int,
  val partner_id: String,
  val partner_name: String?,
  val partner_zone_code: String,
  val geometry_outer: List<LatLng>,
  val geometry_inner: List<List<LatLng>>,
  var parking4411DatabaseLocationIds: List<String>,
)
