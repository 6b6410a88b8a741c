package app.hotspot

import alerts.ReportProcessor
import alerts2.AlertManagerFM
import android.content.Context
import android.location.Location
import androidx.lifecycle.lifecycleScope
import app.core.ReportMatcher
import app.coroutines.CoroutineLauncher
import app.datamanager.ReportsSyncWorker
import app.location4.primaryLocation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging2.AppLogger
import nl.talririx.fmcore.data.api.util.toTrafficJamList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.model.reports.SignallingSpamFilterImpl
import nl.talririx.fmcore.data.model.reports.TrafficJam

/**
 * Traffic jam warning engine: on each location fix (TrafficJamLocationUpdate) it finds the jam the
 * driver is heading into and tells the alert manager when a jam is announced, entered, switched,
 * left or gone; a change of the report data re-reads the current jam (TrafficJamStateChange).
 */
class TrafficJamTask(val context: Context) : ReportTask<TrafficJam>() {

    val reportActions = AlertManagerFM

    val spamFilter = SignallingSpamFilterImpl()

    val trafficJamDatabase: DbReportsDatabase = DbReportsDatabase.getInstance(context)

    /** Ids of the jams warned for; a jam is announced once. */
    val warnedJamIds = HashSet<String>()

    /** The jam the driver is in or heading into. */
    var currentJam: TrafficJam? = null

    /** Set when the current jam stopped matching once; a second miss in a row lets it go. */
    var exitPending = false

    /** True while the driver is on the current jam's GPS path. */
    var inGpsPath = false

    private val traceProvider = object : ReportProcessor<TrafficJam> {
        override suspend fun process(reports: ArrayList<String>): List<TrafficJam> {
            val dao = trafficJamDatabase.trafficJamDao()
            return dao.findByIds(dao.findReportIdsByGeoHashes(reports)).toTrafficJamList()
        }
    }

    override fun getTraceProvider(): ReportProcessor<TrafficJam> = traceProvider

    @Suppress("UNCHECKED_CAST")
    override fun getPositiveFlow(): Flow<Boolean> =
        TrafficJamBooleanFlow(ReportsSyncWorker.latestReportTimeRef as MutableStateFlow<Long>)

    override fun onStart() {
        super.onStart()
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - TrafficJamTask Start")
        addSubscription(primaryLocation.subscribe(this::onLocationUpdate))
        lifecycleScope.launch {
            getPositiveFlow().collect { TrafficJamStateChange(this@TrafficJamTask).run(it) }
        }
    }

    override fun onStop() {
        super.onStop()
        AppLogger.getDefaultLogger()?.info("SERVICE LIFECYCLE - TrafficJamTask Stop")
        spamFilter.stop()
        unsubscribeToAll()
    }

    private fun onLocationUpdate(location: Location) {
        CoroutineLauncher.launch(Dispatchers.Default) {
            TrafficJamLocationUpdate(this@TrafficJamTask, location).run()
        }
    }

    /**
     * True when the driver, at [location] heading [bearing] on [roadName], is on the jam's path or
     * approaching its start in its direction.
     */
    fun matchesJam(jam: TrafficJam, location: Location, bearing: Float, roadName: String?): Boolean {
        if (jam.isLocationInside(location, roadName ?: "")) return true
        val jamStart = jam.location ?: return false
        return ReportMatcher.isReportRelevant(
            jam, emptyList(), location, bearing, jamStart, jam.bearingBetweenPoint1And2,
            jam.bearingBetweenPoint1And2, null, null, null, roadName, false
        )
    }

    companion object {
        /** A jam added to the loaded ones (the test tools set it; a new route clears it). */
        var extraJam: TrafficJam? = null

        var sharedTrafficJam: TrafficJam?
            get() = extraJam
            set(value) { extraJam = value }

        var sharedState: TrafficJam?
            get() = extraJam
            set(value) { extraJam = value }
    }
}
