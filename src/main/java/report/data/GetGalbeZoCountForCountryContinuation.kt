/*
 * Counts the rows stored in galbeZoDao for one country.
 */
package report.data

class GetGalbeZoCountForCountryContinuation(private val manager: ReportDataManager, private val country: Int) {
    suspend fun run() = manager.database.galbeZoDao().countByCountry(country)
}
