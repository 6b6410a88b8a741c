package common.app.data.reports.repository

import android.content.Context
import common.app.data.bus.reports.DisplayUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.api.util.toIncidentList
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmcore.data.model.reports.TrafficJam
import report.data.ReportDataManager

/**
 * The reports of one country as the legacy report screens read them: the stored speed traps,
 * traffic jams, incidents and road works of the report database (ReportDataManager). Each read
 * blocks its caller and posts the lists it read on DisplayUtils' buses.
 */
class ReportRepository(context: Context) {
    private val manager = ReportDataManager.getInstance(context.applicationContext ?: context)

    /** Downloads the country's reports again (the data services of ReportDataManager). */
    fun invalidate(country: Int) = manager.forceUpdateForCountry(country)

    /** The name the favourite-road screen uses for [invalidate]. */
    fun refresh(country: Int) = invalidate(country)

    fun getSpeedTraps(country: Int): List<GalbeZo> =
        runBlocking(Dispatchers.IO) { manager.getSpeedTrapsForCountry(country) }
            .also { DisplayUtils.post(country, it, null, null, null) }

    fun getTrafficJams(country: Int): List<TrafficJam> =
        runBlocking(Dispatchers.IO) { manager.getTrafficJamsForCountry(country) }
            .also { DisplayUtils.post(country, null, it, null, null) }

    /** Every incident of the country but the road works. */
    fun getIncidents(country: Int): List<Incident> =
        storedIncidents(country).filter { it.incidentType != IncidentType.ROADWORKS }
            .also { DisplayUtils.post(country, null, null, it, null) }

    fun getRoadWorks(country: Int): List<Incident> =
        storedIncidents(country).filter { it.incidentType == IncidentType.ROADWORKS }
            .also { DisplayUtils.post(country, null, null, null, it) }

    private fun storedIncidents(country: Int): List<Incident> = runBlocking(Dispatchers.IO) {
        manager.database.incidentDao().getIncidentsByCountry(country).toIncidentList()
    }
}
