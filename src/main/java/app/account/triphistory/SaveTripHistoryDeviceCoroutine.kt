/*
 * Wraps a single call that posts the given UseDash flag through the repository's trip history
 * service and returns that call's response.
 */
package app.account.triphistory

import nl.talririx.models.data.account.dash.UseDash

internal class SaveTripHistoryDeviceCoroutine(
    private val repository: DefaultAccountRepository,
    private val dash: UseDash,
) {
    suspend operator fun invoke() = repository.tripHistoryService.postTripHistory(dash)
}
