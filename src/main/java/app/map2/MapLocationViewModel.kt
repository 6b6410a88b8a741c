/*
 * Holds the user's map position and a road lookup for it as state flows. updateLocation stores the
 * position and sets the state to Unavailable when there is no position. Otherwise it sets Loading
 * while a background road lookup runs, which ends in Ready or Unknown. A generation counter lets a
 * lookup's result apply only if no later updateLocation came in.
 */
package app.map2

import android.app.Application
import androidx.lifecycle.ViewModel
import app.coroutines.CoroutineLauncher
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import nl.talririx.fmcore.managers.test.TestManager
import nl.talririx.fmcore.models.data.Target
import app.preferences2.AppPreferences
import app.notification.InternalUserChecker
import app.notification.PreferenceKeys
import roadinfo.RoadInfoAsyncLoader
import location.LocationUtil

class MapLocationViewModel @Inject constructor(private val application: Application, prefs : AppPreferences) : ViewModel() {

    private val stateFlow = MutableStateFlow<LocationState>(LocationState.UnavailableState)
    private val latLngFlow = MutableStateFlow<LatLng?>(null)
    /**
     * Incremented on every updateLocation call, null ones included. Each lookup keeps its own
     * value to check whether it is still the newest.
     */
    private val lookupGeneration = AtomicInteger(0)

    val permissionState = prefs.mapShowLegacyDaltaRio.flow
    val settingsState = prefs.mapShowDaltaRio.flow

    /**
     * Returns the mutable flow itself, so callers can write the state as well as read it.
     */
    val stateView: MutableStateFlow<LocationState>
        get() = stateFlow

    val latLngView: MutableStateFlow<LatLng?>
        get() = latLngFlow

    /** The navigation step last spoken, which the map shows as its instruction; none until one is spoken. */
    val speechState = MutableStateFlow(SpeechState())

    /** The map position the user picked, none until one is picked or after it is cleared (ClickHandler kind 3). */
    val selectedTarget = MutableStateFlow<Target?>(null)

    fun selectTarget(target: Target?) {
        selectedTarget.value = target
    }

    /** Set when the trip-logging prompt on the map is tapped (TalveRaActionClickListener kind 2). */
    val clicked = MutableStateFlow(false)

    /** A spoken navigation step (null: nothing spoken). */
    data class SpeechState(val step: Any? = null)

    fun updateLocation(latLng: LatLng?) {
        // A test route is driven only when the preference is on and the user is internal, and only
        // from a known earlier position to a different, non-null one.
        if (PreferenceKeys.testDriveEnabled.get(application) && InternalUserChecker.isInternalUser(application)) {
            latLngFlow.value?.let { old ->
                if (!old.equals(latLng) && latLng != null) {
                    TestManager.driveTestRoute(
                        application,
                        old.latitude,
                        old.longitude,
                        latLng.latitude,
                        latLng.longitude
                    )
                }
            }
        }
        // Stored after the test-route check, because that check needs the old value.
        latLngFlow.value = latLng

        // Taken before the null check, so a null position also invalidates a running lookup. For
        // example, if lookup 3 is pending and null arrives, the counter becomes 4 and lookup 3's
        // result is dropped.
        val request = lookupGeneration.incrementAndGet()
        val location = latLng?.let { LocationUtil.toLocation(it) }
        if (location == null) {
            stateFlow.value = LocationState.UnavailableState
        } else {
            stateFlow.value = LocationState.LoadingState
            // Lookups are not cancelled; a callback writes its result only if no newer position came in.
            CoroutineLauncher.launch(Dispatchers.IO) { RoadInfoAsyncLoader(application, location) { searchResult ->
                if (request == lookupGeneration.get()) {
                    // Ready needs a lookup that did not fail and has a road. Otherwise the state
                    // is Unknown, which still carries the position.
                    stateFlow.value = if (!searchResult.failed && searchResult.road != null) {
                        LocationState.ReadyState(
                            streetName = searchResult.road!!,
                            cityName = searchResult.locationName,
                            location = LatLng(location.latitude, location.longitude)
                        )
                    } else {
                        LocationState.UnknownState(location = LatLng(location.latitude, location.longitude))
                    }
                }
            }.load() }
        }
    }

    sealed class LocationState {
        object UnavailableState : LocationState()
        object LoadingState : LocationState()
        data class ReadyState(
            val streetName : String,
            val cityName : String?,
            val location: LatLng
        ) : LocationState()
        data class UnknownState(
            val location: LatLng
        ) : LocationState()
    }
}
