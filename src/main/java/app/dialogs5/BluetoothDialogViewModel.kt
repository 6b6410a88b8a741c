/*
 * Produces the state shown by the Bluetooth linking dialog as a `StateFlow` of `AutoStartUIState`.
 * `loadBondedDevices` asks the system adapter for bonded devices and maps the outcome to one of
 * four `State` cases. Each case carries the string resource id for its dialog description. The
 * state stays at the default `NoDevices` until `loadBondedDevices` (or `dismiss`) is first called.
 */
package app.dialogs5

import android.app.Application
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.ViewModel
import app.notification.PreferenceKeys
import app.notification.StringParser
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothDeviceConnected
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothError
import app.dialogs5.BluetoothDialogViewModel.State.BluetoothUnavailable
import app.dialogs5.BluetoothDialogViewModel.State.NoDevices
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.R
import javax.inject.Inject

class BluetoothDialogViewModel @Inject constructor(
    private val application: Application,
) : ViewModel() {
    private var pairedDevices: Set<BluetoothDevice>? = null

    private val _uiState = MutableStateFlow(AutoStartUIState())
    val uiState = _uiState.asStateFlow()

    /**
     * Resolved once at construction; it is null when the system returns no `BluetoothManager` or
     * the device has no adapter.
     */
    private val bluetoothAdapter: BluetoothAdapter? =
        (application.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter

    fun loadBondedDevices() {
        val adapter = bluetoothAdapter
        // A missing adapter, or any adapter state other than `STATE_ON` (including turning on), is
        // shown as `BluetoothUnavailable`.
        if (adapter != null && adapter.state == BluetoothAdapter.STATE_ON) {
            // Reading bonded devices throws `SecurityException` without the Bluetooth connect
            // permission. In that case the state becomes `BluetoothError` and `pairedDevices`
            // keeps its previous value.
            val devices = try {
                adapter.bondedDevices
            } catch (e: SecurityException) {
                setState(BluetoothError)
                return
            }
            pairedDevices = devices
            if (devices.isNullOrEmpty()) {
                setState(NoDevices)
            } else {
                devices.let {
                    if (devices.isEmpty()) {
                        setState(NoDevices)
                    } else {
                        // The linked map is parsed from the stored preference. A missing value
                        // becomes an empty string before parsing.
                        setState(
                            BluetoothDeviceConnected(
                                allDevices = it.toList(),
                                linkedBluetoothDevices = StringParser.parseJsonMap(
                                    PreferenceKeys.LINKED_BLUETOOTH_DEVICES.getString(application, "").orEmpty()
                                ),
                            )
                        )
                    }
                }
            }
        } else {
            setState(BluetoothUnavailable)
        }
    }

    /** Runs once the Bluetooth permissions are granted: leaves the error state by loading the bonded devices again. */
    fun dismiss() = loadBondedDevices()

    /**
     * `copy` keeps any other fields of the UI state. Because `StateFlow` skips equal values,
     * reloading identical devices and links emits nothing new.
     */
    fun setState(newState: State) {
        val nextState = _uiState.value.copy(state = newState)
        _uiState.value = nextState
    }

    /**
     * Defaults to `NoDevices`, so the "no devices" text shows before the first load.
     */
    data class AutoStartUIState(
        val state: State = NoDevices,
    )

    /**
     * `BluetoothError` uses the same description as `BluetoothUnavailable`, so the dialog shows
     * both the same way.
     */
    sealed class State(val descriptionResId: Int) {
        data class BluetoothDeviceConnected(val allDevices: List<BluetoothDevice>, val linkedBluetoothDevices: HashMap<String, String>) : State(descriptionResId = R.string.screen_settings_autostart_description)
        object BluetoothUnavailable : State(descriptionResId = R.string.screen_settings_autostart_description_no_bluetooth)
        object NoDevices : State(descriptionResId = R.string.screen_settings_autostart_description_no_devices)
        object BluetoothError : State(descriptionResId = R.string.screen_settings_autostart_description_no_bluetooth)
    }
}
