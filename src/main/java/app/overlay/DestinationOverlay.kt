/*
 * Shows one destination group's saved entries as map pins, with a day or night pin drawable chosen
 * per group. subscribe streams the group's entries from the repository on an IO scope, copies each
 * emission into entries on the main thread and rebuilds the pins through updateSource. A
 * main-thread collector started at construction re-runs addLayers and then initStyle on every
 * theme emission. onZoomChanged does the same when zoomed in far enough, or clears the pins below
 * the intercity range. unsubscribe cancels both scopes.
 */
package app.overlay

import android.content.Context
import app.util.addDrawableImage
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import app.dispatch3.BaseMapController
import nl.talririx.R
import nl.talririx.fmcore.data.databases.DefaultDestinationRepository
import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseDestinationOverlay(private val context: Context) : BaseMapController() {

    /**
     * Called while the base class is still being constructed, to build imageName, so an override
     * must return its group without relying on subclass fields.
     */
    abstract fun getDestinationGroup(): DestinationGroup

    /**
     * Null until the first zoom callback, then the last rounded zoom level, so onZoomChanged acts
     * only when that level changes.
     */
    private var currentZoom: MapZoomLevel? = null
    /**
     * IO scope for the repository stream; its SupervisorJob is cancelled in unsubscribe.
     */
    private val mainScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val themeScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val database = DefaultDestinationRepository(context)
    private val darkThemeFlow = DarkThemeFlow.darkThemeFlow
    @JvmField
    val entries: MutableList<Destination> = mutableListOf()
    @JvmField
    val imageName = getDestinationGroup().name + "-location-image"

    init {
        // Runs on the main thread until unsubscribe cancels themeScope; an emission does nothing
        // while getLoadedStyle returns null.
        themeScope.launch {
            darkThemeFlow.collect { streamJob ->
                // Re-add all layers when the dark theme changes
                val style = getLoadedStyle()
                style?.let {
                    addLayers(style = it)
                    // initStyle runs after addLayers so the image is registered again with the
                    // drawable that matches darkThemeFlow's current value.
                    initStyle(style = it)
                }
            }
        }
    }

    /**
     * e.g. WORK gives WORK-location-overlay-layer, so each group's layers get their own prefix.
     */
    final override val layerPrefix: String get() = "${getDestinationGroup().name}-location-overlay-layer"

    final override fun onZoomChanged(zoom: Double) {
        // Acts only when the rounded zoom differs from the stored level, e.g. 12.6 rounds to 13,
        // while the threshold test below uses the raw zoom.
        if (currentZoom == null || currentZoom != MapZoomLevel(zoom.roundToInt())) {
            if (zoom < MapZoomLevel.Companion.Intercity.zoomLevelRange.start) {
                // Clear the entries when zoomed out beyond the intercity level
                CoroutineScope(Dispatchers.Main).launch {
                    entries.clear()
                    updateSource(items = entries)
                }
            } else {
                // Add/initialize layers when zoomed in far enough
                val style = getLoadedStyle()
                style?.let {
                    addLayers(style = it)
                    initStyle(style = it)
                }
            }
            // Stored in both branches, so while zoom stays below the threshold the list is cleared
            // only once per change of rounded level.
            currentZoom = MapZoomLevel(zoom.roundToInt())
        }
    }

    final override fun initStyle(style: Style) {
        super.initStyle(style)
        // Only HOME, WORK and FAVORITES have pins, and each picks its night drawable when
        // darkThemeFlow.value is true.
        val pin = when (getDestinationGroup()) {
            DestinationGroup.HOME -> DrawableRes(
                if (darkThemeFlow.value) R.drawable.pin_home_location_night
                else R.drawable.pin_home_location
            )

            DestinationGroup.WORK -> DrawableRes(
                if (darkThemeFlow.value) R.drawable.pin_work_location_night
                else R.drawable.pin_work_location
            )

            DestinationGroup.FAVORITES -> DrawableRes(
                if (darkThemeFlow.value) R.drawable.pin_favourite_location_night
                else R.drawable.pin_favourite_location
            )

            DestinationGroup.OTHER,
            DestinationGroup.TERMINAL,
            DestinationGroup.UNKNOWN,
            DestinationGroup.CONTACTS,
            -> null
        }
        // Groups without a pin register no image, yet updateSource still tags their features with
        // imageName.
        pin ?: return
        style.addDrawableImage(
            context = context,
            name = imageName,
            resId = pin.resId,
        )
    }

    final override fun subscribe() {
        // Each emission replaces the whole list instead of merging, so entries removed from the
        // repository also disappear from the map.
        mainScope.launch {
            database.getEntriesByGroup(
                group = getDestinationGroup()
            ).collect { streamJob ->
                withContext(Dispatchers.Main) {
                    entries.clear()
                    entries.addAll(streamJob)
                    updateSource(items = entries)
                }
            }
        }.invokeOnCompletion {
            // Called after canceling or completing the coroutine
        }
    }

    final override fun unsubscribe() {
        // A cancelled scope cannot start work again, so a later subscribe on this instance starts
        // no collection and theme changes are no longer applied.
        mainScope.cancel()
        themeScope.cancel()
    }

    /* Helpers */

    /** One pin per entry with a position, drawn with this group's image. */
    internal fun updateSource(items: List<Destination>) {
        setPins(FeatureCollection.fromFeatures(items.mapNotNull { destination ->
            val latitude = destination.destinationLatitude ?: return@mapNotNull null
            val longitude = destination.destinationLongitude ?: return@mapNotNull null
            // fromLngLat takes longitude first, the reverse of the order the fields are read
            // above.
            Feature.fromGeometry(Point.fromLngLat(longitude, latitude)).apply { addStringProperty("symbolImageId", imageName) }
        }))
    }

    class OverlayCancelledException(message: String) : CancellationException(message)

    /**
     * Wraps a drawable id; the when in initStyle yields null for groups that have no pin.
     */
    data class DrawableRes(val resId: Int)
}
