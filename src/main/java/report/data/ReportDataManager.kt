package report.data

import android.content.Context
import app.avgspeed.AvgSpeedCheckDataService
import app.calvino.PoliceHotspotWorker
import app.solvotix.SolvotixLambda
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.ReportActionInvoker
import report.data.ForceUpdateForCountryAction
import app.datamanager.ReportsSyncWorker
import data.roadworks.RoadWorksDataService
import app.location.cache.CountrySettings
import app.singleton.SingletonHolder
import trafficjam.TrafficJamService
import java.util.Collections
import java.util.HashSet

class ReportDataManager(val context: Context) {

    /**
     * Singleton built through the ReportDataManager(context) constructor reference.
     */
    companion object INSTANCE : SingletonHolder<ReportDataManager>(::ReportDataManager)

    val database = DbReportsDatabase.getInstance(context)

    // Put together a set of DataServices that can receive data updates
    val dataServices = Collections.synchronizedSet(HashSet<ReportDataService>())

    /**
     * Services are created on first use, not when the manager is built.
     */
    val reportStatsService by lazy(ReportActionInvoker(this, 6) as () -> ReportsSyncWorker)

    val speedCheckService by lazy(SolvotixLambda(this, 5) as () -> AvgSpeedCheckDataService)

    val incidentService by lazy { RoadWorksDataService.FACTORY.getInstance(context) }

    val trafficJamService by lazy { TrafficJamService(context) }


    // List of reports
    lateinit var reports: List<BaseReport>

    // Boolean if initialized
    var initialized: Boolean = false
        private set

    /**
     * Registers the data services and starts their updates, once per process, while the app's base
     * service runs. The average speed checks go last: their start downloads in the calling thread.
     */
    @Synchronized
    fun startUpdating() {
        if (initialized) return
        initialized = true
        listOf(reportStatsService, incidentService, trafficJamService, PoliceHotspotWorker.getInstance(context), speedCheckService)
            .forEach { dataServices.add(it); it.startUpdating() }
    }


    fun forceUpdateForCountry(country: Int) {

        // Goes through all dataservices and calls processReport for all of them on the IO dispatcher.
        synchronized(dataServices) {
            // Iterating a synchronized set needs its lock held, which the enclosing block
            // provides. The lock covers only the launching, not the work inside each coroutine.
            for (dataService in dataServices) {
                CoroutineLauncher.launch(Dispatchers.IO) {
                    dataService.processReport(country)
                }
            }
            // Nothing here waits for the IO jobs above, so this may run before they finish.
            CoroutineLauncher.launch(Dispatchers.Main, ForceUpdateForCountryAction(2, null) as suspend CoroutineScope.() -> Unit)
        }
    }

    // The queries the app makes of the report data, each run by its compiled body.
    suspend fun getSpeedTrapsForCountry(country: Int) = GetSpeedTrapsForCountryContinuation(this, country).run()

    suspend fun getTrafficJamsForCountry(country: Int) = GetTrafficJamsForCountryContinuation(this, country).run()

    suspend fun getReportsInGeoHashes(geoHashes: Collection<GeoHash>) = GetReportsInGeoHashesContinuation(geoHashes, this).run()

    suspend fun getAvgSpeedCheckById(avgSpeedCheckId: String) = GetAvgSpeedCheckByIdContinuation(this, avgSpeedCheckId).run()

    // SUM over no rows is null: no jams is 0 m.
    suspend fun getTrafficJamLengthForCountry(country: Int) = GetTrafficJamLengthForCountryContinuation(this, country).run() ?: 0

    suspend fun getGalbeZoCountForCountry(country: Int) = GetGalbeZoCountForCountryContinuation(this, country).run()

    /** Clears the stored reports in the background; callers don't wait for it. */
    fun reset() {
        CoroutineLauncher.launch(Dispatchers.IO) { resetAndStopUpdatingData(this@ReportDataManager) }
    }

    fun forceUpdateForDefaultCountry() {
        // Uses whatever CountrySettings.country holds at the time of the call.
        forceUpdateForCountry(CountrySettings.country)
    }
}
