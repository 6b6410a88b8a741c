/*
 * Holds the smiley's state for the UI and switches it between PARKING and NO_PARKING from parking
 * data. updateParkingState is the one place that derives that state. It runs when the smiley
 * picture has loaded, when the app's background status changes, when a 4411 parking update arrives
 * and whenever the parking notification state emits. A SpeedMonitor callback mirrors the current
 * state into pendingState, and a warning-level subscription keeps warningLevel current. init
 * starts the ticker and all subscriptions, and onCleared stops and releases them.
 */
package smiley

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.eventbus.SubscriptionGroup
import app.notification.SmileyPictureLoader
import app.parking.notification.ParkingNotificationManager
import warning.dataWarningStateBus
import di.WarningLevel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import nl.talririx.fmcore.models.eventbuses.InBackgroundBus
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.parking.domain.bus.bus4411Update
import speed.SpeedMonitor
import javax.inject.Inject

class SmileyViewModel @Inject constructor(application: Application) : ViewModel() {

    internal var parkingUpdate: Parking4411Update? = null

    private val disposables = SubscriptionGroup()

    var hasWaved = false

    private val smileyState = MutableStateFlow(SmileyState.DEFAULT)

    val smileyStateFlow = smileyState

    internal val pendingState = MutableStateFlow<SmileyState?>(null)
    val pendingStateFlow = pendingState

    /**
     * The custom smiley picture just chosen (cropped and stored), shown until the picture is
     * deleted; null while there is none.
     */
    val pendingImage = MutableStateFlow<Bitmap?>(null)

    /**
     * The lazy value is read right away, so the manager is fetched during construction and this
     * field holds its state flow.
     */
    val parkingStatusStateFlow = lazy {
        ParkingNotificationManager.getInstance(application)
    }.value.state

    private val ticker = SpeedMonitor(10) {
        // Copies whatever state is current into pendingState, including WAKE_UP or WAVE set from
        // outside.
        pendingState.value = smileyState.value
    }

    var warningLevel = WarningLevel.NO_WARNING

    init {
        ticker.start()
        disposables.addSubscription(dataWarningStateBus.subscribe { level -> warningLevel = level })
        SmileyPictureLoader.loadSmileyPicture(application.applicationContext) {
            updateParkingState()
        }
        disposables.addSubscription(InBackgroundBus.busInBackgroundChanged().subscribe { updateParkingState() })
        disposables.addSubscription(bus4411Update.subscribe { update ->
            parkingUpdate = update
            updateParkingState()
        })

        // Updates the smiley whenever the parking status changes.
        viewModelScope.launch {
            parkingStatusStateFlow.collect {
                updateParkingState()
            }
        }
    }

    fun setState(state: SmileyState) {
        smileyState.value = state
    }

    fun updateParkingState() {
        // A null parkingUpdate counts as outside a zone. Either condition alone gives PARKING; for
        // example, outside a zone but with StartParking still shows PARKING.
        val isInParkingZone = parkingUpdate?.isInParkingZone == true
        val isStartParking = parkingStatusStateFlow.value == ParkingNotificationManager.ParkingNotificationState.StartParking
        val updatedState = if (isInParkingZone || isStartParking) {
            SmileyState.PARKING
        } else {
            SmileyState.NO_PARKING
        }
        setState(updatedState)
    }

    override fun onCleared() {
        super.onCleared()
        ticker.stop()
        disposables.unsubscribeAll()
    }
}
