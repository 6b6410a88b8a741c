package common

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Requests for a fresh location fix (a screen that waited in vain for one asks again); a location
 * source collects [requests] and answers through the location cache.
 */
object LocationUpdates {
    private val _requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val requests: SharedFlow<Unit> = _requests.asSharedFlow()

    @JvmStatic
    fun requestUpdate() {
        _requests.tryEmit(Unit)
    }
}
