/*
 * Connects the map's style-loaded callback to a suspended coroutine, handing the loaded `Style`
 * back to the code waiting in `suspendCoroutine`.
 */
package app.map.controller

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.maplibre.android.maps.Style

class StyleLoadedListener(
    private val continuation: Continuation<Style>
) : Style.OnStyleLoaded {

    override fun onStyleLoaded(style: Style) {
        // A continuation can be resumed only once. A second load callback on the same listener
        // would throw instead of delivering another style.
        continuation.resume(style)
    }
}
