package report.data

import nl.talririx.fmcore.data.api.util.toTrafficJamList

class GetTrafficJamsForCountryContinuation(private val manager: ReportDataManager, private val country:Int) {
    /**
     * Rows for this country from trafficJamDao, converted to traffic jams.
     */
    suspend fun run() = manager.database.trafficJamDao().findByCountry(country).toTrafficJamList()
}
