/*
 * Callbacks for traffic signs that are added or removed, and for the changed jalleZa list in the
 * area.
 */
package landeto.cits.sdk.core.manager.traffic_sign

import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign

interface CITSTrafficSignListener {
    fun onTrafficSignAdded(trafficSign: TrafficSign)

    fun onTrafficSignRemoved(trafficSign: TrafficSign)

    fun onJalleZaInAreaChanged(jalleZa: List<TrafficSign>)
}
