/*
 * Switches the map to a new theme. The previous style's overlays are detached first. Then a style
 * URL is loaded, and the coroutine suspends until the loaded style is applied back to the
 * controller.
 */
package app.map.controller

import mapview.BaseMapController
import app.preferences2.AppPreferences
import app.preferences2.PreferenceStore
import kotlin.coroutines.suspendCoroutine
import nl.talririx.fmcore.data.enums.MapLibreStyle
import org.maplibre.android.maps.Style

class MapThemeChangedCoroutine(
    private val controller: MapController,
    private val newThemeEvent: BaseMapController.MapStyle) {

    suspend fun invoke() {
        val oldTheme = controller.theme
        // The new theme is stored before the equality check. A repeat of the current theme, or a
        // change while `map` is null, still records the theme but does not reload the style.
        controller.theme = newThemeEvent
        if (oldTheme == newThemeEvent) return

        val map = controller.map ?: return
        map.getStyle()?.let { style ->
            controller.overlayManager.onStyleRemoved(style)
        }

        // Import new theme
        val mapLibreStyle = MapLibreStyle.fromName(AppPreferences(PreferenceStore.getDataStore2(controller.context)).overrideMapStyle.read())

        // The coroutine suspends here until `StyleLoadedListener` resumes it with the loaded
        // `Style`. If the style never loads, `applyStyle` is never reached.
        val loadedStyle = suspendCoroutine<Style> { continuation ->
            val newMap = controller.map!!
            val s = Style.Builder()
            // The `DEFAULT` override, or an override whose `url` is null, falls back to
            // `controller.styleUrl`. Any other override loads its own URL.
            newMap.setStyle(
                s.fromUri((if (mapLibreStyle == MapLibreStyle.DEFAULT) null else mapLibreStyle)?.url ?: controller.styleUrl),
                StyleLoadedListener(continuation)
            )
        }
        controller.applyStyle(loadedStyle)
    }
}
