/*
 * Relays device events and device-information updates from two event buses into flows for the UI,
 * and registers a device with the account. The init block subscribes to both buses and pushes each
 * value into its own buffered channel, and onCleared clears the bag holding those subscriptions.
 * registerDevice stores the device name, calls the registration API, logs the outcome and maps the
 * result to an AccountProStatus. It refreshes the pro subscription when the device was added.
 */
package nl.talririx.features.bledevices.views.fragments.pairing

import android.app.Application
import androidx.lifecycle.ViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import legacy.ProStatusRepositoryLegacy
import util.DimensionUtils
import app.network.safeApiCall
import nl.talririx.features.bledevices.models.data.Status
import nl.talririx.features.bledevices.models.enums.AccountProStatus
import nl.talririx.features.bledevices.models.enums.StatusResponses
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDeviceInformationUpdated
import reactive.DisposableBag
import repositories.ProStatusRepository
import settings.AppSettings
import subscription.ProSubscriptionUpdater
import javax.inject.Inject

class TalririxDevicePairingProDeviceViewModel @Inject constructor(
    private val application: Application,
    pairingRepository: ProStatusRepositoryLegacy
) : ViewModel() {

    /**
     * The legacy repository is stored under the ProStatusRepository type, which requires it to be
     * a ProStatusRepository.
     */
    private val pairingRepository: ProStatusRepository = pairingRepository

    private val disposables = DisposableBag()

    /**
     * trySend from the bus callbacks never suspends, so once the buffer is full further values are
     * dropped. receiveAsFlow hands each value to only one collector.
     */
    private val eventChannel = Channel<Any?>(Channel.BUFFERED)
    val eventFlow = eventChannel.receiveAsFlow()
    private val statusChannel = Channel<Any?>(Channel.BUFFERED)
    val statusFlow = statusChannel.receiveAsFlow()

    init {
        disposables.add(
            busDeviceEvents.subscribe { deviceEvent ->
                this.eventChannel.trySend(deviceEvent)
            }
        )
        disposables.add(
            busDeviceInformationUpdated.subscribe { deviceInformation ->
                this.statusChannel.trySend(deviceInformation.serialNumber)
            }
        )
    }

    // Registers the device with the account and reports the resulting pro status.
    suspend fun registerDevice(deviceName: String): AccountProStatus {
        // Read before the request so the ADDED branch can record whether an eligible navigation
        // app is missing.
        val hasEligibleNavigationApp = pairingRepository.getProNavigationAppInstalled(application)
        AppSettings.pairedDeviceName.putString(application, deviceName)

        // The result is a ResultWrapper whose subtype selects the branch below.
        val result = safeApiCall(1) {
            FmDpmApi.registerDeviceRequest(
                deviceName = deviceName
            )
        }

        // Only a Success.ResponseWithData result leaves this when; every other result returns from
        // inside it.
        when (result) {
            is ResultWrapper.Success.ResponseWithData -> {
                DimensionUtils.getLogger()?.info("[AccountPaired] [FM TWO] Successfully registered device ${result.data}")
                // An IllegalStateException from Crashlytics is caught and logged, so a logging
                // failure cannot abort registration.
                try {
                    FirebaseCrashlytics.getInstance().log("[AccountPaired] [FM TWO] Successfully registered device ${result.data}")
                } catch (e: IllegalStateException) {
                    DimensionUtils.logError("Exception logging to firebase crashlytics")
                }
            }

            is ResultWrapper.Error -> {
                DimensionUtils.getLogger()?.info("[AccountPaired] [FM TWO] failed to register device $result")
                try {
                    FirebaseCrashlytics.getInstance()
                        .log("[AccountPaired] [FM TWO] failed to register device $result")
                } catch (e: IllegalStateException) {
                    DimensionUtils.logError("Exception logging to firebase crashlytics")
                }
                // The stored name is removed when the request fails. Code 409 then maps to
                // DEVICE_ALREADY_REGISTERED, and any other code, for example 500, maps to FAILED.
                AppSettings.pairedDeviceName.remove(application)

                // 409: the device is already registered
                return if (result.code == 409) {
                    AccountProStatus.DEVICE_ALREADY_REGISTERED
                } else {
                    return AccountProStatus.FAILED
                }
            }

            else -> {
                DimensionUtils.getLogger()?.info("[AccountPaired] [FM TWO] failed to register device $result")
                try {
                    FirebaseCrashlytics.getInstance()
                        .log("[AccountPaired] [FM TWO] failed to register device $result")
                } catch (e: IllegalStateException) {
                    DimensionUtils.logError("Exception logging to firebase crashlytics")
                }

                return AccountProStatus.FAILED
            }
        }
        AppSettings.pairedDeviceName.remove(application)

        // Reached only after the success branch, so the wrapper cast matches; the response data
        // must be a Status or this cast throws.
        val status = (result as ResultWrapper.Success.ResponseWithData).data as Status
        // Only a status text equal to PRO_ADDED's text counts as added. In that case the pro
        // subscription is refreshed and navigationAppMissing is stored as true when no eligible
        // navigation app was found. Any other text yields FAILED.
        return if (status.status == StatusResponses.PRO_ADDED.text) {
            ProSubscriptionUpdater.update(application)
            AppSettings.navigationAppMissing.putBoolean(application, hasEligibleNavigationApp.not())
            AccountProStatus.ADDED
        } else {
            AccountProStatus.FAILED
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the bag that holds both bus subscriptions.
        disposables.clear()
    }
}
