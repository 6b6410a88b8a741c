package report.data

class GetTrafficJamLengthForCountryContinuation(private val manager: ReportDataManager, private val country:Int) {
    /**
     * Summed over rows in policeHotspotDao for this country only.
     */
    suspend fun run() = manager.database.policeHotspotDao().sumLengthByCountry(country)
}
