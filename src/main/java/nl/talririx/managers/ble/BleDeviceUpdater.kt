/*
 * Manages firmware updates for the app's BLE devices: it fetches and caches the list of available
 * firmware, picks the newest eligible update for a device type, downloads the firmware file into
 * private storage, and runs the Nordic DFU process on the device. A typical run starts with
 * startFirmwareUpdateForConnectedDevice, which downloads the file, switches the device into DFU
 * mode, scans for it with updateFirmwareForAvailableDfuDevice, and ends in the private
 * startDfuUpdate. Progress and outcomes travel as events on busDfuEvents, and onDfuEvent,
 * subscribed in init, consumes them. On a finish, abort or error it resets isUpdating, emits
 * CONNECTED on busDeviceEvents and records analytics. The class shares lastUpdatingVersion,
 * lastUpdatingReason and talririxDeviceType between these steps, so the setup calls must run
 * before the later events read them.
 */
package nl.talririx.managers.ble

import analytics.trackLogValue
import android.content.Context
import android.net.Uri
import androidx.preference.PreferenceManager
import app.network.ble.RemoteFetchService as IBleFirmwareDataAPI
import app.network.ble.BleDeviceUpdateService2 as IBleFirmwareUpdateAPI
import com.polidea.rxandroidble2.RxBleDevice as ScannedBluetoothDevice
import kotlinx.coroutines.ensureActive
import com.google.gson.Gson
import coroutines.launchOn
import crashlytics.CrashlyticsLogger as CrashLogger
import app.ble.service.DfuProgressReporter as DfuProgressTracker
import kotlinx.coroutines.withContext
import app.core.DateUtils
import interceptors.ProgressInterceptor
import app.interceptor.UserAgentInterceptor as RequestInterceptor
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import app.util.getWrappedContext as getLocalizedContext
import logging.getLogger
import logging.logDebug
import logging.logError
import logging.logFailure
import app.network.CarSessionHolder as HttpClients
import app.network.safeApiCall
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDfuAbortedEvent
import nl.talririx.features.bledevices.models.data.BleDfuDownloadEvent
import nl.talririx.features.bledevices.models.data.BleDfuErrorEvent
import nl.talririx.features.bledevices.models.data.BleDfuEvent
import nl.talririx.features.bledevices.models.data.BleDfuFinishedEvent
import nl.talririx.features.bledevices.models.data.BleDfuInitiatedEvent
import nl.talririx.features.bledevices.models.data.BleDfuStartedEvent
import nl.talririx.features.bledevices.models.data.BleDfuUpdateEvent
import nl.talririx.features.bledevices.models.data.TalririxDevice
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.features.bledevices.models.enums.UpdateReason
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.models.enums.ble.BleDeviceEvent
import nl.talririx.models.enums.ble.BleScanType
import nl.talririx.models.eventbuses.busDeviceEvents
import nl.talririx.models.eventbuses.busDfuEvents
import nl.talririx.services.ble.BleDeviceUpdateService
import no.nordicsemi.android.dfu.DfuServiceController
import no.nordicsemi.android.dfu.DfuServiceInitiator
import no.nordicsemi.android.dfu.DfuServiceListenerHelper
import okhttp3.ResponseBody
import app.prefs.PreferenceValue
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import settings.PREF_FM_ONE_FIRMWARE_VERSION
import settings.PREF_FM_TWO_FIRMWARE_VERSION
import app.singleton.SingletonHolder
import java.io.BufferedInputStream
import toast.ToastManager
import app.ble.BleDeviceHelper
import app.devenv.AppUrlProvider

/**
 * One instance per process, created through the companion's SingletonHolder. Its state therefore
 * describes at most one update at a time.
 */
class BleDeviceUpdater private constructor(val context: Context) {

    /**
     * Set to true only when a DFU-mode device is found in updateFirmwareForAvailableDfuDevice. It
     * is reset by the finish, abort and error events and by scan failures.
     * updateFirmwareForAvailableDfuDevice uses it to refuse a second update.
     */
    var isUpdating: Boolean = false
        private set(value) {
            // Logs to the logger and to Crashlytics only on a real change, so repeated resets to
            // false stay silent. A Crashlytics IllegalStateException is caught so that logging can
            // never stop the state change.
            if (field != value) {
                val message = "$TAG isUpdating state changed: $value"
                val logger = getLogger()
                logger?.info(message)
                try {
                    CrashLogger.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    logFailure("Exception logging to firebase crashlytics", e)
                }
            }
            field = value
        }
    /**
     * Each assignment is mirrored into DfuProgressTracker.latestUpdate, so the registered progress
     * listener reports the same update that this class tracks.
     */
    var lastUpdatingVersion: BleDeviceUpdate? = null
        private set(value) {
            field = value
            DfuProgressTracker.latestUpdate = value
        }
    /**
     * Mirrored into DfuProgressTracker.updateReason for the same reason. UNKNOWN until the first
     * update is started.
     */
    private var lastUpdatingReason: UpdateReason = UpdateReason.UNKNOWN
        set(value) {
            field = value
            DfuProgressTracker.updateReason = value
        }

    // Used to track which device type is currently updating
    private var talririxDeviceType: BleDeviceType? = null

    // Controller of the running DFU process
    private var dfuController: DfuServiceController? = null

    /**
     * Lazy, so the manager is only obtained when the first DFU scan runs.
     */
    private val bleDeviceManager by lazy { BleDeviceManager.getInstance(context) }

    // Fetches the available firmware updates
    internal val bleFirmwareUpdateAPI by lazy {
        // Both APIs use the base URL from the FIRMWARE_UPDATE_BASE_URL setting when one is
        // present, and otherwise the url_firmware_update string. This client parses JSON with Gson
        // and adds the request interceptor.
        Retrofit.Builder()
                .baseUrl(AppUrlProvider.getBaseUrlSetting(context, FIRMWARE_UPDATE_BASE_URL) ?: context.getString(R.string.url_firmware_update))
                .addConverterFactory(GsonConverterFactory.create())
                .client(HttpClients.httpClient.newBuilder().addInterceptor(RequestInterceptor()).build())
                .build()
                .create(IBleFirmwareUpdateAPI::class.java)
    }

    // Remotely downloads the firmware
    val bleFirmwareDataAPI by lazy {
        // Has no converter factory, so calls return the raw response body. The ProgressInterceptor
        // sends each download progress value to onDfuProgress with this instance, which turns it
        // into a BleDfuDownloadEvent.
        Retrofit.Builder()
                .baseUrl(AppUrlProvider.getBaseUrlSetting(context, FIRMWARE_UPDATE_BASE_URL) ?: context.getString(R.string.url_firmware_update))
                .client(
                        HttpClients.httpClient.newBuilder()
                                .addInterceptor(ProgressInterceptor { progress -> onDfuProgress(this, progress) })
                                .build()
                )
                .build()
                .create(IBleFirmwareDataAPI::class.java)
    }

    init {
        // Registering the tracker here, once per singleton, means Nordic DFU progress is reported
        // for every update this instance starts. The bus subscription routes all DFU events,
        // including the ones this class emits itself, to onDfuEvent.
        DfuServiceListenerHelper.registerProgressListener(context, DfuProgressTracker)
        busDfuEvents.subscribe(::onDfuEvent)
    }

    /**
     * The initiated event is only logged. The other events are also tracked in analytics under a
     * name built from the device label and an event suffix. The abort and error events also end
     * the update and report the device as CONNECTED again.
     */
    fun onDfuEvent(bleDfuEvent: BleDfuEvent?) {
        if (bleDfuEvent is BleDfuInitiatedEvent) {
            val logger = getLogger()
            logger?.info("$TAG DFU update was initiated.")
            try {
                CrashLogger.getInstance().log("$TAG DFU update was initiated.")
            } catch (e: IllegalStateException) {
                logFailure("Exception logging to firebase crashlytics", e)
            }
        } else {
            // Derived from the type set in startFirmwareUpdateForConnectedDevice: FM_ONE gives "fm
            // one", and any other non-null type gives "fm two".
            val deviceLabel = talririxDeviceType?.let {
                if (it == BleDeviceType.FM_ONE) "fm one" else "fm two"
            }
            when (bleDfuEvent) {
                is BleDfuStartedEvent -> {
                    val logger = getLogger()
                    logger?.info("$TAG Nordic DFU update has started.")
                    try {
                        CrashLogger.getInstance().log("$TAG Nordic DFU update has started.")
                    } catch (e: IllegalStateException) {
                        logFailure("Exception logging to firebase crashlytics", e)
                    }
                    // Example: an FM_TWO update to version 2.1 started for reason X is tracked as
                    // "fm two_dfu_started", with version "2.1" and reason X's text. When no
                    // version is known, "unknown" is sent.
                    context.trackLogValue("${deviceLabel}_$DFU_STARTED", StringParam("version", lastUpdatingVersion?.version ?: "unknown"), StringParam("reason", lastUpdatingReason.asText))
                }
                is BleDfuAbortedEvent -> {
                    // Scan failures and download failures also arrive here as aborted events, so
                    // this branch is the shared cleanup path for them.
                    logError(getLogger(), "$TAG Nordic DFU update was aborted!", null)
                    isUpdating = false
                    busDeviceEvents.emit(BleDeviceEvent.CONNECTED)
                    context.trackLogValue("${deviceLabel}_$DFU_ABORTED", StringParam("reason", "aborted"), StringParam("version", lastUpdatingVersion?.version ?: "unknown"))
                }
                is BleDfuFinishedEvent -> {
                    val logger = getLogger()
                    logger?.info("$TAG Nordic update finished successfully.")
                    try {
                        CrashLogger.getInstance().log("$TAG Nordic update finished successfully.")
                    } catch (e: IllegalStateException) {
                        logFailure("Exception logging to firebase crashlytics", e)
                    }
                    isUpdating = false
                    busDeviceEvents.emit(BleDeviceEvent.CONNECTED)
                    context.trackLogValue("${deviceLabel}_$DFU_FINISHED", StringParam("version", lastUpdatingVersion?.version ?: "unknown"))

                    // Store the firmware version the device was updated to
                    lastUpdatingVersion?.let { version ->
                        talririxDeviceType?.let { type ->
                            when (type) {
                                BleDeviceType.FM_ONE -> {
                                    // The version is stored as Gson JSON in the preference
                                    // matching the device type, and only when it differs from the
                                    // stored JSON. An unchanged version causes no write.
                                    if (PreferenceManager.getDefaultSharedPreferences(context)
                                                    .getString(PREF_FM_ONE_FIRMWARE_VERSION.key, Gson().toJson(PREF_FM_ONE_FIRMWARE_VERSION.defaultValue)) != Gson().toJson(version)) {
                                        PREF_FM_ONE_FIRMWARE_VERSION.putString(context, Gson().toJson(version))
                                    }
                                }
                                else -> {
                                    if (PreferenceManager.getDefaultSharedPreferences(context)
                                                    .getString(PREF_FM_TWO_FIRMWARE_VERSION.key, Gson().toJson(PREF_FM_TWO_FIRMWARE_VERSION.defaultValue)) != Gson().toJson(version)) {
                                        PREF_FM_TWO_FIRMWARE_VERSION.putString(context, Gson().toJson(version))
                                    }
                                }
                            }
                        }
                    }
                }
                is BleDfuUpdateEvent -> logDebug("$TAG DFU progress update: ${bleDfuEvent.percent}% (part ${bleDfuEvent.currentPart}/${bleDfuEvent.partsTotal})")
                is BleDfuErrorEvent -> {
                    // Tracked under the same aborted name as an abort, told apart by reason
                    // "error" and the errorType parameter.
                    logError(getLogger(), "$TAG Nordic update resulted in an error: ${bleDfuEvent.error}, ${bleDfuEvent.errorType}, ${bleDfuEvent.message}", null)
                    isUpdating = false
                    busDeviceEvents.emit(BleDeviceEvent.CONNECTED)
                    context.trackLogValue("${deviceLabel}_$DFU_ABORTED", StringParam("reason", "error"), StringParam("errorType", bleDfuEvent.errorType.toString()), StringParam("version", lastUpdatingVersion?.version ?: "unknown"))
                }
                else -> {}
            }
        }
    }

    /**
     * Gets the locally stored firmware updates.
     * @return the stored updates, or an empty array if there are none
     */
    fun getFirmwareUpdates(): Array<BleDeviceUpdate> {
        // The cached list is written by checkForFirmwareUpdates as a JSON array of
        // BleDeviceUpdate. Before the first successful fetch, the key is absent and an empty array
        // is returned.
        return if (PREF_FIRMWARE_DATA.contains(context)) {
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                        .getString(PREF_FIRMWARE_DATA.key, Gson().toJson(PREF_FIRMWARE_DATA.defaultValue)), Array<BleDeviceUpdate>::class.java)
        } else {
            emptyArray()
        }
    }

    /**
     * This method checks to see if the specified [deviceType] can update and subsequently returns
     * the [BleDeviceUpdate] if one is available.
     * @param deviceType
     * @param currentFirmwareVersion
     * @return a pair of the latest supported [BleDeviceUpdate] (or null) and whether the specified FM device is
     * up to date; true when no current firmware version is known
     */
    fun getLatestEligibleUpdate(deviceType: FMDeviceVersion, currentFirmwareVersion: String?): Pair<BleDeviceUpdate?, Boolean> {
        // Get a list of updates available for this FM
        val updates = getFirmwareUpdates().toMutableList()

        // Clean updates by removing unsupported versions and other device types
        updates.removeAll { !it.isSupported() }
        // Leaves only the supported updates for this device type. The sort then uses
        // BleDeviceUpdate's natural ordering reversed, so the first element is the one that
        // ordering ranks highest.
        updates.removeAll { it.deviceType != deviceType }

        // Sort updates newest first
        updates.sortWith(reverseOrder())

        // We have firmware information done, check for current firmware version and required data.
        var isUpToDate = true
        // Only the first required update after the sort is checked. Example: with current "1.2"
        // and that update at "1.3", compareVersions returns less than zero and isUpToDate becomes
        // false. With a null current version the check is skipped and true is returned.
        currentFirmwareVersion?.let {
            val requiredUpdate = updates.firstOrNull { u -> u.required }
            isUpToDate = requiredUpdate == null || BleDeviceHelper.compareVersions(it, requiredUpdate.version) >= 0
        }

        // Get the latest eligible update
        val update = updates.firstOrNull { it.isSupported() }

        // Update available.
        return Pair(update, isUpToDate)
    }

    /**
     * Runs on the IO dispatcher and returns at once. Its results reach callers only through the
     * cached preference read by getFirmwareUpdates.
     */
    fun checkForFirmwareUpdates() {
        launchOn(Dispatchers.IO) {

            // Perform request
            val response = safeApiCall(0) {
                // Sends the time of the last successful fetch, formatted as an HTTP date, so the
                // server can reply 304 when nothing changed. Before any fetch, the stored value is
                // the default -1.
                bleFirmwareUpdateAPI.fetchDeviceUpdates(DateUtils.formatHttpDate(PREF_LAST_MODIFIED.getLong(context)))
            }

            // Result
            when {
                // A response with data replaces the cached JSON, written only when it differs from
                // the stored JSON. The last-modified time is then set to the device clock, so the
                // next request sends that moment.
                response is ResultWrapper.Success.ResponseWithData -> {
                    val logger = getLogger()
                    logger?.info("$TAG New firmware data available.")
                    try {
                        CrashLogger.getInstance().log("$TAG New firmware data available.")
                    } catch (e: IllegalStateException) {
                        logFailure("Exception logging to firebase crashlytics", e)
                    }

                    // Save the data for usage now and later
                    val data = response.data
                    if (PreferenceManager.getDefaultSharedPreferences(context)
                                    .getString(PREF_FIRMWARE_DATA.key, Gson().toJson(PREF_FIRMWARE_DATA.defaultValue)) != Gson().toJson(data)) {
                        PREF_FIRMWARE_DATA.putString(context, Gson().toJson(data))
                    }

                    // Save last modified date for fetching these resources
                    PREF_LAST_MODIFIED.putLong(context, System.currentTimeMillis())
                }

                // 304 means the cached list is still current, so neither preference is touched.
                response.getResultCode() == 304 -> {
                    val logger = getLogger()
                    logger?.info("$TAG No newer firmware update available.")
                    try {
                        CrashLogger.getInstance().log("$TAG No newer firmware update available.")
                    } catch (e: IllegalStateException) {
                        logFailure("Exception logging to firebase crashlytics", e)
                    }
                }

                else -> {
                    // Any other result is only logged. The cached list and the last-modified time
                    // keep their old values.
                    logError(getLogger(), "$TAG Error getting firmware update data [${response.debugMessage()}]", null)
                }
            }
        }
    }

    /**
     * Downloads the firmware if needed and, if the download succeeded, puts the [device] in DFU mode
     * and starts the update.
     */
    @Synchronized
    fun startFirmwareUpdateForConnectedDevice(update: BleDeviceUpdate, reason: UpdateReason, device: TalririxDevice, downloadSuccessCallback: (Boolean) -> Unit) {
        // Setting these first gives the initiated event, the analytics and the later DFU events
        // this update's version and reason. @Synchronized guards only this setup, not the
        // coroutine launched below.
        lastUpdatingVersion = update
        lastUpdatingReason = reason

        // Any device that is not a TalririxOne is treated as FM_TWO.
        talririxDeviceType = if (device is TalririxOne) BleDeviceType.FM_ONE else BleDeviceType.FM_TWO

        // Handled by onDfuEvent, which only logs it. The MAC lets listeners match the event to the
        // device.
        busDfuEvents.emit(BleDfuInitiatedEvent(device.macAddress(), lastUpdatingVersion, lastUpdatingReason))

        // Runs the download off the main thread. The caller learns the download outcome only
        // through downloadSuccessCallback.
        launchOn(Dispatchers.IO) {

            // Download the firmware
            if (!downloadFirmwareIfNeeded(update)) {
                // On a failed download the device never enters DFU mode. The aborted event makes
                // onDfuEvent reset the state, emit CONNECTED and track a "dfu_stopped" event.
                downloadSuccessCallback(false)
                busDfuEvents.emit(BleDfuAbortedEvent(device.macAddress(), lastUpdatingVersion, lastUpdatingReason))
                return@launchOn
            }

            // After a successful download, the work switches to Main, puts the device in DFU mode,
            // and suspends for 3000 ms without blocking the thread. Only then does it scan, so the
            // device has time to reappear in DFU mode.
            downloadSuccessCallback(true)

            // Prepare the device.
            withContext(Dispatchers.Main) {

                // Put the device in DFU mode
                device.enableDfuState()

                // Wait three seconds before scanning for the device in DFU mode
                delay(3000)
                val logger = getLogger()
                logger?.info("$TAG Enabled device DFU.")
                try {
                    CrashLogger.getInstance().log("$TAG Enabled device DFU.")
                } catch (e: IllegalStateException) {
                    logFailure("Exception logging to firebase crashlytics", e)
                }

                // Scan for the device in DFU mode and update it
                updateFirmwareForAvailableDfuDevice(update, reason)
            }
        }
    }

    /**
     * Scans for a device in DFU mode and starts the [update] on the first one found.
     * @param update
     */
    @Synchronized
    fun updateFirmwareForAvailableDfuDevice(update: BleDeviceUpdate, reason: UpdateReason) {
        // isUpdating only becomes true once a DFU device is found, so two scans can run at the
        // same time until one of them finds a device.
        if (isUpdating) {
            logError(getLogger(), "$TAG Already updating another device!", null)
            return
        }
        val logger = getLogger()
        logger?.info("$TAG Scanning for DFU devices")
        try {
            CrashLogger.getInstance().log("$TAG Scanning for DFU devices")
        } catch (e: IllegalStateException) {
            logFailure("Exception logging to firebase crashlytics", e)
        }

        // The scanner reports through the callback. Only onDfuResult, onScanError and
        // onScanTimedOut drive the update.
        bleDeviceManager.scanForDFU(object : BleDeviceScanner.Callback {
            override fun onScanResult(scanType: BleScanType, bluetoothDevices: List<BleDeviceScanResult>) {
                // This callback is not used for DFU.
            }

            // Sends an empty MAC because no device was found. The aborted event also reaches
            // onDfuEvent, which repeats the reset and the CONNECTED emission and tracks the abort.
            override fun onScanError(scanType: BleScanType) {
                logError(getLogger(), "$TAG Error while scanning", null)
                isUpdating = false
                busDeviceEvents.emit(BleDeviceEvent.CONNECTED)
                busDfuEvents.emit(BleDfuAbortedEvent("", lastUpdatingVersion, lastUpdatingReason))
            }

            // Unlike onScanError, this does not emit CONNECTED directly. It relies on onDfuEvent
            // handling the aborted event to do so.
            override fun onScanTimedOut(scanType: BleScanType) {
                // Timeout the DFU
                logError(getLogger(), "$TAG Scanning timed out", null)
                isUpdating = false
                busDfuEvents.emit(BleDfuAbortedEvent("", lastUpdatingVersion, lastUpdatingReason))
            }

            // Sets version and reason again so that this path works even when it is called without
            // startFirmwareUpdateForConnectedDevice first.
            override fun onDfuResult(dfuResult: BleDeviceScanResult) {
                // DFU capable device found, start the update
                val resultLogger = getLogger()
                resultLogger?.info("$TAG Found DFU device, starting DFU update")
                try {
                    CrashLogger.getInstance().log("$TAG Found DFU device, starting DFU update")
                } catch (e: IllegalStateException) {
                    logFailure("Exception logging to firebase crashlytics", e)
                }
                isUpdating = true
                lastUpdatingVersion = update
                lastUpdatingReason = reason
                val bluetoothDevice = dfuResult.bluetoothDevice
                // The private startDfuUpdate suspends for downloads, so it is launched on IO
                // instead of running on the scanner's callback thread.
                launchOn(Dispatchers.IO) {
                    startDfuUpdate(bluetoothDevice.macAddress, update)
                }
            }
        })
    }

    /**
     * This method starts the download if needed and then updates the firmware of the [bluetoothDevice]
     * with the specified [update].
     * @param bluetoothDevice
     * @param update is the firmware update
     */
    fun startDfuUpdate(bluetoothDevice: ScannedBluetoothDevice, update: BleDeviceUpdate) {
        // Unlike onDfuResult, this entry point does not set isUpdating, lastUpdatingVersion or
        // lastUpdatingReason. The toast check and the events use whatever values a previous update
        // left behind.
        launchOn(Dispatchers.IO) {
            startDfuUpdate(bluetoothDevice.macAddress, update)
        }
    }

    /**
     * Calls downloadFirmwareIfNeeded again. After startFirmwareUpdateForConnectedDevice the file
     * is normally already present, so the download is skipped.
     */
    private suspend fun startDfuUpdate(macAddress: String, bleDeviceUpdate: BleDeviceUpdate) {
        // Show a toast unless the update was started manually
        if (lastUpdatingReason != UpdateReason.MANUAL) {
            // An update without a device type is announced as FMDeviceVersion.TWO.
            showUpdateToast(bleDeviceUpdate.deviceType ?: FMDeviceVersion.TWO)
        }

        // If needed, first download the firmware
        if (!downloadFirmwareIfNeeded(bleDeviceUpdate)) {
            // Emitted with the real MAC, so onDfuEvent runs the usual abort cleanup and analytics.
            busDfuEvents.emit(BleDfuAbortedEvent(macAddress, lastUpdatingVersion, lastUpdatingReason))
            return
        }

        // Start the update using the Nordic DFU library
        val starter = DfuServiceInitiator(macAddress)
                .setDeviceName(getDeviceName(context))
                .setKeepBond(true)
                .setForceDfu(true)
                .setUnsafeExperimentalButtonlessServiceInSecureDfuEnabled(true)
        // The zip is read from the app's private files directory, under the same fileName that
        // downloadFirmwareIfNeeded writes.
        val fileUri = context.getFileStreamPath(bleDeviceUpdate.fileName)
        starter.setZip(Uri.fromFile(fileUri), fileUri.path)

        // The library runs the transfer in BleDeviceUpdateService. Progress and outcome come back
        // through the listener registered in init.
        dfuController = starter.start(context, BleDeviceUpdateService::class.java)

        // Signal that this device is pending an update
        var pending: MutableSet<String> = PREF_PENDING_DEVICES.getStringSet(context)

        // The MAC is added only after the DFU start call returns. Because the preference holds a
        // set, repeated updates of the same device add no duplicate.
        pending.add(macAddress)

        PREF_PENDING_DEVICES.putStringSet(context, pending)
    }

    /**
     * Returns true when a usable file exists or a new download was saved. It returns false on any
     * download or save failure. Callers abort the update on false.
     */
    private suspend fun downloadFirmwareIfNeeded(firmwareUpdate: BleDeviceUpdate): Boolean {
        // Check if the file is available in private storage
        return if (context.fileList().contains(firmwareUpdate.fileName) && context.getFileStreamPath(firmwareUpdate.fileName).length() > 0) {
            // A file that exists but has length 0 counts as missing and is downloaded again.
            val message = "$TAG Firmware download not needed, already available: ${firmwareUpdate.fileName}"
            val logger = getLogger()
            logger?.info(message)
            try {
                CrashLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                logFailure("Exception logging to firebase crashlytics", e)
            }
            true
        } else {
            val message = "$TAG Downloading new firmware for ${firmwareUpdate.device} ${firmwareUpdate.version}"
            val logger = getLogger()
            logger?.info(message)
            try {
                CrashLogger.getInstance().log(message)
            } catch (e: IllegalStateException) {
                logFailure("Exception logging to firebase crashlytics", e)
            }

            // Saves the downloaded firmware file to private storage
            suspend fun saveFileToPrivateStorage(fileName: String, body: ResponseBody) : Boolean {
                val saveLogger = getLogger()
                saveLogger?.info("$TAG Firmware download succeeded, saving to private storage.")
                try {
                    CrashLogger.getInstance().log("$TAG Firmware download succeeded, saving to private storage.")
                } catch (e: IllegalStateException) {
                    logFailure("Exception logging to firebase crashlytics", e)
                }
                // The streams are declared outside the try so that the finally block can close
                // whichever of them were opened.
                var os: OutputStream? = null
                var iss: InputStream? = null
                // A failure while closing the streams also counts as a failed save
                return try {
                    try {
                        os = context.openFileOutput(fileName, Context.MODE_PRIVATE)
                        iss = BufferedInputStream(body.byteStream())

                        // Copies the body into the private file in 1024-byte chunks, then flushes
                        // and closes both streams before reporting success.
                        iss.copyTo(os, 1024)
                        os.flush()
                        os.close()
                        iss.close()

                        val savedLogger = getLogger()
                        savedLogger?.info("$TAG Firmware successfully saved to private storage.")
                        try {
                            CrashLogger.getInstance().log("$TAG Firmware successfully saved to private storage.")
                        } catch (e: IllegalStateException) {
                            logFailure("Exception logging to firebase crashlytics", e)
                        }
                        true
                    } catch (ex: Exception) {
                        // Rethrows if the coroutine was cancelled, so a cancellation is not turned
                        // into a plain false. Any other exception is logged and yields false.
                        coroutineContext.ensureActive()
                        logError(getLogger(), "$TAG Exception writing DFU file to private storage", ex)
                        false
                    } finally {
                        // Closes the streams again after the explicit close above. This also
                        // covers the case where the copy threw midway.
                        os?.close()
                        iss?.close()
                    }
                } catch (t: Throwable) {
                    // Catches anything thrown by the finally closes, again letting a cancellation
                    // propagate, and reports the save as failed.
                    coroutineContext.ensureActive()
                    false
                }
            }

            // Perform download
            val response = safeApiCall(0) {
                // firmwareUpdate.firmware is passed to fetchUrl. The response body streams through
                // the ProgressInterceptor, which produces the download progress events.
                bleFirmwareDataAPI.fetchUrl(firmwareUpdate.firmware)
            }

            // Save to private storage
            val success = if (response is ResultWrapper.Success.ResponseWithData) {
                // Only a response with a body is saved. Error and empty results are logged and
                // count as a failed download.
                saveFileToPrivateStorage(firmwareUpdate.fileName, response.data)

            } else {
                logError(getLogger(), "$TAG Error downloading firmware: ${response.debugMessage()}", null)
                false
            }
            success
        }
    }

    /**
     * Names the device for the DFU library from the tracked type. FM_TWO uses fm_two, and FM_ONE
     * or a null type uses fm_one.
     */
    private fun getDeviceName(contextLocal: Context): String {
        val stringResource = if (talririxDeviceType == BleDeviceType.FM_TWO) R.string.fm_two else R.string.fm_one
        return contextLocal.getString(stringResource)
    }

    /**
     * The text is built with the wrapped context, with the enum's name inserted into
     * ble_update_toast.
     */
    private fun showUpdateToast(type: FMDeviceVersion) {
        val c = context
        ToastManager
                .getInstance(c)
                .show(
                        ToastManager.ToastMessage(
                                getLocalizedContext(c).getString(R.string.ble_update_toast, "$type"),
                                ToastManager.Duration.LONG
                        )
                )
    }

    /**
     * talririxDeviceType is never cleared, so this reflects the most recently started update,
     * even after it has ended.
     */
    fun isTwoUpdating() = talririxDeviceType == BleDeviceType.FM_TWO

    /**
     * COMPANION OBJECT
     */
    companion object : SingletonHolder<BleDeviceUpdater>(::BleDeviceUpdater) {
        /** A firmware download's progress (CallbackHandler kind 8): reported on the DFU bus, with an empty MAC. */
        @JvmStatic
        fun onDfuProgress(updater: BleDeviceUpdater, progress: Int) {
            // Report the download progress
            busDfuEvents.emit(BleDfuDownloadEvent("", progress, updater.lastUpdatingVersion, updater.lastUpdatingReason))
        }

        /** getLatestEligibleUpdate's filter: whether [update] is for another device type than [deviceType]. */
        fun isDifferentDeviceType(deviceType: FMDeviceVersion, update: BleDeviceUpdate): Boolean = update.deviceType != deviceType


        /**
         * Stores the pending device MACs, the last fetch time (default -1) and the cached firmware
         * JSON (default an empty string) in the default shared preferences.
         */
        private val PREF_PENDING_DEVICES = PreferenceValue("fm_device_pending_update", mutableSetOf<String>())
        private val PREF_LAST_MODIFIED = PreferenceValue("fm_device_update_last_modified", -1L)
        private val PREF_FIRMWARE_DATA = PreferenceValue("fm_device_firmware_data", "")

        /**
         * Suffixes for the analytics event names built in onDfuEvent. Both aborts and errors use
         * "dfu_stopped".
         */
        const val DFU_STARTED = "dfu_started"
        const val DFU_FINISHED = "dfu_successful"
        const val DFU_ABORTED = "dfu_stopped"

        const val TAG = "[FM DEVICE] [BleDeviceUpdater]"

        /** The preference that, when set, replaces the firmware server's address (url_firmware_update). */
        const val FIRMWARE_UPDATE_BASE_URL = "firmware_update_base_url"
    }
}
