/*
 * Bridges app-wide event buses into coroutine flows for a pairing screen, and registers a device
 * serial number with the account through a network call. Bus subscriptions made in init push every
 * device event and every updated serial number into buffered channels, and the public flows read
 * from those channels. onCleared ends those subscriptions. registerDevice saves the serial as
 * unregistered before the call, clears it again when a success or error result comes back, and
 * maps the result to an AccountProStatus.
 */
package app.ble.pairing

import nl.talririx.models.enums.ble.BleDeviceEvent
import android.app.Application
import androidx.lifecycle.ViewModel
import crashlytics.CrashlyticsLogger
import app.eventbus.SubscriptionGroup
import app.featureflags.FeatureAccessChecker
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import logging2.AppLogger
import app.network.safeApiCall
import nl.talririx.features.bledevices.models.enums.AccountProStatus
import nl.talririx.features.bledevices.models.enums.StatusResponses
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDeviceInformationUpdated
import app.notification.PreferenceKeys
import app.parse.SubscriptionSync
import java.net.HttpURLConnection.HTTP_CONFLICT
import javax.inject.Inject

public class AccountPairingViewModel @Inject constructor(
    val application: Application,
    private val bluetoothChecker: FeatureAccessChecker,
) : ViewModel() {
    /**
     * Holds both bus subscriptions from init. unsubscribeAll in onCleared is what detaches them,
     * so any new bus subscription must be added here too.
     */
    private val subscriptions = SubscriptionGroup()

    /**
     * Bus callbacks use trySend, which never suspends. An event that arrives while the buffer is
     * full is dropped rather than blocking the bus.
     */
    val deviceEventChannel = Channel<BleDeviceEvent>(Channel.BUFFERED)

    /**
     * receiveAsFlow hands each element to only one collector, so two collectors would split the
     * events between them instead of each getting every event.
     */
    public val deviceEvents: Flow<BleDeviceEvent> = deviceEventChannel.receiveAsFlow()

    /**
     * Nullable because the bus payload's serialNumber is passed through as it is.
     */
    val serialNumberChannel = Channel<String?>(Channel.BUFFERED)

    public val serialNumberFlow: Flow<String?> = serialNumberChannel.receiveAsFlow()

    init {
        subscriptions.addSubscription(busDeviceEvents.subscribe { deviceEventChannel.trySend(it) })

        subscriptions.addSubscription(busDeviceInformationUpdated.subscribe { serialNumberChannel.trySend(it.serialNumber) })
    }

    public suspend fun registerDevice(serialNumber: String): AccountProStatus {
        // Read before the network call. It is true when Bluetooth feature access is not granted,
        // and it is stored only when the account reports the device as added.
        val shouldPairWithAccount = !bluetoothChecker.isAccessGranted(application)
        // Saved before the call so the serial stays recorded if the call does not complete. The
        // success and error branches remove it again.
        PreferenceKeys.twoUnregisteredSerialNumber.putString(application, serialNumber)

        // There are three outcomes: a success with data, an Error, and any other result. The last
        // one returns FAILED and leaves the saved serial in place.
        return when (val result = safeApiCall(1) { RegisterDeviceCoroutine(this, serialNumber)() }) {
            is ResultWrapper.Success.ResponseWithData -> {
                val message = "[AccountPaired] [FM TWO] Successfully registered device ${result.data}"

                AppLogger.getDefaultLogger()?.info(message)
                // If Crashlytics throws IllegalStateException, the failure goes to AppLogger
                // instead, and the registration status is still returned.
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (ise: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
                }
                // Cleared before the status is checked, so a rejected registration is not kept as
                // pending either.
                PreferenceKeys.twoUnregisteredSerialNumber.remove(application)

                val status = result.data.status

                // Only the exact PRO_ADDED text counts as added. Any other status, for example an
                // empty one, gives FAILED without validating subscriptions.
                if (status != StatusResponses.PRO_ADDED.text) {
                    AccountProStatus.FAILED
                } else {
                    SubscriptionSync.validateSubscriptions(application)
                    PreferenceKeys.newPairedDeviceWithAccount.putBoolean(application, shouldPairWithAccount)
                    AccountProStatus.ADDED
                }
            }
            is ResultWrapper.Error -> {
                val message = "[AccountPaired] [FM TWO] failed to register device ${result.debugMessage()}"

                AppLogger.getDefaultLogger()?.info(message)
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (ise: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
                }

                val resultCode = result.code

                // An HTTP 409 Conflict maps to DEVICE_ALREADY_REGISTERED, while any other code,
                // for example 500, gives FAILED. Both paths drop the saved serial.
                if (resultCode == HTTP_CONFLICT) {
                    PreferenceKeys.twoUnregisteredSerialNumber.remove(application)
                    AccountProStatus.DEVICE_ALREADY_REGISTERED
                } else {
                    PreferenceKeys.twoUnregisteredSerialNumber.remove(application)
                    AccountProStatus.FAILED
                }
            }
            else -> {
                val message = "[AccountPaired] [FM TWO] failed to register device ${result.debugMessage()}"

                AppLogger.getDefaultLogger()?.info(message)
                try {
                    CrashlyticsLogger.getInstance().log(message)
                } catch (ise: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", ise)
                }
                AccountProStatus.FAILED
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the bus callbacks from sending into the channels once this ViewModel is cleared.
        subscriptions.unsubscribeAll()
    }
}
