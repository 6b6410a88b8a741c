/*
 * While the scope is active, fetches report stats every ten minutes and sends result.data.users
 * into the users-ahead channel. Failed or data-less results are skipped, and the wait still
 * follows.
 */
package app.dashboard2

import app.network.safeApiCallSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.services.report_stats.ReportStatsAPI
import kotlin.time.Duration.Companion.minutes

internal class ReportStatsPollingJob(private val viewModel: DashboardViewModel?) {

    suspend fun poll(scope: CoroutineScope) {
        while (scope.coroutineContext.isActive) {
            val result = safeApiCallSuspend(0) {
                // The API and country code are rebuilt on every pass, so a changed users-ahead
                // state is used at the next poll.
                val api = ReportStatsAPI.create(viewModel!!.application)
                val countryCode = UserCountries.getCountryCode(viewModel!!.usersAheadState.value)
                api.getReportStats(countryCode)
            }
            if (result is ResultWrapper.Success.ResponseWithData) {
                UsersAheadObservable.usersAhead.send(result.data.users)
            }
            delay(10.minutes)
        }
    }
}
