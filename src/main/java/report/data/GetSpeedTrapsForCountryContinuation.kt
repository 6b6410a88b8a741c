package report.data

import nl.talririx.fmcore.data.api.util.toGalbeZoList

class GetSpeedTrapsForCountryContinuation(private val manager: ReportDataManager, private val country:Int) {
    /**
     * Rows for this country from galbeZoDao, converted to speed traps.
     */
    suspend fun run() = manager.database.galbeZoDao().getByCountry(country).toGalbeZoList()
}
