/*
 * Returns at once unless UserCountries.isNetherlands accepts the users-ahead state; otherwise
 * sends the cached road info into the users-ahead channel and then cancels the active job.
 */
package app.dashboard2

import nl.talririx.fmcore.data.enums.UserCountries

internal class BusSubscriptionJob(private val viewModel: DashboardViewModel?) {

    suspend fun run() {
        if (!UserCountries.isNetherlands(viewModel!!.usersAheadState.value)) return
        val payload = viewModel!!.cachedRoadInfo.value
        UsersAheadObservable.usersAhead.send(payload)
        viewModel!!.activeJob?.cancel()
    }
}
