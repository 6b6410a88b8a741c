/*
 * Callbacks for raw socket traffic: each text message, a successful connection with its response,
 * and failure or close.
 */
package nl.talririx.route_guidance.interfaces

import okhttp3.Response

interface RouteGuidanceWebSocketMessageListener {
    fun onMessage(message: String)
    fun onConnected(response: Response)
    fun onFailed(response: Response?)
    fun onClose()
}
