/*
 * Handles the reply of a Parse cloud function that returns statistics. The result's string form is
 * parsed as StatisticsData JSON and synced locally. The AccountActionCallback then gets RESULT_OK,
 * or ERROR_OTHER on a parsing failure or server error.
 */
package app.statistics

import android.content.Context
import app.callbacks8.AccountActionCallback
import app.location.cache.CountrySettings
import app.trips.warnings.TripStatisticsManager
import com.google.gson.Gson
import com.parse.FunctionCallback
import com.parse.ParseException
import logging2.AppLogger
import nl.talririx.fmcore.models.data.statistics.StatisticsData
import nl.talririx.models.enums.AccountActionResult

/**
 * Callback used when fetching statistics from the server
 */
class FetchStatisticsCallback(
    private val context: Context,
    private val callback: AccountActionCallback,
    private val trackResult: Boolean
) : FunctionCallback<Any> {

    override fun done(parseObj: Any?, exception: ParseException?) {
        if (exception == null) {
            try {
                // Relies on the returned object's toString yielding JSON that Gson can map to
                // StatisticsData.
                val statisticsData = Gson().fromJson(parseObj.toString(), StatisticsData::class.java)
                TripStatisticsManager.syncStatistics(context, statisticsData)
                callback.onResult(AccountActionResult.RESULT_OK)
            } catch (e: Exception) {
                AppLogger.reportException("[TripStatistics] Exception while parsing statistics data: $e", e)
                callback.onResult(AccountActionResult.ERROR_OTHER)
            }
        } else {
            // Server errors go to ParseErrorHandler, which may log the user out when the session
            // is invalid.
            ParseErrorHandler.logParseError(context, exception, "fetchStatistics")
            callback.onResult(AccountActionResult.ERROR_OTHER)
        }
        // Runs whatever the fetch outcome: it records the current country and, when a country code
        // is known, the province.
        if (trackResult) {
            TripStatisticsManager.addCountryVisited(CountrySettings.country, context)
            CountrySettings.countryCode?.let {  TripStatisticsManager.addProvinceVisited(context, it) }
        }
    }

}
