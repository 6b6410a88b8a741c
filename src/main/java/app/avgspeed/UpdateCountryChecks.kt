/*
 * Saves a country's checks through the DAO. It then records a report version entry built from the
 * constant 5, the country id and the current time.
 */
package app.avgspeed

import app.data.reportversion.ReportVersionEntity
import avgspeed.storage.AvgSpeedCheckEntity

suspend fun AvgSpeedCheckDataService.updateCountryChecks(countries: List<AvgSpeedCheckEntity>, countryId: Int) {
    reportsDatabase.avgSpeedCheckDao().saveAll(countries, countryId)
    reportsDatabase.reportVersionDao().insertReportVersion(ReportVersionEntity(5, countryId, System.currentTimeMillis()))
}
