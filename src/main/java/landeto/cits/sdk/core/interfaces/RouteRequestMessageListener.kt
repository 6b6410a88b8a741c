/*
 * Callbacks for route requests: the response to a request, and a notice that a route was stopped.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.request.route.CITSRouteStoppedNotification
import landeto.cits.sdk.core.model.response.route.CitsRouteRequestResponse

interface RouteRequestMessageListener {
    fun onRouteRequestResponse(response: CitsRouteRequestResponse)

    fun onRouteStoppedNotification(notification: CITSRouteStoppedNotification)
}
