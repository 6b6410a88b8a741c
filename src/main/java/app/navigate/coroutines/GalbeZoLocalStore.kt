package app.navigate.coroutines

import android.content.Context
import app.commute.CommuteInformation
import app.commute.db.GalbeZoDao
import geocoding.GeocodingSearch
import app.commute.CommuteTimeProvider as CommuteRepository
import java.util.Calendar
import javax.inject.Inject

class GalbeZoLocalStore @Inject constructor(val context: Context,
                                              val galbeZoDao: GalbeZoDao,
                                              private val galbeZoRepository: GeocodingSearch,
                                              // injected but not used here
                                              commuteRepository: CommuteRepository) {
    suspend fun loadSpeedTrapsForCountry(countryId: String) =
            galbeZoRepository.searchDestinations(countryId)


    // Compares only weekday and time of day: both dates are moved to week 1 and must lie within 90 minutes
    suspend fun hasNearbyGalbeZo(commuteInformation: CommuteInformation) =
            galbeZoDao.dao.get().any {
                // Setting WEEK_OF_YEAR changes the stored entry's startDate in place (a copy read for
                // this check only); the caller's commute date is copied first and stays as it is.
                it.startLocationGroup == commuteInformation.startLocationGroup && it.startDate.get(Calendar.DAY_OF_WEEK) == commuteInformation.startDate.get(Calendar.DAY_OF_WEEK) &&
                        run {
                            it.startDate.set(Calendar.WEEK_OF_YEAR, 1)
                            val commuteDate = (commuteInformation.startDate.clone() as Calendar).apply { set(Calendar.WEEK_OF_YEAR, 1) }
                            commuteDate in
                                    (it.startDate.clone() as Calendar).apply { add(Calendar.MINUTE, -90) }..
                                    (it.startDate.clone() as Calendar).apply { add(Calendar.MINUTE, 90) }
                        }
            }

    /**
     * The cutoff is now minus two weeks at the current time of day. Only entries strictly before
     * it are removed.
     */
    suspend fun deleteOutdatedSpeedTraps() {
        val twoWeeksConfiguration = Calendar.getInstance().apply {
            add(Calendar.WEEK_OF_YEAR, -2)
        }

        // All rows are read, then the old ones are deleted in one call. If none match, delete gets
        // an empty argument list.
        galbeZoDao.dao.delete(*galbeZoDao.dao.get().filter {
            it.startDate.before(twoWeeksConfiguration)
        }.toTypedArray())
    }
}
