/*
 * Callback that receives each fleet dispatch message as a parsed object.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.fleet.FleetDispatchMessage

interface FleetDispatchMessageListener {
    fun onFleetDispatchMessageReceived(message: FleetDispatchMessage)
}
