package app.autostart

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import app.dialogs5.ConfirmationDialogViewModel
import app.featureflags.FeatureAccessChecker
import app.notification.AppPrefs
import app.notification.PreferenceKeys
import app.notification.StringParser
import app.preferences2.PreferenceStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import nl.talririx.R
import org.json.JSONObject
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.views.activities.DeviceActivity
import nl.talririx.services.autostart.AutoStartDetectionService
import text.Analytics

/**
 * The autostart settings: start with a paired FM device, start on movement (pro), start when a
 * Bluetooth device connects, and close automatically. Every change is stored at once and the
 * detection service is started when one of the ways to start is on.
 */
@HiltViewModel
class AutoStartViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    /** Start with a paired FM device: whether it is on, the user is pro, movement start is on, and its texts. */
    data class AutoStartDeviceState(
        val autoStartEnabled: Boolean = false,
        val pro: Boolean = false,
        val movementEnabled: Boolean = false,
        val texts: Triple<String, String, String> = Triple("", "", ""),
    )

    /** Everything off by default (the settings preview's state). */
    data class AutoStartState(
        val autoStartEnabled: Boolean = false,
        val hasProElement: Boolean = false,
        val showPro: Boolean = false,
        val loading: Boolean = false,
        val settings: HashMap<String, String> = HashMap(),
        val settingUI: Boolean = false,
        val hasPro: Boolean = false,
        val locationPermission: Boolean = false,
        val showPermissionRationale: Boolean = false,
        val locationPermissionLoading: Boolean = false,
        val bluetoothPermission: Boolean = false,
        val deviceState: AutoStartDeviceState = AutoStartDeviceState(),
        val bleDevices: List<BleDeviceInformation> = emptyList(),
    ) {
        val isEnabled: Boolean get() = autoStartEnabled
        val hasHardware: Boolean get() = bleDevices.isNotEmpty()
        val texts: Triple<String, String, String> get() = deviceState.texts
    }

    /**
     * The start settings: start with the device, auto close, and the Bluetooth start screen's switch
     * ([enabled]; [available] is the location permission it needs), linked devices, auto-close and
     * active-service switches.
     */
    data class SettingsUiState(
        val autoStartWithDevice: AutoStartState = AutoStartState(),
        val autoCloseAfterFiveMinutes: Boolean = false,
        val autoCloseNotification: Boolean = false,
        @JvmField val enabled: Boolean = false,
        @JvmField val available: Boolean = false,
        val connectedDevices: List<String> = emptyList(),
        val autoClose: Boolean = false,
        val activeServiceEnabled: Boolean = false,
        val showConfirmRemoveDialog: Boolean = false,
    ) {
        val isBluetoothEnabled: Boolean get() = enabled
    }

    /** Start on movement: the sensitivity (0..100), whether the user is pro and whether it is on. */
    data class AutoStartOnMovementUIState(val sensitivity: Int, val hasPro: Boolean, val hasMovement: Boolean) {
        val isEnabled: Boolean get() = hasMovement
        val isAvailable: Boolean get() = hasPro
    }

    data class AutoStartUiState(@JvmField val enabled: Boolean, val available: Boolean, val sensitivity: Int) {
        val isEnabled: Boolean get() = enabled
        val isAvailable: Boolean get() = available
    }

    /** The movement screen's state, as its screen reads it (app.autostart.AutoStartUiState.AutoStartOnMovementState). */
    data class UiState(val movement: AutoStartUiState) : app.autostart.AutoStartUiState.AutoStartOnMovementState(
        movement.enabled, movement.available, movement.sensitivity.toFloat(),
    )

    private val app: Application get() = getApplication()
    @JvmField val application: Application = application

    private val mutableUiState = MutableStateFlow(readSettings())
    @JvmField val uiState: StateFlow<SettingsUiState> = mutableUiState.asStateFlow()

    private val mutableState = MutableStateFlow(UiState(readMovement()))
    @JvmField val state: StateFlow<UiState> = mutableState.asStateFlow()

    /** The Bluetooth start: the switch, the pair dialog and the bonded devices. */
    @JvmField val activeServiceFlow = MutableStateFlow(AppPrefs.getBooleanPref(app, AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE))
    val autoStartActive = MutableStateFlow(AppPrefs.getBooleanPref(app, AppPrefs.AUTO_START_BLUETOOTH))
    val autoCloseState = MutableStateFlow(AppPrefs.getBooleanPref(app, AppPrefs.autoCloseBluetooth))
    val autoStartWithDevice = MutableStateFlow(PreferenceKeys.fmOneAutoStart.getBoolean(app))
    val bluetoothActive = MutableStateFlow(false)
    /** The auto-start detail switch (PreferenceUpdateHandler stores it and reads it back). */
    val autoStartDetail = MutableStateFlow(PreferenceStore.get(app, PreferenceStore.AUTO_START_DETAIL))
    val bluetoothDevices = MutableStateFlow<List<String>>(emptyList())

    private fun hasPro(): Boolean = FeatureAccessChecker().hasPremiumAccess(app)

    private fun readMovement(): AutoStartUiState = AutoStartUiState(
        enabled = PreferenceKeys.motionAutoStart.getBoolean(app),
        available = hasPro(),
        sensitivity = PreferenceKeys.sensitivityAutoStart.getInt(app),
    )

    private fun readSettings(): SettingsUiState {
        val devices = BleDeviceInformation.getDeviceInfosAsList(app)
        val deviceOn = PreferenceKeys.fmOneAutoStart.getBoolean(app)
        val texts = Triple(
            app.getString(R.string.autostart_with_fm_one_title),
            app.getString(R.string.autostart_auto_connect_text),
            app.getString(R.string.autostart_content_text),
        )
        val device = AutoStartDeviceState(deviceOn, hasPro(), PreferenceKeys.motionAutoStart.getBoolean(app), texts)
        val autoStart = AutoStartState(
            autoStartEnabled = deviceOn,
            hasProElement = hasPro(),
            showPro = !hasPro(),
            loading = false,
            settings = HashMap(),
            settingUI = true,
            hasPro = hasPro(),
            locationPermission = hasLocationPermission(),
            showPermissionRationale = false,
            locationPermissionLoading = false,
            bluetoothPermission = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || granted(Manifest.permission.BLUETOOTH_CONNECT),
            deviceState = device,
            bleDevices = devices,
        )
        return SettingsUiState(
            autoStartWithDevice = autoStart,
            autoCloseAfterFiveMinutes = AppPrefs.getBooleanPref(app, AppPrefs.SOUNDOFF_AUTO_CLOSE),
            autoCloseNotification = AppPrefs.getBooleanPref(app, AppPrefs.BTDISCONNECT_NOTIFICATION),
            enabled = AppPrefs.getBooleanPref(app, AppPrefs.AUTO_START_BLUETOOTH),
            available = hasLocationPermission(),
            connectedDevices = StringParser.parseJsonMap(PreferenceKeys.bluetoothPairs.getStringOrDefault(app, "")).values.toList(),
            autoClose = AppPrefs.getBooleanPref(app, AppPrefs.autoCloseBluetooth),
            activeServiceEnabled = AppPrefs.getBooleanPref(app, AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE),
        )
    }

    private fun granted(permission: String) = ContextCompat.checkSelfPermission(app, permission) == PackageManager.PERMISSION_GRANTED

    private fun hasLocationPermission() = granted(Manifest.permission.ACCESS_FINE_LOCATION)

    /** Reads every setting again. */
    fun refresh() {
        mutableUiState.value = readSettings()
        mutableState.value = UiState(readMovement())
        activeServiceFlow.value = AppPrefs.getBooleanPref(app, AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE)
        autoStartActive.value = AppPrefs.getBooleanPref(app, AppPrefs.AUTO_START_BLUETOOTH)
    }

    /** Starts the detection when a way to start is on. */
    fun start() = AutoStartDetectionService.startDetecting(app)

    /** Start with the FM device switched; the dialog explains when it is not possible. */
    fun update(enabled: Boolean, dialogViewModel: ConfirmationDialogViewModel) {
        if (enabled && BleDeviceInformation.getDeviceInfosAsList(app).isEmpty()) {
            showNotAvailableDialog(dialogViewModel)
            return
        }
        PreferenceKeys.fmOneAutoStart.putBoolean(app, enabled)
        Analytics.logEvent(app, "settings_auto_start_action_device_toggle", "value" to enabled.toString())
        if (enabled) start()
        refresh()
    }

    fun onAutoCloseAfterFiveMinutesChanged(enabled: Boolean) {
        AppPrefs.setBooleanPref(app, AppPrefs.SOUNDOFF_AUTO_CLOSE, enabled)
        refresh()
    }

    fun onAutoCloseNotification(enabled: Boolean) {
        AppPrefs.setBooleanPref(app, AppPrefs.BTDISCONNECT_NOTIFICATION, enabled)
        refresh()
    }

    /** The banner for users without an FM device opens the device screen. */
    fun onDeviceBannerClicker() {
        app.startActivity(Intent(app, DeviceActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** Start on movement switched; it needs pro. */
    fun onMotionChanged(enabled: Boolean) {
        if (enabled && !hasPro()) return
        PreferenceKeys.motionAutoStart.putBoolean(app, enabled)
        Analytics.logEvent(app, "settings_auto_start_action_motion_toggle", "value" to enabled.toString())
        if (enabled) start()
        refresh()
    }

    fun onSensitivityChanged(sensitivity: Float) {
        PreferenceKeys.sensitivityAutoStart.putInt(sensitivity.toInt(), app)
        refresh()
    }

    fun onActiveServiceChanged(enabled: Boolean) {
        AppPrefs.setBooleanPref(app, AppPrefs.BLUETOOTH_AUTOSTART_ACTIVE_SERVICE, enabled)
        if (enabled) start()
        refresh()
    }

    fun onAutoStartOnConnectChanged(enabled: Boolean) {
        AppPrefs.setBooleanPref(app, AppPrefs.AUTO_START_BLUETOOTH, enabled)
        Analytics.logEvent(app, "settings_auto_start_action_bluetooth_toggle", "value" to enabled.toString())
        Analytics.logEvent(app, "settings_auto_start_action_toggle_start", "value" to enabled.toString())
        refresh()
        // As the first-commit toggle handler does: the active state is then read from Bluetooth itself.
        autoStartActive.value = app.getSystemService(BluetoothManager::class.java)?.adapter?.isEnabled == true
    }

    fun onOpenPairBluetoothDeviceDialog() {
        loadBondedDevices()
        bluetoothActive.value = true
    }

    fun onClosePairBluetoothDeviceDialog() {
        bluetoothActive.value = false
    }

    /** Links the paired device at [address] for autostart: the stored map (address to name) gains it. */
    @SuppressLint("MissingPermission")
    fun linkDevice(address: String) {
        val name = app.getSystemService(BluetoothManager::class.java)?.adapter?.getRemoteDevice(address)?.name
        storeLinkedDevices { it[address] = name ?: address }
    }

    /** Unlinks the device at [address]; an address that is not linked changes nothing. */
    fun unlinkDevice(address: String) = storeLinkedDevices { it.remove(address) }

    /** An empty map is stored as "", the default the readers use. */
    private fun storeLinkedDevices(change: (HashMap<String, String>) -> Unit) {
        val pairs = StringParser.parseJsonMap(PreferenceKeys.bluetoothPairs.getStringOrDefault(app, ""))
        change(pairs)
        PreferenceKeys.bluetoothPairs.putString(app, if (pairs.isNotEmpty()) JSONObject(pairs as Map<*, *>).toString() else "")
        refresh()
    }

    /** The addresses of the Bluetooth devices paired with the phone. */
    @SuppressLint("MissingPermission")
    fun loadBondedDevices() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !granted(Manifest.permission.BLUETOOTH_CONNECT)) return
        val adapter = app.getSystemService(BluetoothManager::class.java)?.adapter ?: return
        bluetoothDevices.value = adapter.bondedDevices?.map { it.address } ?: emptyList()
    }

    /**
     * True when location (and, for movement, activity recognition) may be used; otherwise asks
     * [activity] for them and answers false.
     */
    fun enableAutostartIfPermissionsAreGiven(activity: Activity?, dialogViewModel: ConfirmationDialogViewModel): Boolean {
        val needed = buildList {
            add(Manifest.permission.ACCESS_FINE_LOCATION)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) add(Manifest.permission.ACTIVITY_RECOGNITION)
        }.filterNot { granted(it) }
        if (needed.isEmpty()) return true
        if (activity == null) {
            showNotAvailableDialog(dialogViewModel)
        } else {
            ActivityCompat.requestPermissions(activity, needed.toTypedArray(), PERMISSION_REQUEST)
        }
        return false
    }

    fun requestPermission(activity: Activity?, dialogViewModel: ConfirmationDialogViewModel): Boolean =
        enableAutostartIfPermissionsAreGiven(activity, dialogViewModel)

    fun startPermissionCheck(dialogViewModel: ConfirmationDialogViewModel) = onResumeCheck(dialogViewModel)

    fun onLocationPermissionResult(granted: Boolean, dialogViewModel: ConfirmationDialogViewModel) {
        if (granted) {
            start()
            refresh()
        } else {
            showNotAvailableDialog(dialogViewModel)
        }
    }

    /** Back on the screen: a permission taken away turns the starts that need it off. */
    fun onResumeCheck(dialogViewModel: ConfirmationDialogViewModel) {
        if (!hasLocationPermission() && PreferenceKeys.motionAutoStart.getBoolean(app)) {
            PreferenceKeys.motionAutoStart.putBoolean(app, false)
            showNotAvailableDialog(dialogViewModel)
        }
        refresh()
    }

    /** Explains that autostart needs the location permission. */
    fun showNotAvailableDialog(dialogViewModel: ConfirmationDialogViewModel) {
        dialogViewModel.showResourceDialog(R.string.autostart_title_location_permission, R.string.autostart_description_location_permission)
    }

    private companion object {
        const val PERMISSION_REQUEST = 5311
    }
}

/** The movement start screen. */
class AutoStartUiState {
    /** The sensitivity (0..100) as the slider holds it, and the text shown under the slider. */
    open class AutoStartOnMovementState(
        val isEnabled: Boolean,
        val isAvailable: Boolean,
        val sensitivity: Float,
        val sensitivityLabel: String = sensitivity.toInt().toString(),
    )
}
