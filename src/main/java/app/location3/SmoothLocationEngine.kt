/*
 * Adapts an app-wide location stream to MapLibre's LocationEngine. Each callback registered
 * through requestLocationUpdates gets its own subscription, and its emissions go through
 * ActionCallback kind 0, which updates lastSpeed and lastBearing here and posts the fix to the
 * main-looper handler. pendingRequests maps callbacks to subscriptions so removeLocationUpdates
 * can cancel them, while the PendingIntent variants only log.
 */
package app.location3

import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import app.eventbus.EventBusSubscription
import app.eventbus.SubscriptionGroup
import app.location.cache.LocationCache
import app.location4.locationUpdates
import logging2.AppLogger
import org.maplibre.android.location.engine.LocationEngine
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineRequest
import org.maplibre.android.location.engine.LocationEngineResult

class SmoothLocationEngine(@Suppress("UNUSED_PARAMETER") flags: Int) : LocationEngine {

    /**
     * Given to fixes reported at zero speed, and it starts at 0, so a device that stays still from
     * its first fix reports bearing 0.
     */
    var lastBearing: Float = 0.0f

    var lastSpeed: Float = 0.0f

    val subscriptions: SubscriptionGroup = SubscriptionGroup()

    val pendingRequests: HashMap<
        LocationEngineCallback<LocationEngineResult>,
        EventBusSubscription,
    > = HashMap()

    val handler: Handler = Handler(
        Looper.getMainLooper(),
    )

    override fun removeLocationUpdates(callback: LocationEngineCallback<LocationEngineResult>) {
        val requests = this.pendingRequests
        val subscription = requests.get(callback)
        subscription?.unsubscribe()
        requests.remove(callback)
    }

    override fun requestLocationUpdates(
        request: LocationEngineRequest,
        callback: LocationEngineCallback<LocationEngineResult>,
        looper: Looper?,
    ) {
        val requests = this.pendingRequests
        // The request settings and the looper are not used, since delivery always goes through the
        // main-looper handler.
        val subscription = locationUpdates().subscribe { ActionCallback(0, this, callback)(it) }
        this.subscriptions.addSubscription(subscription)
        // put returns the earlier subscription for the same callback, and unsubscribing it keeps a
        // re-registered callback from being fed by two streams.
        requests.put(callback, subscription)?.unsubscribe()
    }

    override fun requestLocationUpdates(request: LocationEngineRequest, location: PendingIntent) {
        AppLogger.logError("Requested...")
    }

    override fun removeLocationUpdates(location: PendingIntent) {
        AppLogger.logError("Removed...")
    }

    override fun getLastLocation(callback: LocationEngineCallback<LocationEngineResult>) {
        val cached = LocationCache.lastLocation
        // With no cached location the callback gets neither onSuccess nor onFailure.
        if (cached != null) {
            val result = LocationEngineResult.create(cached)
            callback.onSuccess(result)
        }
    }
}
