/*
 * Turns the device-event bus into a flow for the pairing error screen. Each bus event launches a
 * coroutine in viewModelScope that sends it into eventChannel, and eventFlow exposes that channel.
 * The bus subscription is held in subscriptionGroup and dropped in onCleared.
 */
package app.ble.pairing

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.eventbuses.busDeviceEvents
import app.eventbus.SubscriptionGroup

class TalririxDevicePairingErrorViewModel(application: Application) :
  AndroidViewModel(application) {

    val subscriptionGroup = SubscriptionGroup()

    /**
     * Buffering lets events queue while nothing collects, and receiveAsFlow hands each event to
     * only one collector.
     */
    val eventChannel: Channel<BleDeviceEvent> = Channel(Channel.BUFFERED)
    val eventFlow: Flow<BleDeviceEvent> = eventChannel.receiveAsFlow()

    init {
        // Forward every device event from the bus into the event channel
        subscriptionGroup.addSubscription(
          busDeviceEvents
            .subscribe { pairingEvent ->
                viewModelScope.launch(block = SendPairingErrorEventCoroutine(this, pairingEvent))
            }
        )
    }

    override fun onCleared() {
        super.onCleared()
        subscriptionGroup.unsubscribeAll()
    }
}
