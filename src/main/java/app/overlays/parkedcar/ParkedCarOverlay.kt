/*
 * Shows a single parked-car pin on a MapLibre map. Each drive-state event from `subscribe`
 * launches an updater that clears the pin and, only for IDLE, places it again at a stored or
 * cached position. `onZoomChanged` empties the shown source below a zoom threshold but keeps
 * `parkedReports`, so zooming back in re-adds the layers and restores the same pin. Dark-theme
 * changes re-add the layers and swap the pin drawable. `unsubscribe` cancels the shared scope,
 * which also stops the theme collector.
 */
package app.overlays.parkedcar

import android.content.Context
import app.callbacks5.MultiEventHandler
import app.core.AppPrefs
import app.dispatch3.BaseMapController
import app.eventbus.SubscriptionGroup
import app.location.cache.LocationCache
import app.util.addDrawableImage
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.eventbuses.DarkThemeFlow
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import org.maplibre.android.maps.Style
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class ParkedCarOverlay(private val context: Context) : BaseMapController() {
    /**
     * Being a StateFlow, it hands its current value to a new collector at once, so the init block
     * styles the map once at construction if a style is already loaded.
     */
    private val darkThemeFlow: StateFlow<Boolean> = DarkThemeFlow.darkThemeFlow
    /**
     * SupervisorJob keeps one failing updater from cancelling the theme collector or other
     * updaters.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val subscriptions: SubscriptionGroup = SubscriptionGroup()

    /**
     * The first IDLE update reads the persisted position; every later one uses LocationCache.
     */
    private var initialLoad: Boolean = true
    /**
     * Null until the first zoom change, so that first call is never skipped.
     */
    private var currentZoomLevel: MapZoomLevel? = null
    /**
     * Last pin placed, kept apart from what is shown so zooming out and back in can restore it.
     */
    private var parkedReports: FeatureCollection = FeatureCollection.fromFeatures(listOf())
    /**
     * Below this zoom the pin is hidden.
     */
    private val zoomThreshold: Int = MapZoomLevel.Companion.Intercity.zoomLevelRange.first

    override val layerPrefix: String
        get() = "parked-car"

    init {
        scope.launch {
            darkThemeFlow.collect {
                getLoadedStyle()?.apply {
                    addLayers(this)
                    initStyle(this)
                }
            }
        }
    }

    /**
     * Zooms are compared after rounding: 12.2 and 12.4 both round to 12, so the second call
     * returns early, while 12.4 then 12.6 (12 vs 13) goes on.
     */
    override fun onZoomChanged(zoomLevel: Double) {
        if (currentZoomLevel != null &&
            currentZoomLevel == MapZoomLevel.invoke(
                zoomLevel.roundToInt()
            )
        ) {
            // Nothing to do, still the same zoom height
            return
        }

        // The threshold test uses the raw zoom, not the rounded value stored below.
        if (zoomLevel < zoomThreshold) {
            // Clear anything
            setReports(FeatureCollection.fromFeatures(listOf()))
        } else {
            getLoadedStyle()?.apply {
                addLayers(this)
                initStyle(this)
            }
            setReports(parkedReports)
        }
        // Stored only after acting, so the next call compares against the bucket just handled.
        currentZoomLevel = MapZoomLevel.invoke(zoomLevel.roundToInt())
    }

    /**
     * Registers the image under the same name that `updateParkedCar` puts in each feature's
     * "image" property, choosing the drawable from the theme value at call time.
     */
    override fun initStyle(style: Style) {
        super.initStyle(style)
        style.addDrawableImage(
            context = context,
            name = "parked-car-pin",
            resId = if (darkThemeFlow.value) {
                R.drawable.pin_parked_car_night
            } else {
                R.drawable.ic_my_parked_location_pin
            }
        )
    }


    /**
     * The subscription is held in the group so `unsubscribe` can drop it.
     */
    override fun subscribe() {
        subscriptions.addSubscription(
            DriveStateBus.busDriveStateChanged.subscribe(
                { driveState: DriveState ->
                    scope.launch(block = ParkedCarUpdater(driveState, this@ParkedCarOverlay))
                })
        )
    }

    /** The pin after a drive-state change (ParkedCarUpdater): cleared, and shown again at the last known position when idle. */
    internal suspend fun updateParkedCar(driveState: DriveState) {
                        // Runs for every drive state, so leaving IDLE removes the pin; clearing
                        // `parkedReports` too stops a later zoom-in from bringing back the old
                        // pin.
                        withContext(Dispatchers.Main) {
                            parkedReports = FeatureCollection.fromFeatures(listOf())
                            setReports(FeatureCollection.fromFeatures(listOf()))
                        }

                        if (driveState == DriveState.IDLE) {
                            var lat: Double? = null
                            var lng: Double? = null
                            // The flag is cleared even when the stored strings are missing, so the
                            // persisted position is tried only once.
                            if (initialLoad) {
                                val latString = AppPrefs.lastKnownLatS.get(context)
                                val lngString = AppPrefs.lastKnownLngS.get(context)
                                // Only use the stored position when both coordinates are present
                                if (latString != null && lngString != null) {
                                    if (latString.isNotEmpty() && lngString.isNotEmpty()) {
                                        lat = latString.toDouble()
                                        lng = lngString.toDouble()
                                    }
                                }
                                initialLoad = false
                            } else {
                                // With no cached location both stay null and no pin is shown.
                                LocationCache.lastLocation?.let {
                                    lat = it.latitude
                                    lng = it.longitude
                                }
                            }

                            // Map state is only touched on the main thread.
                            withContext(Dispatchers.Main) {
                                if (lat != null && lng != null) {
                                    /// Initialize a new feature collection with the Point object
                                    val feature: Feature = Feature.fromGeometry(Point.fromLngLat(lng!!, lat!!, null))
                                    feature.addStringProperty(
                                        "image",
                                        "parked-car-pin"
                                    ) // We use that to add the correct marker image

                                    val feat = FeatureCollection.fromFeature(feature)
                                    parkedReports = feat
                                    setReports(feat)
                                }
                            }
                        }
    }

    /**
     * The scope is not recreated, so coroutines launched after this do not run.
     */
    override fun unsubscribe() {
        subscriptions.unsubscribeAll()
        scope.cancel()
    }

}
