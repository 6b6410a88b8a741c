package app.drivestate

import android.location.Location
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine DriveStateService launches for each location it receives (AppLambdaRouter kind 8):
 * the service's speed check of that location. The continuation of the compiled lambda is not used.
 */
fun SpeedCheck(location: Location, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { DriveStateService.speedCheck(location) }
