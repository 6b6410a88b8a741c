/*
 * Sends a route's id and remaining GPS path to the CITS route request manager held in storage, and
 * listens for the service's route request responses and route-stopped notifications. Each of these
 * steps logs a message to the default logger and to Crashlytics. A route stop also runs the one
 * shared routeStoppedCallback, if set.
 */
package app.cits2

import android.content.Context
import app.route2.TalririxRoute
import app.services.ServiceLocator
import landeto.cits.sdk.core.interfaces.RouteRequestMessageListener
import landeto.cits.sdk.core.model.request.route.CITSRouteStoppedNotification
import landeto.cits.sdk.core.model.response.route.CitsRouteRequestResponse
import crashlytics.CrashlyticsLogger
import logging2.AppLogger

object RouteRequestHandler : RouteRequestMessageListener {

    fun sendRouteRequest(context: Context, route: TalririxRoute) {

        // Log the request
        val message = "[FMRouteRequestManager] sendSetRouteRequest ${route.route.id}"
        AppLogger.getDefaultLogger()?.info(message)
        // An IllegalStateException from the Crashlytics logger is caught and reported through
        // AppLogger, so the route request is still sent.
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        ServiceLocator.getStorage(context).cits.routeRequestManager.sendSetRouteRequest(
            route.route.id,
            route.remainingGpsPath.map {
                // Each GPS point becomes a two-element list with latitude first, then longitude.
                arrayListOf(it.latitude, it.longitude)
            }
        )
    }

    /**
     * Single slot: assigning it replaces any earlier callback, and while it is null a stop is only
     * logged.
     */
    var routeStoppedCallback: (() -> Unit)? = null

    override fun onRouteRequestResponse(response: CitsRouteRequestResponse) {
        val message = "[FMRouteRequestManager] route request response received: $response"
        AppLogger.getDefaultLogger()?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }
    }

    override fun onRouteStoppedNotification(notification: CITSRouteStoppedNotification) {
        val message = "[FMRouteRequestManager] route tracking stopped because of reason: ${notification.reason}"
        AppLogger.getDefaultLogger()?.info(message)
        try {
            CrashlyticsLogger.getInstance().log(message)
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        // Runs after logging, once for every stop notification received.
        routeStoppedCallback?.invoke()
    }
}
