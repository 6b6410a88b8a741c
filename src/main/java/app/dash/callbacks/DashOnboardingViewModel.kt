/*
 * Holds the state of the dash onboarding flow. At construction it seeds two mutable states from
 * helper lookups, wires the saved autostart, warnings and trip history preferences to flows, and
 * starts a device fetch in viewModelScope. The continuation classes write preferences and save the
 * device through its public properties, while the Java step screen reads the same objects through
 * the @JvmField aliases.
 */
package app.dash.callbacks

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountManager
import app.account.triphistory.TripHistoryDeviceRepository
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.preferences.PreferencesRepository
import app.talvera.TalveRaHelper
import app.torvivia.TripHistoryDeviceStore
import app.util.getWrappedContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import nl.talririx.features.talvera.model.TripHistoryDeviceType

/**
 * The continuation classes read settings, talveRa and application from here, so these stay
 * public.
 */
class DashOnboardingViewModel @Inject constructor(
    val application: Application,
    val settings : PreferencesRepository,
    val talveRa: TripHistoryDeviceRepository
) : ViewModel() {

    val autoStartState: MutableStateFlow<Boolean>
    val parkingEnabledState: MutableStateFlow<Boolean>
    /**
     * Assigned the same object as parkingEnabledState, so a write through either name is seen by
     * both.
     */
    val parkingEnabled: MutableStateFlow<Boolean>
    val autoStart: Flow<Boolean>
    val warnings: Flow<Boolean>
    val deviceTypeFlow: TripDeviceTypeFlow
    /**
     * True when any of the Bluetooth, motion or FM one autostart preferences was set at
     * construction; it is read once and never refreshed.
     */
    val needsDeviceSetup: Boolean
    init {
        val bluetoothAutoStart = AppPrefs.getBooleanPref(application, AppPrefs.autoStartBluetooth)
        val motionAutoStart = PreferenceKeys.motionAutoStart.get(application)
        val fmOneAutoStart = PreferenceKeys.fmOneAutoStart.get(application)

        autoStartState = MutableStateFlow(
            TalveRaHelper.isTalveRaAvailable(context = application)
        )
        // Falls back to false when AccountManager has no user.
        parkingEnabledState = MutableStateFlow(
            AccountManager
                .getInstance(application)
                .user?.isParkingEnabled
                ?: false
        )
        autoStart = settings.dashModeAutostartDisabled.flow
        parkingEnabled = parkingEnabledState
        warnings = settings.dashModeAllWarningsDisabled.flow
        deviceTypeFlow =  TripDeviceTypeFlow(
            flow = settings.useTripHistoryOnDash.flow
        )
        needsDeviceSetup = bluetoothAutoStart || motionAutoStart || fmOneAutoStart

        // The fetch reads only application and talveRa, which are constructor properties, so
        // launching it here does not depend on the fields still to be assigned.
        viewModelScope.launch {
            requestTripSetup()
        }
    }

    /** The flows under the names the Java step screen (DashOnboardingStepContent) reads, in the pager's order. */
    @JvmField val permissionsGranted: StateFlow<Boolean> = autoStartState
    /**
     * These initializers run after the init block, so each alias is the very object the block
     * assigned; moving them above init would read fields that are not yet set.
     */
    @JvmField val bluetoothEnabled: StateFlow<Boolean> = parkingEnabled
    @JvmField val isConnected: Flow<Boolean> = autoStart
    @JvmField val isNewDevice: Boolean = needsDeviceSetup
    @JvmField val isPaired: Flow<Boolean> = warnings
    @JvmField val deviceType: Flow<TripHistoryDeviceType> = deviceTypeFlow

    /**
     * Also called by TalveRaTypeChangedContinuation after a successful save, so the device is
     * fetched again after each type change.
     */
    suspend fun requestTripSetup() {
        TripHistoryDeviceStore.fetchDevice(
            application.getWrappedContext(),
            talveRa
        )
    }

    /**
     * A cold wrapper: each collect subscribes to the upstream preference flow anew and converts
     * each value as it arrives.
     */
    class TripDeviceTypeFlow(
        private val flow: Flow<Boolean>
    ) : Flow<TripHistoryDeviceType> {
        class TripDeviceTypeCollector<T>(
            private val collector: FlowCollector<TripHistoryDeviceType>
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                collector.emit(
                    when (value) {
                        true -> TripHistoryDeviceType.Dash
                        false -> TripHistoryDeviceType.Phone
                    }
                )
            }
        }

        override suspend fun collect(collector: FlowCollector<TripHistoryDeviceType>) {
            flow.collect(TripDeviceTypeCollector<Boolean>(collector))
        }
    }
}
