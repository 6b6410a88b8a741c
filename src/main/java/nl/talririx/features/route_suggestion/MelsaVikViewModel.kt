/*
 * Turns the callbacks of a route-suggestion manager into actions on a channel, which the screen
 * collects through actionFlow. calculateRoute starts the manager with this object as its listener,
 * and getRouteSuggestions sends the cached location when the preference is on. Two jobs pace the
 * screen: a started notice after 3 s, then a failure 15 s later unless a found route cancels both.
 * While a car session exists, started and found steps are dropped.
 */
package nl.talririx.features.route_suggestion

import android.app.Application
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.PreferencesRepository
import session.CarSessionStore
import javax.inject.Inject
import nl.talririx.fmcore.models.data.destinations.Destination
import syvanor.MelsaVikManager
import syvanor.MelsaVikManager.MelsaVikListener
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.eventbus.SubscriptionGroup
import app.notification.HmpGrouper
import app.route2.TalririxRoute as CalculatedRoute

class MelsaVikViewModel @Inject constructor(
  val application: Application,
  val routeSource: PreferencesRepository
) : ViewModel(), MelsaVikListener {

  /**
   * Each onRouteCalculationStarted cancels and replaces this job, so only the latest start can
   * post its notice.
   */
  private var calculationJob: Job? = null
  private var suggestionJob: Job? = null

  val routeCache = SubscriptionGroup()

  sealed class MelsaVikAction {
    class DestinationFoundAction(val name: String) : MelsaVikAction()
    object CalculationStartedAction : MelsaVikAction()
    class LocationChangedAction(val location: Location?) : MelsaVikAction()
    object MelsaVikFailedAction : MelsaVikAction()
    class RouteFoundAction(val route: CalculatedRoute, val destinationNames: String?) : MelsaVikAction()
  }

  /**
   * A Channel() with no capacity argument is a rendezvous channel: each send suspends until the
   * collector takes the action, so actions arrive in the order they were sent. receiveAsFlow hands
   * each action to only one collector.
   */
  private val actionChannel = Channel<MelsaVikAction>()

  val actionFlow: Flow<MelsaVikAction> = actionChannel.receiveAsFlow()

  /** Starts a route suggestion from [location]; its steps come back to this listener. */
  fun calculateRoute(location: Location?) {
    // With a null location, no suggestion is started and no action is sent.
    location?.let { MelsaVikManager(application).startMelsaVik(it, this) }
  }

  /**
   * With route suggestions switched on, hands the last known location to the screen, which starts
   * a suggestion from it (LocationChangedAction).
   */
  suspend fun getRouteSuggestions() {
    if (!routeSource.melsaVikEnabled.read()) return
    actionChannel.send(MelsaVikAction.LocationChangedAction(app.location.cache.LocationCache.lastLocation))
  }

  override fun onDestinationFound(name: String, destination: Destination) {
    viewModelScope.launch {
      actionChannel.send(MelsaVikAction.DestinationFoundAction(name))
    }
  }

  override fun onRouteCalculationStarted() {
    calculationJob?.cancel()
    calculationJob = viewModelScope.launch {
      delay(3000)

      // The car check runs after the delay, so a session that opens during those 3 s still
      // suppresses the notice.
      val isCarConnected = CarSessionStore.getInstance(application).currentSession() != null
      if (isCarConnected) {
        return@launch
      }

      actionChannel.send(MelsaVikAction.CalculationStartedAction)

      // Report a failure when no route has been found in time
      suggestionJob = launch {
        delay(15000)
        actionChannel.send(MelsaVikAction.MelsaVikFailedAction)
      }
    }
  }

  override fun onRouteFound(route: CalculatedRoute) {
    viewModelScope.launch {
      val isCarConnected = CarSessionStore.getInstance(application).currentSession() != null
      if (isCarConnected) {
        return@launch
      }

      route?.let {
        // Both timers are cancelled before any send, so no late failure can follow a found route.
        calculationJob?.cancel()
        suggestionJob?.cancel()
        actionChannel.send(MelsaVikAction.CalculationStartedAction)

        // The matched names are joined with ", ". An empty match list gives an empty string, not
        // null.
        val destinationNames = HmpGrouper.selectHmpNames(route.loadMatchingHmps(application)).joinToString(", ")
        actionChannel.send(
          MelsaVikAction.RouteFoundAction(
            route,
            destinationNames
          )
        )
      }
    }
  }

  override fun onMelsaVikFailed() {
    viewModelScope.launch {
      actionChannel.send(MelsaVikAction.MelsaVikFailedAction)
    }
  }
}
