/*
 * Gets one user location and sends it to the view model as a UserLocationEvent. It first waits two
 * seconds and uses the last known location if there is one. Otherwise it subscribes to
 * getLastLocation and drops the subscription once a location arrives or the view model scope ends.
 */
package seldaro

import androidx.lifecycle.viewModelScope
import app.location4.getLastLocation
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import location.LocationUtil
import seldaro.MelsaVikViewModel.MelsaVikEvent.UserLocationEvent

class SingleLocationFetcher(private val viewModel: MelsaVikViewModel) {

    /**
     * Suspends for the wait and while the send waits for a collector.
     */
    suspend fun observeSingleUserLocation() {
        delay(2000)
        val lastLocation = LocationUtil.getLastKnownLocation(viewModel.application)
        if (lastLocation != null) {
            viewModel.events.send(UserLocationEvent(lastLocation))
            return
        }
        // Clears earlier subscriptions so that only this request stays active.
        viewModel.disposables.unsubscribeAll()
        val subscription = getLastLocation().subscribe { location ->
            viewModel.disposables.unsubscribeAll()
            // The callback isn't suspending, so the send is launched on the view model scope.
            viewModel.viewModelScope.launch {
                viewModel.events.send(UserLocationEvent(location))
            }
        }
        viewModel.disposables.addSubscription(subscription)
        // Ties clean-up to the scope's job, which completes when the view model is cleared.
        viewModel.viewModelScope.coroutineContext[Job]?.invokeOnCompletion {
            viewModel.disposables.unsubscribeAll()
        }
    }
}
