/*
 * Deletes all stored incidents, galbeZo entries and traffic jams, one DAO after another.
 */
package report.data

suspend fun resetAndStopUpdatingData(repository: ReportDataManager) {
    repository.database.incidentDao().deleteAllIncidents()
    repository.database.galbeZoDao().deleteAll()
    repository.database.trafficJamDao().deleteAll()
}
