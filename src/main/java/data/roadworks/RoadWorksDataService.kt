/*
 * Fetches road works for a country from the road works API and stores them as incidents,
 * overriding the base report service's delay to one hour and its retries to zero.
 * updateDataForCountry runs on the IO dispatcher and calls the API through safeApiCall. On a
 * success that carries data, it converts the JSON, replaces that country's incidents and records a
 * report version timestamp, then publishes the update time on a companion StateFlow. Every failure
 * path returns false.
 */
package data.roadworks

import android.content.Context
import com.google.gson.JsonArray
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import app.data.reportversion.ReportVersionEntity
import app.network.safeApiCall
import app.singleton.SingletonHolder
import logging2.AppLogger
import nl.talririx.fmcore.data.api.RoadWorksApi
import nl.talririx.fmcore.data.api.util.toIncidentDtoList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import report.data.ReportDataService

class RoadWorksDataService(val context: Context): ReportDataService(context) {
    private val database = DbReportsDatabase.getInstance(context)

    override val delayMillis: Long get() = TimeUnit.HOURS.toMillis(1L) //Update every hour
    override val maxRetries: Int get() = 0 //No retries

    override suspend fun processReport(country: Int) { updateDataForCountry(country) }

    private suspend fun saveRoadWorksToDatabase(roadWorks: JsonArray?, countryCode:Int) {
        val entries = withContext(Dispatchers.Default) { roadWorks.toIncidentDtoList(countryCode, null, 1) }
        withContext(Dispatchers.IO) {
            // Incidents are replaced before the version row is written, so the stored timestamp is
            // only written after the new data is in place.
            database.incidentDao().replaceAllIncidents(entries, countryCode)
            database.reportVersionDao().insertReportVersion(
                ReportVersionEntity(
                    4,
                    countryCode,
                    System.currentTimeMillis()
                )
            )
        }
    }

    companion object {
        /**
         * Starts at -1 and stays there until the first successful update; as a companion field it
         * is shared by every instance.
         */
        private val lastUpdateFlow = MutableStateFlow<Long?>(-1L)
        val lastUpdateFlowAlias = lastUpdateFlow

        val FACTORY = RoadWorksServiceFactory(::RoadWorksDataService)

    }

    suspend fun updateDataForCountry(countryId: Int): Boolean = withContext(Dispatchers.IO) {

        // Country id 37 is rejected before any network call and reported as not updated.
        if (countryId == 37) return@withContext false

        try {

            val result = safeApiCall(0) {
                RoadWorksApi.create(context).getRoadWorks(UserCountries.getCountryCodeForGMP(context, countryId))
            }

            // Any other result, including a success without data, falls through to be logged as a
            // failure.
            if (result is ResultWrapper.Success.ResponseWithData) {
                saveRoadWorksToDatabase(result.data, countryId)
                lastUpdateFlow.value = System.currentTimeMillis()
                return@withContext true
            }

            AppLogger.logError("RoadWorks call failed: ${result.debugMessage()}")
            return@withContext false

        } catch (ce: CancellationException) {
            // Throws again if this coroutine itself was cancelled
            coroutineContext.ensureActive()
            // A cancellation that did not come from this coroutine, for example one thrown inside
            // the call, ends as a plain failure without logging.
            return@withContext false
        } catch (e: Exception) {
            AppLogger.logError("Exception while updating roadworks: $e")
            return@withContext false
        }
    }

    class RoadWorksServiceFactory(creator: (Context) -> RoadWorksDataService) : SingletonHolder<RoadWorksDataService>(creator)
}
