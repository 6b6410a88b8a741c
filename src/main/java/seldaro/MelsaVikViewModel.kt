/*
 * Bridges MelsaVikManager callbacks to UI events. Each callback launches a coroutine on the view
 * model scope that sends a MelsaVikEvent into a channel, which is exposed as a flow in state. A
 * calculation start is reported only after a three-second wait, and it is skipped if the phone
 * already has a route. Once reported, it arms a fifteen-second failure timer, which a found route
 * cancels. SingleLocationFetcher fills and clears the disposables group from outside.
 */
package seldaro

import android.app.Application
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eventbus.SubscriptionGroup
import app.notification.HmpGrouper
import app.preferences.PreferencesRepository
import app.route2.TalririxRoute
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.models.data.destinations.Destination
import seldaro.MelsaVikViewModel.MelsaVikEvent.DestinationSelectedEvent
import seldaro.MelsaVikViewModel.MelsaVikEvent.RouteFailedEvent
import seldaro.MelsaVikViewModel.MelsaVikEvent.RouteFoundEvent
import seldaro.MelsaVikViewModel.MelsaVikEvent.RouteStartedEvent
import syvanor.MelsaVikManager
import app.route.AppRouteService as RouteService
import javax.inject.Inject

class MelsaVikViewModel @Inject constructor(val application: Application, private val routeRepository: PreferencesRepository) : ViewModel(), MelsaVikManager.MelsaVikListener {

    /**
     * Created with no capacity, so each send suspends until a collector takes the event.
     */
    val events = Channel<MelsaVikEvent>()

    val disposables = SubscriptionGroup()
    /**
     * receiveAsFlow hands each event to only one collector, so several collectors would split the
     * events between them.
     */
    val state = events.receiveAsFlow()

    private var calculationJob: Job? = null
    private var timeoutJob: Job? = null

    sealed class MelsaVikEvent {
        object RouteStartedEvent : MelsaVikEvent()
        object RouteFailedEvent : MelsaVikEvent()
        class UserLocationEvent(val location: Location) : MelsaVikEvent()
        class RouteFoundEvent(val route: TalririxRoute, val viaString: String) : MelsaVikEvent()
        /**
         * name is only a constructor parameter, not a property, so collectors can read only
         * destination.
         */
        class DestinationSelectedEvent(name: String, val destination: Destination) : MelsaVikEvent()
    }

    /** Starts a route suggestion from [location] (as the car screen's alert does); its steps come back to this listener. */
    fun findMelsaVik(location: Location) {
        // A new manager is made for each call, with this view model passed in as its listener.
        MelsaVikManager(application).startMelsaVik(location, this)
    }

    override fun onDestinationFound(name: String, destination: Destination) {
        viewModelScope.launch {
            events.send(DestinationSelectedEvent(name, destination))
        }
    }

    override fun onRouteCalculationStarted() {
        // Cancelling the earlier job restarts the three-second wait when calculation starts again.
        calculationJob?.cancel()
        calculationJob = viewModelScope.launch {
            delay(3000)
            // If the phone already has a current route, neither the start event nor the timeout is
            // sent.
            val phoneHasRoute = RouteService.getInstance(application).getCurrentRoute() != null
            if (phoneHasRoute) return@launch
            events.send(RouteStartedEvent)
            // Launched inside calculationJob, so cancelling calculationJob also cancels this
            // timer. The failure event arrives about 18 seconds after the callback: a 3 s wait
            // plus 15 s.
            timeoutJob = launch {
                delay(15000)
                events.send(RouteFailedEvent)
            }
        }
    }

    override fun onRouteFound(route: TalririxRoute) {
        viewModelScope.launch {
            val phoneHasRoute = RouteService.getInstance(application).getCurrentRoute() != null
            if (phoneHasRoute) return@launch
            // Both jobs are cancelled, so neither a late start event nor the timeout's
            // RouteFailedEvent follows the found route.
            calculationJob?.cancel()
            timeoutJob?.cancel()
            events.send(RouteStartedEvent)
            // Matching HMPs are loaded and named on the Default dispatcher, off the main thread.
            val hmpList = withContext(Dispatchers.Default) {
                val hmps = route!!.loadMatchingHmps(application)
                HmpGrouper.selectHmpNames(hmps)
            }
            // Names are joined with commas, so [A, B] becomes "A, B".
            events.send(RouteFoundEvent(route, hmpList.joinToString(", ")))
        }
    }

    override fun onMelsaVikFailed() {
        viewModelScope.launch {
            events.send(RouteFailedEvent)
        }
    }
}
