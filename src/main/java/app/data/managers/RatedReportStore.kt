/*
 * Records which reports already carry a rating, using the DAO taken from the rated-report
 * database. isUnrated treats a report as unrated when no stored entry has its id.
 */
package app.data.managers

import app.dao.RatedItemDao
import java.time.LocalDateTime
import nl.talririx.fmcore.data.databases.rateable.RatedReportDatabase
import nl.talririx.fmcore.data.model.reports.BaseReport

class RatedReportStore {

    // Holds the rated item DAO
    val dependency: Any

    constructor(ratedReportDatabase: RatedReportDatabase) {
        dependency = ratedReportDatabase.ratedReportDao()
    }

    /**
     * Ratings passed to the in-country delete expire after 30 days and those passed to the other
     * delete after one day, both measured from the current time.
     */
    suspend fun purgeOldRatings() {
        val deleteAfter = LocalDateTime.now().minusDays(30)
        (dependency as RatedItemDao).deleteOlderThanInCountry(deleteAfter)

        (dependency as RatedItemDao).deleteOlderThanExcludingCountry(LocalDateTime.now().minusDays(1))
    }

    suspend fun isUnrated(report: BaseReport): Boolean {
        return (dependency as RatedItemDao).findById(report.id) == null
    }

}
