package trafficjam

import android.content.Context
import app.data.reportversion.ReportVersionEntity
import app.network.safeApiCall
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.fmcore.data.api.TalririxData3Api
import nl.talririx.fmcore.data.api.util.toTrafficJamDtoList
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import report.data.ReportDataService

/**
 * Keeps the traffic jams of a country up to date: fetches the country's report data and replaces
 * its stored jams (report version 3), as ReportDataManager asks when a country has no reports yet.
 */
class TrafficJamService(val context: Context) : ReportDataService(context) {
    private val database = DbReportsDatabase.getInstance(context)

    override val delayMillis: Long get() = TimeUnit.MINUTES.toMillis(3L)
    override val maxRetries: Int get() = 0

    override suspend fun processReport(country: Int) {
        // No data is loaded for country 37, as for the other report services.
        if (country == 37) return
        val result = safeApiCall(0) {
            TalririxData3Api.create(context).getTalririxData3(UserCountries.getCountryCodeForGMP(context, country))
        }
        if (result !is ResultWrapper.Success.ResponseWithData) {
            AppLogger.logError("Traffic jam call failed: ${result.debugMessage()}")
            return
        }
        val jams = withContext(Dispatchers.Default) { result.data.trafficJams.toTrafficJamDtoList(country) }
        withContext(Dispatchers.IO) {
            database.trafficJamDao().updateTrafficJamsForCountry(jams, country)
            database.reportVersionDao().insertReportVersion(ReportVersionEntity(3, country, System.currentTimeMillis()))
        }
    }
}
