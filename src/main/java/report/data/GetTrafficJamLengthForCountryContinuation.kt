package report.data

class GetTrafficJamLengthForCountryContinuation(private val manager: ReportDataManager, private val country:Int) {
    /**
     * Summed over rows in trafficJamDao for this country only.
     */
    suspend fun run() = manager.database.trafficJamDao().sumLengthByCountry(country)
}
