package report.data

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ForceUpdateIfNecessaryContinuation(private val manager: ReportDataManager, private val country:Int) {
    suspend fun run() {
        // Check whether any reports are stored for this country.
        var hasReports = withContext(Dispatchers.IO) {
            // Stops at the first table with a row for this country, so the remaining counts are
            // skipped.
            if (manager.database.incidentDao().countIncidentsInCountry(country) > 0) return@withContext true
            if (manager.database.galbeZoDao().countByCountry(country) > 0) return@withContext true
            if (manager.database.trafficJamDao().countByCountry(country) > 0) return@withContext true
            return@withContext false
        }


        // Both services run only when all three counts are zero. Code from here runs on the
        // caller's dispatcher, not IO.
        if (!hasReports) {
            manager.reportStatsService.processReport(country)
            manager.trafficJamService.processReport(country)
        }

        // Only update the average speed checks when none are stored for this country
        if (manager.database.avgSpeedCheckDao().countByCountry(country) == 0) {
            manager.speedCheckService.updateCountry(country)
        }

    }
}
