package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.TrafficLight

interface CITSTrafficLightListener {
    /**
     * The lights of the current portal indexed by lane, or null when the portal is empty.
     */
    fun onTrafficLightPortal(portal: Array<TrafficLight?>?)
}
