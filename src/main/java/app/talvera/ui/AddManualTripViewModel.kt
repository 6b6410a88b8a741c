/*
 * Holds the state of the add-manual-trip dialog and starts saving a trip. Start and end places and
 * times live in LiveData that the dialog observes, with plain vars beside them for the picked
 * times and their set flags; the time pickers write through timeSetListener and dateSetListener.
 * createTrip checks the extra-kilometres text, stores it, then launches CalculateRouteAction in
 * viewModelScope. Outcomes come back as UiState values on routeChannel, read through routeFlow,
 * while user-facing texts go through messageChannel.
 */
package app.talvera.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.location.cache.LocationCache
import java.text.NumberFormat
import java.text.ParsePosition
import kotlinx.coroutines.launch
import nl.talririx.R
import app.triphistory.data.TripRepositoryImpl
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.triphistory.data.model.request.ManualTripRequest
import nl.talririx.triphistory.domain.model.FMTrip
import odometer.repository.DefaultOdometerRepository
import org.joda.time.DateTime

class AddManualTripViewModel @Inject constructor(
    val application: Application,
    val routeCalculator: TripRepositoryImpl,
    val tripRepository: DefaultOdometerRepository,
) : ViewModel() {

    /**
     * Outcomes of a save attempt. Each subclass writes equals, hashCode and toString by hand,
     * comparing all of its fields, as a data class would.
     */
    sealed class UiState {
        /**
         * tripRequest is kept next to the result so the request can be sent again after an
         * overlap.
         */
        class TripState(val trip: Result<FMTrip>, val tripRequest: ManualTripRequest) : UiState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is TripState) return false
                if (trip != other.trip) return false
                if (tripRequest != other.tripRequest) return false
                return true
            }

            override fun hashCode(): Int {
                var result = trip.hashCode()
                result = 31 * result + tripRequest.hashCode()
                return result
            }

            override fun toString(): String {
                return "Trip(trip=$trip, tripRequest=$tripRequest)"
            }
        }

        class RouteCalculationFailedState(val exception: Throwable?) : UiState() {
            constructor() : this(null)

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is RouteCalculationFailedState) return false
                if (exception != other.exception) return false
                return true
            }

            override fun hashCode(): Int {
                // A null exception hashes to 0, since Kotlin's hashCode on a nullable receiver
                // returns 0 for null.
                return exception.hashCode()
            }

            override fun toString(): String {
                return "RouteCalculationFailed(exception=$exception)"
            }
        }

        class OverlapTripState(val trip: Result<FMTrip>) : UiState() {
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is OverlapTripState) return false
                if (trip != other.trip) return false
                return true
            }

            override fun hashCode(): Int {
                return trip.hashCode()
            }

            override fun toString(): String {
                return "OverlapTrip(trip=$trip)"
            }
        }
    }

    val mutableStartDestination = MutableLiveData<Destination>()
    val startDestination: LiveData<Destination> = mutableStartDestination
    val mutableEndDestination = MutableLiveData<Destination>()
    val endDestination: LiveData<Destination> = mutableEndDestination
    var tripType: FMTrip.Type? = null
    var startTimeSet: Boolean = false
    val mutableStartTime = MutableLiveData<DateTime?>()
    val startTimeLive: LiveData<DateTime?> = mutableStartTime
    @JvmField val mutableEndTime = MutableLiveData<DateTime?>()
    val endTimeLive: LiveData<DateTime?> = mutableEndTime
    var endTimeSet: Boolean = false
    var startTime: DateTime? = null

    @JvmField var endTime: DateTime? = null

    /**
     * Buffered, so senders don't suspend until the buffer fills. receiveAsFlow hands each state to
     * only one collector, and a state sent while nobody collects waits in the buffer.
     */
    val routeChannel = Channel<UiState>(Channel.BUFFERED)
    val routeFlow = routeChannel.receiveAsFlow()
    var overlapChecked: Boolean = false

    /**
     * switchId 0 makes the picked hours and minutes shift startTime into mutableStartTime (see
     * TimeSetListener).
     */
    val timeSetListener = TimeSetListener(this, 0)

    val dateSetListener = TimePickerListener(this)

    /** Kilometres the user drove beyond the calculated route; ManualTripRequestBuilder adds them. */
    var extraKilometers: Double = 0.0

    /** Short texts the dialog shows as toasts, each to one collector. */
    val messageChannel = Channel<String>(Channel.BUFFERED)
    val messages = messageChannel.receiveAsFlow()

    /** The trip starts at the last known position, named "current location". */
    fun useCurrentLocation() {
        // With no cached position, the start destination keeps its old value.
        val latLng = LocationCache.getLatLng() ?: return
        mutableStartDestination.value = Destination(
            locationName = application.getString(R.string.current_location),
            destinationLatitude = latLng.latitude,
            destinationLongitude = latLng.longitude,
        )
    }

    /**
     * Starts the route calculation that saves the trip (CalculateRouteAction); the result comes on
     * routeFlow, so no trip is returned here. Extra kilometres in the default locale's number
     * format; a text that is no number gives a message and starts nothing.
     */
    fun createTrip(extraKilometersText: String): FMTrip? {
        // Blank text means no extra distance. Otherwise the whole text must parse: in a
        // comma-decimal default locale "12,5" gives 12.5, while "12km" stops parsing at index 2,
        // short of length 4, so the invalid message is sent and nothing starts.
        val extra = if (extraKilometersText.isBlank()) 0.0 else {
            val position = ParsePosition(0)
            val number = NumberFormat.getInstance().parse(extraKilometersText, position)
            if (number == null || position.index != extraKilometersText.length) {
                // trySend never suspends; when the buffer is full the message is dropped.
                messageChannel.trySend(application.getString(R.string.extra_kilometers_invalid))
                return null
            }
            number.toDouble()
        }
        // Stored before the launch so the value is in place when the action, which is given this
        // view model, runs.
        extraKilometers = extra
        // viewModelScope cancels the calculation if the view model is cleared before it ends.
        viewModelScope.launch { CalculateRouteAction(this@AddManualTripViewModel).run() }
        return null
    }

    /** After a manual trip is saved, the odometer is read again from the server. */
    suspend fun saveTrip() {
        OdometerUpdater(this).updateOdometerValueFromRemote()
    }
}
