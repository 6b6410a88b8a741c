/*
 * Renders a traffic jam pin, tinted with the jam's report color and labelled with position, into a
 * bitmap. It then registers the bitmap on the overlay's style under "pin_traffic_jam_details" plus
 * position.
 */
package app.dispatch3

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.core.PinIconRenderer
import app.location.cache.RoadWarningState
import app.util.StyleImageUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import nl.talririx.fmcore.data.model.reports.TrafficJam

class TrafficJamPinLoader(val overlay: TrafficJamOverlay, val jam: TrafficJam, val position: String) {

    suspend fun loadPin() {
        val colorInt = ContextCompat.getColor(overlay.context, jam.reportColor)
        val detailedText = "pin_traffic_jam_details" + position
        val bitmap = PinIconRenderer.generatePin(
            overlay.context, nl.talririx.R.drawable.ic_traffic_jam_pin, colorInt, detailedText, position
        )
        val drawable = BitmapDrawable(overlay.context.resources, bitmap)
        // Blocks the calling coroutine until the main thread has added the image; if the style is
        // not loaded yet, the image is skipped and nothing retries.
        runBlocking(Dispatchers.Main) {
            val style = overlay.getLoadedStyle()
            if (style != null) {
                StyleImageUtils.addBitmapImageWithMask(style, "pin_traffic_jam_details" + position, drawable, !RoadWarningState.hmpAlerting)
            }
        }
    }
}
