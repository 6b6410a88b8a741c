/*
 * Fetches police hotspot data for one country and stores it in the reports database, skipping the
 * fetch when tracking or the hotspot preference is off or the stored version is from today.
 * processReport simply forwards to updateDataForCountry, and instances come from the companion's
 * SingletonHolder. After each successful save, the companion's shared StateFlow is set to the
 * current time so observers can react.
 */
package app.calvino

import android.content.Context
import app.core.AppPrefs
import app.network.safeApiCall
import app.services.ServiceLocator
import app.singleton.SingletonHolder
import app.util.isSameDay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.api.PoliceHotspotApi
import nl.talririx.fmcore.data.api.util.saveToDatabase
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import report.data.ReportDataService
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Retrieves Police data
 */
class PoliceHotspotWorker(val context: Context) : ReportDataService(context) {

    override suspend fun processReport(countryId: Int) { updateDataForCountry(countryId) }

    companion object : SingletonHolder<PoliceHotspotWorker>(::PoliceHotspotWorker) {
        /**
         * Starts at -1, a value no real save time takes, so observers can tell that no save has
         * happened yet in this process; it lives in the companion, so every instance shares it.
         */
        private val mutableLastUpdated = MutableStateFlow(-1L)
        val lastUpdated: StateFlow<Long> = mutableLastUpdated
    }

    private val database = DbReportsDatabase.Provider2.getInstance(context)


    /**
     * 5 minutes is 300000 ms, which is what delayMillis reports to ReportDataService.
     */
    private val refreshIntervalMillis = TimeUnit.MINUTES.toMillis(5)
    override val maxRetries: Int get() = 0
    override val delayMillis: Long get() = refreshIntervalMillis

    /**
     * Fetches the police hotspots for the country and stores them, unless they were already updated today.
     */
    suspend fun updateDataForCountry(countryId: Int): Boolean {
        withContext(Dispatchers.IO) {
            // Each early return leaves only the withContext block; the function still reaches its
            // final return.
            if (!ServiceLocator.isTrackingEnabled()) return@withContext
            ServiceLocator.notifier
            if (!AppPrefs.fmProHotspotsEnabled.get(context)) return@withContext

            val version = database.reportVersionDao().getVersion(6, countryId)
            val lastVersionTime: Long? = version
            val today = Date()
            // A null version means nothing is stored yet, so the fetch goes ahead; a version
            // stamped earlier today stops it, while one from yesterday lets it run.
            if (lastVersionTime != null && isSameDay(Date(lastVersionTime), today)) return@withContext

            val response = safeApiCall(0) {
                val api = PoliceHotspotApi.create(context)
                api.getCalviNo()
            }

            // Only a success that carries data is saved; every other ResultWrapper outcome is just
            // logged, and lastUpdated changes only after saveToDatabase has returned.
            if (response is ResultWrapper.Success.ResponseWithData) {
                response.data.saveToDatabase(database, countryId)
                mutableLastUpdated.value = System.currentTimeMillis()
            } else {
                AppLogger.e("[PoliceHotspotDataService] Police Hotspots call failed: ${response.debugMessage()}")
            }
        }
        return false
    }
}
