package common.modules.core.service.tracking

import android.content.Context
import app.singleton.SingletonHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import tracking.LocationTracker

/**
 * Starts and stops the app's location tracking (LocationTracker) from callers that are not
 * coroutines, such as the static-mode switch: static mode on stops it, off starts it again.
 */
class TrackingManager private constructor(context: Context) {

    companion object : SingletonHolder<TrackingManager>(::TrackingManager)

    private val tracker = LocationTracker.getInstance(context)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    fun start() {
        scope.launch { tracker.start() }
    }

    fun stop() {
        scope.launch { tracker.stop() }
    }
}
