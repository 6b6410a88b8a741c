/*
 * Draws a themed speed-trap pin bitmap and registers it as a map style image. The drawing happens
 * in the calling coroutine; registering the image is posted to the main dispatcher.
 */
package app.dispatch3

import android.graphics.drawable.BitmapDrawable
import androidx.core.content.ContextCompat
import app.coroutines.CoroutineLauncher
import app.core.PinIconRenderer
import app.location.cache.RoadWarningState
import app.util.StyleImageUtils
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.reports.GalbeZo

internal class GalbeZoPinCoroutine(
    private val overlay: GalbeZoMapOverlay,
    private val trap: GalbeZo,
    private val theme: String,
) {
    suspend operator fun invoke() {
        val pinIcon = trap.pinIcon
        // The same prefix-plus-theme string is the image key at registration, so layers that name
        // this pin find the bitmap for the current theme.
        val pinName = "pin_speed_traps" + theme
        val color = ContextCompat.getColor(
            overlay.context,
            trap.reportColor
        )
        val bitmap = PinIconRenderer.generatePin(
            overlay.context,
            pinIcon, color, pinName, theme, true
        )
        val resources = overlay.context.getResources()
        val bitmapDrawable = BitmapDrawable(resources, bitmap)
        // Style changes are made on the main thread. If no style is loaded yet, the rendered
        // bitmap is dropped and nothing is registered.
        CoroutineLauncher.launch(Dispatchers.Main) {
            val style = overlay.getLoadedStyle()
            style?.let { style ->
                StyleImageUtils.addBitmapImageWithMask(
                    style,
                    "pin_speed_traps" + theme,
                    bitmapDrawable, !RoadWarningState.hmpAlerting
                )
            }
        }
    }
}
