/*
 * Forwards a trip export to the repository's api, renaming start, end, exportType and unit.
 */
package app.triphistory.data

suspend fun TripRepositoryImpl.exportTrips(
    start: String,
    end: String,
    exportType: String,
    unit: String
) = this.api.getExport(from = start, to = end, format = exportType, types = unit)
