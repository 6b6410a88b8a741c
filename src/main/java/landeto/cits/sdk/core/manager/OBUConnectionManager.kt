/*
 * Tracks which OBU module groups are enabled, asks the proxy over the web socket to switch them,
 * and applies the status reports that come back. enableModuleGroup and disableModuleGroup move a
 * group between two companion sets, arm a two-second timeout on the group's statusChangedCallback,
 * and then send the full list of enabled keys. Later, either the reply to that request
 * (handleClientUpdateResponse) or a per-module status message (handleConnectionStatusUpdate) marks
 * groups as connected or disconnected and fires the pending callback. The sets live in the
 * companion object, so every instance shares them. Changes to the CITS group are also reported
 * through citsModuleConnectionChangedCallback.
 */
package landeto.cits.sdk.core.manager

import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.http.CITSWebSocketManager
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.interfaces.ConnectionStatusListener
import landeto.cits.sdk.core.model.data.OBUModuleGroup
import landeto.cits.sdk.core.model.enums.BMConnectionStatus
import landeto.cits.sdk.core.model.response.obu.ConnectionStatusUpdate
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil

class OBUConnectionManager(
    private val webSocketManager: CITSWebSocketManager,
    private val citsModuleConnectionChangedCallback: (Boolean) -> Unit
){

    companion object {
        private const val TAG = "OBUConnectionManager"
        private const val SUCCESS = "success"
        /**
         * Groups meant to be on. Its keys are exactly what updateObuModuleGroups sends, so its
         * contents at send time define the request.
         */
        val enabledOBUModuleGroups = mutableSetOf<OBUModuleGroup>()
        /**
         * Starts with four groups off. updateModuleGroup moves a group out of one set and into the
         * other, and destroy adds every group here.
         */
        val disabledOBUModuleGroups = mutableSetOf(
            OBUModuleGroup.FLUX,
            OBUModuleGroup.FCD,
            OBUModuleGroup.CITS,
            OBUModuleGroup.TOLL
        )
        /**
         * Rebuilt on each read. handleConnectionStatusUpdate searches it to map a reported key
         * back to its group.
         */
        private val allOBUModuleGroups: List<OBUModuleGroup>
            get() = OBUModuleGroup.values()
        val enabledOBUModuleGroupKeys: List<String>
            get() = enabledOBUModuleGroups.map { it.key }
    }

    var connectionStatusListener: ConnectionStatusListener? = null

    /**
     * Timeout runnables posted here run on the main thread.
     */
    private var moduleCallBackHandler = Handler(Looper.getMainLooper())
    val galbeZoEventManager = GalbeZoEventManager(webSocketManager)
    /**
     * Both this flag and a ready socket are needed for a module update to be sent. Without them,
     * only the local sets change.
     */
    var usingOBUProxy = false
    val isCitsModuleEnabled: Boolean
        get() = enabledOBUModuleGroups.contains(OBUModuleGroup.CITS)

    /**
     * The timeout clears the group's pending callback and reports false. If a status reply arrives
     * first, the wrapper installed below cancels the timeout and passes on the reply's result.
     */
    private fun callbackTimeOut(moduleGroup: OBUModuleGroup, statusChangedCallback: ((Boolean) -> Unit)? = null) {
        // Reports failure if the module's status doesn't change within 2 seconds
        val callbackTimeOutRunnable = Runnable {
            moduleGroup.statusChangedCallback = null
            statusChangedCallback?.invoke(false)
        }
        moduleCallBackHandler.postDelayed(callbackTimeOutRunnable, 2000)
        moduleGroup.statusChangedCallback = { success ->
            moduleCallBackHandler.removeCallbacks(callbackTimeOutRunnable)
            statusChangedCallback?.invoke(success)
        }
    }

    private fun updateModuleGroup(status: Boolean, moduleGroup: OBUModuleGroup) {
        if (status) {
            enabledOBUModuleGroups.add(moduleGroup)
            disabledOBUModuleGroups.remove(moduleGroup)
        } else {
            enabledOBUModuleGroups.remove(moduleGroup)
            disabledOBUModuleGroups.add(moduleGroup)
        }
        // Sends the whole enabled set, not just the group that changed.
        updateObuModuleGroups()
    }

    private fun updateObuModuleGroups() {
        // If this check fails nothing is sent, so the callback the caller armed will report false
        // after two seconds.
        if (usingOBUProxy && webSocketManager.getReadyToSend()) {
            CITSLogger.logInfo(
                TAG,
                "[Location DEBUG] Trying to update OBU modules. " +
                        "Enabled modules: $enabledOBUModuleGroupKeys"
            )
            if (!webSocketManager.updateOBUProxyModuleGroups(enabledOBUModuleGroupKeys)) {
                CITSLogger.logInfo(TAG, "[Location DEBUG] Tried to send module update request, but failed.")
            }
        } else {
            CITSLogger.logInfo(TAG, "[Location DEBUG] Could not send module update request")
        }
    }

    /**
     * Resets the shared sets so every group is disabled. It doesn't cancel pending timeouts or
     * send an update.
     */
    fun destroy() {
        enabledOBUModuleGroups.clear()
        disabledOBUModuleGroups.addAll(OBUModuleGroup.values())
    }

    fun disableModuleGroup(module: OBUModuleGroup, callback: ((Boolean) -> Unit)? = null) {
        CITSLogger.logInfo(TAG, "[Location DEBUG] Trying to disable module: ${module.key}")
        // Arming comes first so the group's callback is in place before the update request goes
        // out.
        callbackTimeOut(module, callback)
        updateModuleGroup(false, module)
    }

    fun enableModuleGroup(module: OBUModuleGroup, callback: ((Boolean) -> Unit)? = null) {
        CITSLogger.logInfo(TAG, "Trying to enable module: ${module.key}")
        callbackTimeOut(module, callback)
        updateModuleGroup(true, module)
    }

    internal fun handleClientUpdateResponse(response: String) {
        CITSLogger.logInfo(TAG, "[Location DEBUG] handleClientUpdateResponse()")
        val jsonObject = OBUProxyWrapperUtil.unwrapAsJSONObject(response)
        if (jsonObject != null) {
            if (jsonObject.has(SUCCESS)) {
                val updateWasSuccessful = jsonObject.getBoolean(SUCCESS)
                CITSLogger.logInfo(TAG, "[Location DEBUG] Client update successful: $updateWasSuccessful")
                // A false success is only logged. Groups keep their status, and their callbacks
                // stay pending until the timeout reports false.
                if (updateWasSuccessful) {
                    for (module in enabledOBUModuleGroups) {
                        CITSLogger.logInfo(TAG, "[Location DEBUG] ${module.key} enabled")
                        // CITS is skipped here. Its status and callback are settled only by a
                        // connection status message, which also drives
                        // citsModuleConnectionChangedCallback.
                        if (module != OBUModuleGroup.CITS) {
                            module.connectionStatus = BMConnectionStatus.CONNECTED
                            module.statusChangedCallback?.invoke(true)
                            module.statusChangedCallback = null
                        }
                    }
                    for (module in disabledOBUModuleGroups) {
                        CITSLogger.logInfo(TAG, "[Location DEBUG] ${module.key} disabled")
                        module.connectionStatus = BMConnectionStatus.DISCONNECTED
                        // Disabled groups also report true, meaning the request to switch them off
                        // went through.
                        module.statusChangedCallback?.invoke(true)
                        module.statusChangedCallback = null
                    }
                }
            } else {
                CITSLogger.logInfo(TAG, "[Location DEBUG] Client update: response had no `success` value.")
            }
        } else {
            CITSLogger.logInfo(TAG, "[Location DEBUG] Client update: could not parse message.")
        }
    }

    internal fun handleConnectionStatusUpdate(message: String) {
        CITSLogger.logInfo(TAG, "[Location DEBUG] handleConnectionStatusUpdate()")
        ConnectionStatusUpdate.fromMessage(message)?.let {
            CITSLogger.logInfo(
                TAG,
                "[Location DEBUG] Module connection status update received for " +
                        "${it.module}: ${it.status}"
            )
            CITSLogger.logInfo(TAG, "Module connection status update received for ${it.module}: ${it.status}")
            // Any status text other than "connected" or "reconnecting", such as a misspelling,
            // counts as disconnected.
            val newConnectionStatus = when(it.status) {
                "connected" -> BMConnectionStatus.CONNECTED
                "reconnecting" -> BMConnectionStatus.RECONNECTING
                else -> BMConnectionStatus.DISCONNECTED
            }
            val moduleGroup = allOBUModuleGroups.find { moduleGroup ->
                moduleGroup.key == it.module
            }
            if (moduleGroup != null) {
                moduleGroup.connectionStatus = newConnectionStatus
                // Reconnecting counts as not yet settled, so the pending callback stays armed and
                // its timeout can still report false.
                if (newConnectionStatus != BMConnectionStatus.RECONNECTING) {
                    moduleGroup.statusChangedCallback?.invoke(true)
                    moduleGroup.statusChangedCallback = null
                }

                // For CITS, only connected and disconnected reach the outer callback; reconnecting
                // is passed over.
                if (moduleGroup == OBUModuleGroup.CITS) {
                    when(moduleGroup.connectionStatus) {
                        BMConnectionStatus.CONNECTED -> citsModuleConnectionChangedCallback.invoke(true)
                        BMConnectionStatus.DISCONNECTED -> citsModuleConnectionChangedCallback.invoke(false)
                        else -> {}
                    }
                }
            } else {
                CITSLogger.logInfo(TAG, "Could not handle module update message, ${it.module} is unknown.")
            }
        }
    }

    /**
     * Runs on the proxy's hello message. Groups already in the enabled set are removed from the
     * disabled set and taken as connected without waiting for a reply. CITS is removed from the
     * disabled set too but is not marked connected.
     */
    internal fun onHelloMessageReceived() {
        CITSLogger.logInfo(TAG, "Initial OBU modules connected: $enabledOBUModuleGroupKeys")

        for (module in enabledOBUModuleGroups) {
            disabledOBUModuleGroups.remove(module)
            if (module is OBUModuleGroup.CITS) continue
            module.connectionStatus = BMConnectionStatus.CONNECTED
        }
    }
}
