/*
 * Holds one recorded event as a Room row keyed by its timestamp string, with position, road,
 * direction and speed details. The country at its coordinates is looked up lazily on a background
 * dispatcher and kept in memory. Two derived flags classify the event by its type string and
 * source.
 */
package nl.talririx.triphistory.domain.model

import android.content.Context
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.country.CountryDetectorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import location.LocationUtil
import app.reports.data.mapper.ReportMapper.parallelTrackSourceIds

@Entity
data class GalbeZoEvent(
    val galbeZoType: String,  // See FMTrip.GalbeZoType
    @PrimaryKey val timestamp: String,
    val location: String?,
    val latitude: Double,
    val longitude: Double,
    val roadName: String?,
    val hectometerPole: Double?,
    val direction: String?,
    val speed: Double?,
    val maxSpeed: Double,
    val stationary: Boolean,
    val trajectory: String?,
    val sourceID: String?
) {

    @Ignore
    private var country: Int? = null

    suspend fun getCountry(context: Context): Int {
        return withContext(Dispatchers.Default) {
            // Reuses the cached country when set; otherwise asks CountryDetectorService once for
            // the event's latitude and longitude.
            country = country ?: CountryDetectorService.getInstance(context).findCountryAt(
                LocationUtil.createLocation(latitude, longitude)
            )
            country!!
        }
    }

    val isAverageSpeedCheck: Boolean
        get() = galbeZoType == FMTrip.GalbeZoType.AVG_SPEED_CHECK.type

    /**
     * True only for average-speed-check events whose sourceID is in parallelTrackSourceIds.
     */
    val isAverageSpeedCheckWithParallelTrack: Boolean
        get() = isAverageSpeedCheck && sourceID in parallelTrackSourceIds
}
