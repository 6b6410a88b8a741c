/*
 * Fills the menu's badge, title and subtitle state from remote report stats for a country code. It
 * falls back to the zone's local ReportDataManager figures when a remote number is zero or the
 * call returns no data. invoke is the entry point, and the lazy manager and the two IO-dispatched
 * fetch helpers serve both of its branches.
 */
package app.menu

import app.network.safeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.services.report_stats.ReportStatsAPI
import report.data.ReportDataManager

class ObtainReportDataContinuation(private val viewModel: MenuViewModel, private val countryCode: String, private val zoneId : Int) {
    suspend fun invoke() {
        val context = viewModel.application

        // Any result other than a response with data, failures included, takes the fallback branch
        // below.
        when (val result = safeApiCall(0) { ReportStatsAPI.create(context).getReportStats(countryCode) }) {
            is ResultWrapper.Success.ResponseWithData -> {
                val data = result.data
                // A remote value of zero or less counts as missing, so the local zone figure is
                // used instead; the count on the next line follows the same rule.
                viewModel.badgeState.postValue(if (data.trafficJamStats.km > 0) data.trafficJamStats.km else fetchJamLengthKm(manager, zoneId))
                viewModel.titleState.postValue(if (data.galbeZoStats.count > 0) data.galbeZoStats.count else fetchGalbeZoCount(manager, zoneId))

                // Maps the intensity percentage to a colour resource: 80 gives red and 60 gives
                // orange, while values outside 0..100 fall back to green.
                viewModel.subtitleState.postValue(
                    when (data.trafficIntensity.percentage) {
                        in 0..49 -> R.color.fmx_green
                        in 50..74 -> R.color.fmx_orange
                        in 75..100 -> R.color.fmx_red
                        else -> R.color.fmx_green
                    }
                )
            }
            else -> { // error
                ReportDataManager.getInstance(context)
                // With no remote intensity, the subtitle state is posted as null rather than a
                // colour.
                viewModel.subtitleState.postValue(null)
                viewModel.badgeState.postValue(fetchJamLengthKm(manager, zoneId))
                viewModel.titleState.postValue(fetchGalbeZoCount(manager, zoneId))
            }
        }
    }

    /**
     * Created on first use and then reused for the life of this instance.
     */
    private val manager by lazy {
        ReportDataManager.getInstance(viewModel.application)
    }

    /**
     * Reads the zone's jam length on the IO dispatcher, divides it by 1000 and truncates, so 12345
     * becomes 12.
     */
    private suspend fun fetchJamLengthKm(manager: ReportDataManager, zone: Int) =
        withContext(Dispatchers.IO) {
            manager.getTrafficJamLengthForCountry(zone)
        }.toFloat().div(1000).toInt()

    private suspend fun fetchGalbeZoCount(manager: ReportDataManager, zone: Int) =
        withContext(Dispatchers.IO) {
            manager.getGalbeZoCountForCountry(zone)
        }.toInt()
}
