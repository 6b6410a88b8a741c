package alerts

import app.geohash2.RelevantGeoHashManager
import nl.talririx.fmcore.data.model.reports.BaseReport

internal class AreaReportsUpdater<T : BaseReport>(
    private val reportsManager: AlertReportsManager<T>,
) {
    /**
     * This method updates the list of reports for the current preloaded geohashes.
     * @return true if the list of relevant reports changed
     */
    suspend fun update(): Boolean {
        // Uses the current value rather than the value that caused the update, so queued updates
        // never load an older area.
        val geoHashesValues = RelevantGeoHashManager.sharedEventFlow.value

        /**
         * Make sure that we always pass base32 representation of the geohashes to the reports
         * repository.
         */
        val geoHashStrings = ArrayList(geoHashesValues.map { it.toBase32() })
        // Processing runs outside the lock, so getReports() is not blocked while reports load.
        val reports = reportsManager.alertReportsRepository.process(geoHashStrings)

        // Clear and addAll share one lock, so readers never see the list empty or half filled.
        return synchronized(reportsManager.relevantReports) {
            // A newer area has been set since these reports were loaded; leave its reports in place.
            if (RelevantGeoHashManager.sharedEventFlow.value != geoHashesValues) return false
            reportsManager.relevantReports.clear()
            reportsManager.relevantReports.addAll(reports)
        }
    }
}
