package landeto.cits.sdk.core.manager

import landeto.cits.sdk.core.extensions.runOnMainThread
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.response.TrafficLight
import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class CITSTrafficLightManager(private val portalChangeCallback: (Array<TrafficLight?>?) -> Unit) {

    companion object {
        private const val TAG = "CITSTrafficLightManager"
        private const val ADD_DELAY = 100L
    }

    /**
     * Current traffic lights in portal.
     */
    var currentPortal: Array<TrafficLight?> = emptyArray()
        private set

    /**
     * Job to invoke callback.
     */
    private var invokeCallbackJob: Job? = null

    /**
     * Current portal commonId. Used to detect when portal change.
     */
    private var currentCommonId: String? = null

    /**
     * Method called when the traffic lights portal has changes.
     *
     * @param withDelay Indicate if notify receiver with delay.
     * @param logPortal Indicate if log portal on change.
     */
    private fun onPortalChanged(withDelay: Boolean = false, logPortal: Boolean = true) {
        // cancel pending portal callback
        invokeCallbackJob?.cancel()
        val currentPortalCopy = if (currentPortal.isEmpty())
            null else currentPortal.copyOf()

        // log updated portal
        lazy {
            currentPortalCopy
        }.run {
            val portalLog = StringBuilder()
            value?.forEachIndexed { index, trafficLight ->
                portalLog.append("$index: $trafficLight\n")
            }

            if (logPortal)
                CITSLogger.logInfo(
                    TAG,
                    "portal($currentCommonId) changed with:\n${if (portalLog.isEmpty()) "empty" else portalLog}"
                )

            if (value == null || (value != null && value?.isEmpty()!!)) {
                currentCommonId = null
            }
        }

        // invoke portal callback to implementation
        invokeCallbackJob = runOnMainThread {
            if (withDelay) delay(ADD_DELAY)
            portalChangeCallback.invoke(currentPortalCopy)
        }
    }

    /**
     * Method called when new base event added.
     * Handle [TrafficLight] to create portal.
     *
     * @param baseEvent [BaseEvent] added.
     */
    @Synchronized
    fun onBaseEventAdded(baseEvent: BaseEvent) {
        val trafficLight = baseEvent as? TrafficLight ?: return

        if (trafficLight.trafficLightInfo.commonID == currentCommonId) {
            CITSLogger.logInfo(
                TAG,
                "Traffic light commonId is same of commonId: $currentCommonId and added to current portal"
            )
        } else {
            currentCommonId = trafficLight.trafficLightInfo.commonID
            currentPortal =
                arrayOfNulls(trafficLight.laneInfo.maxUniformIndex.plus(1))
            CITSLogger.logInfo(
                TAG,
                "Traffic light commonId is not same and new portal is started with commonId: $currentCommonId"
            )
        }

        CITSLogger.logInfo(TAG, "Traffic light added: $trafficLight")
        currentPortal[trafficLight.laneInfo.uniformIndex] = trafficLight
        onPortalChanged(true)

    }

    /**
     * Method called when base event removed.
     *
     * @param baseEvent [BaseEvent] that was deleted.
     */
    @Synchronized
    fun onBaseEventRemoved(baseEvent: BaseEvent) {
        val trafficLight = baseEvent as? TrafficLight ?: return

        CITSLogger.logInfo(TAG, "Traffic light removed: $trafficLight")

        if (trafficLight.trafficLightInfo.commonID == currentCommonId) {
            CITSLogger.logInfo(
                TAG,
                "Traffic light removed from the portal with commonId: $currentCommonId"
            )
            currentPortal[trafficLight.laneInfo.uniformIndex] = null
            if (currentPortal.firstOrNull { it != null } == null) {
                currentPortal = emptyArray()
            }

            onPortalChanged(true)
        }
    }

    /**
     * Method called when base event updated.
     *
     * @param baseEvent [BaseEvent] called.
     */
    @Synchronized
    fun onBaseEventUpdated(baseEvent: BaseEvent) {
        val trafficLight = baseEvent as? TrafficLight ?: return
        if (trafficLight.trafficLightInfo.commonID == currentCommonId) {
            currentPortal[trafficLight.laneInfo.uniformIndex] = trafficLight
            onPortalChanged(logPortal = false)
        }
    }
}
