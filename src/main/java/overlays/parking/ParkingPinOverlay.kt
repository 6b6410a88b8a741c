/*
 * Shows parking locations and zones on a MapLibre map through five GeoJSON-backed layers: pins,
 * zone-code labels, zone fills, zone borders and a pop-up for the selected pin. A camera move
 * turns the map centre into a 7-character geohash. When that hash changes, setHash loads the zones
 * and locations around its 5-character prefix into the shared locations and zones sets, and
 * refreshSelection then rebuilds the zone polygons. Shortly after each camera move,
 * queryVisibleFeatures rewrites the pin source at zoom 14 and above, using the locations that
 * isFilteredOut lets through. Selection runs from toPin or selectLocation into
 * addSelectedPinImage, which renders a titled pin image and fills the pop-up source, but only
 * after handleError has set started and while ready is true.
 */
package overlays.parking

import android.content.Context
import android.text.StaticLayout
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.SystemClock
import androidx.core.content.ContextCompat
import app.map.controller.MapController
import coroutines.launchSafely
import crashlytics.CrashlyticsLogger
import app.services.ServiceLocator
import app.parking.ParkingErrorType
import app.eventbus.SubscriptionGroup
import app.util.removeSourceSafely
import app.util.removeLayerSafely
import app.util.addSourceIfAbsent
import app.util.addLayerBelowIfAbsent
import geohash.expandNeighbours
import geohash.truncate
import app.core.PinIconRenderer
import java.util.Collections
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logging2.AppLogger
import app.map2.MapControllerListener
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.ParkingPayload
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinParkingPayload
import nl.talririx.parking.di.LocationRepositoryEntryPoint
import nl.talririx.parking.domain.bus.bus4411Update
import nl.talririx.parking.domain.launchtask.Parking4411LaunchTask
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.model.Parking4411Zone
import nl.talririx.parking.domain.repository.ParkingLocationRepository
import nl.talririx.services.parking.Parking4411Service
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.get
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.BoundingBox
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import org.maplibre.geojson.exception.GeoJsonException
import app.dispatch3.BaseMapController
import overlays.base.MapPins

/**
 * onLocationSelected is invoked from addSelectedPinImage only while callbackEnabled is false;
 * callback receives setFlagTrue, setFlagFalse and onStateChanged signals from the loading, drawing
 * and subscribe paths.
 */
class ParkingPinOverlay(context: Context, val callback: MapControllerListener, private val onLocationSelected: (location: Parking4411Location?) -> Unit) : BaseMapController() {

    /**
     * Holds the application context rather than the one passed in, so resources and repositories
     * are read from a context not tied to the caller's lifetime.
     */
    val context: Context = context.applicationContext

    private val subscriptions = SubscriptionGroup()

    /**
     * Supplies refreshLocations with zones and locations for a set of geohashes; it is fetched
     * once, at construction.
     */
    val locationRepository = ServiceLocator.getEntryPoint(context, LocationRepositoryEntryPoint::class.java).locationRepository()

    /**
     * Sources and layers are built lazily on first use, so initStyle and addLayers add and remove
     * the same instances on every style.
     */
    private val pinSource by lazy { GeoJsonSource(pinSourceId) }
    /**
     * Draws one icon per feature in pinSource, taken from the image property that createFeature
     * sets to selected_parking_pin or unselected_parking_pin; overlap is allowed, so collision
     * hides no pin.
     */
    val pinLayer by lazy {
        SymbolLayer(pinLayerId, pinSourceId).apply {
            setProperties(
                PropertyFactory.iconImage(get("image")),
                PropertyFactory.iconOffset(arrayOf(0f, -24.2f)),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAllowOverlap(true)
            )
        }
    }

    private val zoneCodeSource by lazy { GeoJsonSource(zoneCodeSourceId) }
    /**
     * Labels each zone with its zoneCode property in 9-point white text; it reads the same
     * features that refreshSelection writes to the fill and border sources.
     */
    private val zoneCodeLayer by lazy {
        SymbolLayer(zoneCodeLayerId, zoneCodeSourceId).apply {
            setProperties(
                PropertyFactory.textField(get("zoneCode")),
                PropertyFactory.textIgnorePlacement(true),
                PropertyFactory.textAllowOverlap(true),
                PropertyFactory.textColor(this@ParkingPinOverlay.context.getColor(nl.talririx.R.color.white)),
                PropertyFactory.textSize(9f)
            )
        }
    }

    private val polygonSource by lazy { GeoJsonSource(polygonSourceId) }
    /**
     * Fills zones in the parking colour at 15% opacity; the border layer draws the same polygons
     * as lines of width 2 at 30% opacity.
     */
    private val polygonLayer by lazy {
        FillLayer(polygonLayerId, polygonSourceId).apply {
            setProperties(
                PropertyFactory.fillColor(context.getColor(zoneColor)),
                PropertyFactory.fillOpacity(0.15f)
            )
        }
    }

    private val popUpSource by lazy { GeoJsonSource(popUpSourceId) }
    /**
     * Shows the single feature addSelectedPinImage writes, offset further up and right than
     * regular pins; onZoomChanged shows it only from zoom 15.
     */
    private val popUpLayer by lazy {
        SymbolLayer(popUpLayerId, popUpSourceId).apply {
            setProperties(
                PropertyFactory.iconImage(get("image")),
                PropertyFactory.iconOffset(arrayOf(2f, -33f)),
                PropertyFactory.iconAllowOverlap(true),
                PropertyFactory.textAllowOverlap(true)
            )
        }
    }

    private val borderSource by lazy { GeoJsonSource(borderSourceId) }
    private val borderLayer by lazy {
        LineLayer(borderLayerId, borderSourceId).apply {
            setProperties(
                PropertyFactory.lineColor(context.getColor(zoneColor)),
                PropertyFactory.lineWidth(2f),
                PropertyFactory.lineOpacity(0.3f)
            )
        }
    }

    /**
     * Pin item for the selected location's rendered image; it is reset to null when more than 100
     * ms have passed since lastPinUpdateMillis.
     */
    private var pin: MapPins.PinItem? = null
    private var lastPinUpdateMillis = 0L
    var selectedLocation: Parking4411Location? = null
    var activeSession: Parking4411Session? = null
    /**
     * Last zoom seen by onZoomChanged; it is 0.0 before the first call and again after
     * unsubscribe, so the 0–6 branches apply then.
     */
    private var zoom = 0.0
    var map: MapLibreMap? = null
    var mapController: MapController? = null

    /**
     * The two latest hashes passed to setHash; refreshLocations compares their 5-character
     * prefixes to skip reloading the same area.
     */
    private var previousHash: GeoHash? = null
    private var currentHash: GeoHash? = null

    private var zoneFeatures: List<Feature> = emptyList()
    private var rect = RectF()

    var callbackEnabled = true

    /**
     * addSelectedPinImage does nothing until both started and ready are true; started is set only
     * by handleError.
     */
    private var running = true
    private var started = false
    var ready = false

    /**
     * Fixed ids let addSourceIfAbsent and addLayerBelowIfAbsent recognise layers from an earlier
     * pass, and let layers be placed relative to pinLayerId and borderLayerId.
     */
    private val pinLayerId = "simple-pin-layer-parking_pin_overlay"
    private val pinSourceId = "simple-pin-source-parking_pin_overlay"
    val sourceId get() = pinSourceId

    private val zoneCodeLayerId = "simple-pin-layer-zone-code-parking_pin_overlay"
    private val zoneCodeSourceId = "simple-pin-source-zone-code-parking_pin_overlay"

    @JvmField val polygonLayerId = "simple-polygon-layer-parking_pin_overlay"
    @JvmField val polygonSourceId = "simple-polygon-source-parking_pin_overlay"

    val popUpLayerId = "simple-pop-up-layer-parking_pin_overlay"
    val popUpSourceId = "simple-pop-up-source-parking_pin_overlay"

    internal val borderSourceId = "simple-bordered-outer-line-source-parking_pin_overlay"
    @JvmField val borderLayerId = "simple-bordered-outer-line-layer-parking_pin_overlay"

    /**
     * Format for per-location pop-up image ids; %s takes the location's databaseId.
     */
    private val pinImageFormat = "pop-out-icon-%s-parking_pin_overlay"

    @JvmField val pinColor = nl.talririx.R.color.parking
    @JvmField val zoneColor = nl.talririx.R.color.parking
    /**
     * Pins, borders, fills and zone codes are hidden below this zoom; the pop-up has its own
     * threshold of 15.
     */
    private val minZoom = 6

    private val zoneLock = Any()
    /**
     * locationLock is held across a full replacement in refreshLocations and a full pass of
     * filterFeatures, so a filter never sees a half-replaced set; zoneSetLock pairs the zones
     * replacement with refreshSelection's read the same way.
     */
    private val locationLock = Any()
    private val zoneSetLock = Any()

    /**
     * Single calls on these sets are atomic; every iteration over locations also holds the set's
     * own monitor.
     */
    private val locations = Collections.synchronizedSet(HashSet<Parking4411Location>())
    private val zones = Collections.synchronizedSet(HashSet<Parking4411Zone>())
    private val imageIds = HashSet<String>()
    internal val pinIds = HashSet<String>()
    /**
     * Rendered pop-up drawables by image id, so selecting the same location again reuses its
     * bitmap instead of rendering it a second time.
     */
    private val addedImages = ArrayList<Pair<String, Drawable>>()

    /**
     * Each scope has a SupervisorJob, so one failed child does not cancel the scope, and
     * cancelChildren drops superseded work while keeping the scope usable. cameraScope writes
     * sources on the main thread, locationScope loads locations and builds zone features,
     * zoomScope computes geohashes, and startScope posts delayed redraw signals.
     */
    private val cameraScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    val locationScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val zoomScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    val startScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private var zoneJob: Job? = null

    /** The locations load setHash started last, for a caller that stops the overlay (app.di.DispatchingFunction). */
    val loadingState = MutableStateFlow<Job?>(null)

    override val iconScale: Float get() = 1.0f
    override val layerPrefix: String get() = "parking_pin_overlay"
    /**
     * Appends the pin layer id to the base list of layer ids.
     */
    override val layerIds: List<String> get() = super.layerIds.toMutableList().apply { add(pinLayerId) }

    override fun updateCamera(position: CameraPosition) {
        super.updateCamera(position)
        val target = position.target ?: return
        // Each camera change cancels the pending geohash step; the new precision-7 hash of the
        // target triggers setHash only when it differs from currentHash.
        zoomScope.coroutineContext.cancelChildren()
        zoomScope.launch {
            val geohash = GeoHash.withCharacterPrecision(target.latitude, target.longitude, 7)
            if (geohash != currentHash) setHash(geohash)
        }.invokeOnCompletion {
            // The completion handler also runs for a job cancelled by a later camera update, so
            // every update queues a visible-feature query 200 ms later on the main thread.
            cameraScope.launch {
                delay(0.2.seconds)
                queryVisibleFeatures()
            }
        }
    }

    override fun onZoomChanged(zoom: Double) {
        // runBlocking holds the calling thread until the lookup on IO finishes. Below zoom 6 the
        // selection is cleared unless it is the active session's location, but selectLocation
        // still sees the previous zoom, so if that zoom was already in 0–6 the clear returns
        // early.
        runBlocking(Dispatchers.IO) {
            if (zoom < 6.0) {
                val location = ParkingLocationRepository.getInstance(context).getParkingLocationByLocationCode(activeSession?.details?.locationCode ?: "")
                if (selectedLocation != location) selectLocation(null)
            }
        }
        val previousZoom = this.zoom
        // refreshSelection runs only when crossing a threshold upward: from 0–6 into [6, 14), or
        // from 6–14 into [14, 15). Example: 5.5 → 7.0 refreshes, 7.0 → 9.0 does not, and 13.0 →
        // 16.0 does not, because 16 is past 15.
        if (previousZoom in 0.0..6.0 && zoom >= 6.0 && zoom < 14.0 || previousZoom in 6.0..14.0 && zoom >= 14.0 && zoom < 15.0) {
            this.zoom = zoom
            refreshSelection()
        } else {
            this.zoom = zoom
        }

        // Visibility follows the new zoom on every call: borders, pins, fills and zone codes from
        // minZoom (6), pop-ups from 15.
        borderLayer.setProperties(PropertyFactory.visibility(if (zoom >= minZoom) Property.VISIBLE else Property.NONE))
        pinLayer.setProperties(PropertyFactory.visibility(if (zoom >= minZoom) Property.VISIBLE else Property.NONE))
        popUpLayer.setProperties(PropertyFactory.visibility(if (zoom >= 15.0) Property.VISIBLE else Property.NONE))
        borderLayer.setProperties(PropertyFactory.visibility(if (zoom >= minZoom) Property.VISIBLE else Property.NONE))
        polygonLayer.setProperties(PropertyFactory.visibility(if (zoom >= minZoom) Property.VISIBLE else Property.NONE))
        zoneCodeLayer.setProperties(PropertyFactory.visibility(if (zoom >= minZoom) Property.VISIBLE else Property.NONE))
    }

    override fun toPin(feature: Feature): FMMapPin? {
        // Maps a tapped feature back to a loaded location through its databaseId property, selects
        // it and wraps it in a parking pin payload; an id not in locations gives null and leaves
        // the selection as it was.
        val databaseId = feature.getStringProperty("databaseId")
        val location = synchronized(locations) { locations.firstOrNull { it.databaseId == databaseId } }
        if (location != null) selectLocation(location)
        return location?.location?.let { FMMapPin(FMMapPinParkingPayload(ParkingPayload(it))) }
    }

    fun selectLocation(location: Parking4411Location?) {
        // Only a changed selection does anything. At zoom 0–6, 6 included, the method returns
        // before storing, so selectedLocation keeps its old value. Above 6 the pop-up is redrawn
        // first and the new location is stored afterwards. A negative zoom matches neither branch
        // and stores the location without a pop-up.
        if (selectedLocation != location) {
            pinIds.clear()
            when {
                zoom in 0.0..6.0 -> return
                zoom in 6.0..Double.MAX_VALUE -> addSelectedPinImage(location)
            }
            selectedLocation = location
        }
    }

    override fun addLayers(style: Style) {
        // Removes everything initStyle adds. The two shared pin images go only when their drawable
        // resources resolve. Each layer is removed before its source, since MapLibre does not
        // remove a source that a layer still uses. unsubscribe calls this for teardown.
        super.addLayers(style)
        if (ContextCompat.getDrawable(context, nl.talririx.R.drawable.ic_parking_pin_new) != null) style.removeImage("selected_parking_pin")
        if (ContextCompat.getDrawable(context, nl.talririx.R.drawable.ic_parking_pin_deselected) != null) style.removeImage("unselected_parking_pin")
        style.removeLayerSafely(polygonLayer)
        style.removeSourceSafely(polygonSource)
        style.removeLayerSafely(borderLayer)
        style.removeSourceSafely(borderSource)
        style.removeLayerSafely(zoneCodeLayer)
        style.removeSourceSafely(zoneCodeSource)
        imageIds.forEach { style.removeImage(it) }
        style.removeLayerSafely(pinLayer)
        style.removeSourceSafely(pinSource)
        style.removeLayerSafely(popUpLayer)
        style.removeSourceSafely(popUpSource)
        imageIds.clear()
        pinIds.clear()
    }

    override fun initStyle(style: Style) {
        // Registers the shared pin icons and adds each source with its layer. When every layer is
        // added fresh and the annotations layer exists, the draw order from bottom to top is zone
        // fill, pop-up, zone code, pins, borders, then annotations.
        super.initStyle(style)
        ContextCompat.getDrawable(context, nl.talririx.R.drawable.ic_parking_pin_new)?.let { style.addImage("selected_parking_pin", it) }
        ContextCompat.getDrawable(context, nl.talririx.R.drawable.ic_parking_pin_unselected)?.let { style.addImage("unselected_parking_pin", it) }
        style.addSourceIfAbsent(polygonSource)
        style.addLayerBelowIfAbsent(polygonLayer, "org.maplibre.annotations.points")
        style.addSourceIfAbsent(borderSource)
        style.addLayerBelowIfAbsent(borderLayer, "org.maplibre.annotations.points")
        style.addSourceIfAbsent(pinSource)
        style.addLayerBelowIfAbsent(pinLayer, borderLayerId)
        style.addSourceIfAbsent(popUpSource)
        style.addLayerBelowIfAbsent(popUpLayer, pinLayerId)
        style.addSourceIfAbsent(zoneCodeSource)
        style.addLayerBelowIfAbsent(zoneCodeLayer, pinLayerId)
    }

    override fun subscribe() {
        running = true
        // The subscription is kept in subscriptions so unsubscribe can drop it; each parking
        // update rebuilds the zone polygons.
        val subscription = bus4411Update.subscribe { refreshSelection() }
        subscriptions.addSubscription(subscription)
        startScope.coroutineContext.cancelChildren()
        startScope.launch {
            delayAndRedraw(400.milliseconds)
        }

        // invokeOnCompletion fires at once for a job that has already finished, and also for one
        // that fails or is cancelled. A job already cancelled here additionally reports FAIL.
        // Without a download job, handleError runs immediately.
        val locationsDownloadJob = Parking4411LaunchTask.getInstance(context).locationsDownloadJob
        if (locationsDownloadJob != null) {
            locationsDownloadJob.invokeOnCompletion {
                handleError(this)
            }
            if (locationsDownloadJob.isCancelled) {
                callback.onStateChanged(ParkingErrorType.FAIL)
            }
        } else {
            handleError(this)
        }
    }

    override fun unsubscribe() {
        // Teardown order: remove the style's layers, sources and images, drop the map references,
        // then clear the geohashes (setHash(null) starts no load), zoom and query state.
        getLoadedStyle()?.let { addLayers(it) }
        map = null
        mapController = null
        previousHash = null
        setHash(null)
        zoom = 0.0
        rect = RectF()
        zoneFeatures = emptyList()
        cameraScope.coroutineContext.cancelChildren()
        // When unsubscribe runs on the main thread, this block runs after the method returns and
        // locations is already cleared, so the pin source receives an empty collection.
        cameraScope.launch {
            pinSource.setGeoJson(FeatureCollection.fromFeatures(filterFeatures(::isFilteredOut)))
        }
        locations.clear()
        zones.clear()
        imageIds.clear()
        pinIds.clear()
        subscriptions.unsubscribeAll()
    }

    fun reloadOverlay() {
        // Asks the map controller to refresh this overlay and rebuilds the zone polygons when it
        // reports done; without a controller nothing happens.
        val onReloaded = { refreshSelection() }
        val controller = mapController
        if (controller != null) {
            val onDone = { onReloaded() }
            launchSafely(controller.scope) {
                controller.refreshOverlay(this@ParkingPinOverlay, onDone)
            }
        }
    }

    private suspend fun delayAndRedraw(duration: Duration) {
        // Used after subscribe and after every hash change to raise the callback flag once the
        // wait ends.
        delay(duration)
        callback.setFlagTrue()
    }

    private fun setHash(geohash: GeoHash?) {
        // The current hash moves to previousHash before the new one is stored, and
        // refreshLocations compares against that. For a non-null hash, any running load is
        // cancelled, a new one starts and its job is published in loadingState. refreshSelection
        // runs when the load ends, including when a later setHash cancels it.
        previousHash = currentHash
        currentHash = geohash
        startScope.launch {
            delayAndRedraw(400.milliseconds)
        }
        if (geohash != null) {
            locationScope.coroutineContext.cancelChildren()
            locationScope.launch {
                refreshLocations(geohash)
            }.also { loadingState.value = it }.invokeOnCompletion {
                refreshSelection()
            }
        }
    }

    private fun queryVisibleFeatures() {
        map?.let {
            val projection = it.projection
            val region = projection.visibleRegion.latLngBounds
            // The query rectangle takes the north-west x halved as its left edge, the north-east x
            // doubled as its right, the north-east y as its top and the south-east y as its
            // bottom. Example: corners at x 0 and 1080 give a rectangle spanning x 0 to 2160.
            val arrayOfFloat1 = projection.toScreenLocation(region.northWest)
            val arrayOfFloat2 = projection.toScreenLocation(region.northEast)
            projection.toScreenLocation(region.southWest)
            val arrayOfFloat4 = projection.toScreenLocation(region.southEast)
            val width = 2
            val queryRect = RectF(
                arrayOfFloat1.x / width, arrayOfFloat2.y, arrayOfFloat2.x * width, arrayOfFloat4.y
            )
            // Below zoom 14 this call leaves the pin source unchanged; at 14 and above
            // filterFeatures runs, so isFilteredOut takes its geohash branch.
            if (zoom >= 14.0) {
                zoneFeatures = map?.queryRenderedFeatures(queryRect, pinLayerId) ?: emptyList()
                cameraScope.coroutineContext.cancelChildren()
                cameraScope.launch {
                    pinSource.setGeoJson(FeatureCollection.fromFeatures(filterFeatures(::isFilteredOut)))
                }
            }
        }
    }

    private suspend fun refreshLocations(geohash: GeoHash) {
        // Skips the load when the new hash shares its 5-character prefix with the previous one and
        // a loaded location's geoHash starts with that prefix. Example: moving from u173zq1 to
        // u173zq9 keeps the prefix u173z, so a loaded location whose geoHash begins u173z ends the
        // call.
        synchronized(locations) {
            if (geohash.truncate(5) == previousHash?.let { it.truncate(5) }) {
                val loaded = locations.firstOrNull { location ->
                    val geoHash = location.geoHash
                    previousHash != null && geoHash != null && geoHash.slice(0..4) == previousHash?.let { it.truncate(5).toBase32() }
                }
                if (loaded != null) return
            }
        }

        // Otherwise the 5-character cell is widened with expandNeighbours(4), and zones, their
        // locations and the zoneless locations are fetched for all of those cells.
        val neighbours = geohash.truncate(5).expandNeighbours(4)

        // The set merges locations reached both through a zone and through the geohash query, plus
        // the manual and active-session locations, keeping one entry per equal location.
        val set = HashSet<Parking4411Location>()

        val list = locationRepository.zonesByGeoHashes(neighbours)

        val zoneLocations = list.flatMap { locationRepository.locationsByZone(it) }

        val locationsByGeoHash = locationRepository.zonelessLocationsByGeoHash(neighbours)

        set.addAll(zoneLocations)
        set.addAll(locationsByGeoHash)

        // manual parking location without zone
        Parking4411Service.getInstance(context).manualParkingLocation?.let {
            set.add(it)
        }
        Parking4411Service.getInstance(context).activeParkingSessionLocation?.let {
            set.add(it)
        }

        // locations is swapped as a whole under locationLock, so filterFeatures sees either the
        // old contents or the new ones, never a mix.
        synchronized(locationLock) {
            synchronized(locations) {
                locations.clear()
                locations.addAll(set)
            }
        }

        synchronized(zoneSetLock) {
            zones.clear()
            zones.addAll(list)
        }
    }

    private fun createZoneFeature(zone: Parking4411Zone): Feature? {
        // Zones with inner rings are built from outer and inner line strings. An invalid ring set
        // throws GeoJsonException, which is recorded and gives null, so refreshSelection's
        // mapNotNull drops that zone instead of failing the whole rebuild. Zones without inner
        // rings use the outer ring alone, outside that guard.
        val feature = if (zone.geometry_inner.isNotEmpty()) {
            try {
                val outer = LineString.fromLngLats(zone.geometry_outer.mapTo(ArrayList<Point>()) { Point.fromLngLat(it.longitude, it.latitude) })
                val inner = zone.geometry_inner.map { ring ->
                    LineString.fromLngLats(ring.mapTo(ArrayList<Point>()) { Point.fromLngLat(it.longitude, it.latitude) })
                }
                Feature.fromGeometry(Polygon.fromOuterInner(outer, inner))
            } catch (e: GeoJsonException) {
                CrashlyticsLogger.getInstance().recordException(
                    Exception("Parking zone has invalid inner geometry [id ${zone.id}] [partner id ${zone.partner_id}] [partner zone code ${zone.partner_zone_code}]", e)
                )
                null
            }
        } else {
            Feature.fromGeometry(Polygon.fromLngLats(listOf(zone.geometry_outer.map { Point.fromLngLat(it.longitude, it.latitude) })))
        }
        feature?.addStringProperty("zoneCode", zone.partner_zone_code)
        return feature
    }

    // Decides per zoom range whether a location is left out because an equivalent pin is already shown
    internal fun isFilteredOut(location: Parking4411Location, selectedLocation: Parking4411Location?, features: ArrayList<Feature>): Boolean {
        // The features list is the one filterFeatures is building, so each check sees only pins
        // already accepted, and the first location met in the set's iteration order wins. Below
        // 11, one pin per partner name is kept and locations without a partner name are dropped.
        // From 11 to 14, one pin per zone code is kept and zoneless locations are dropped. In both
        // ranges the selected location is kept.
        val zoom = this.zoom
        if (zoom >= 0.0 && zoom < 11.0) {
            if (location.partner_name == null) return location != selectedLocation
            return features.any {
                it.hasNonNullValueForProperty("partnerName") && location.partner_name == it.getStringProperty("partnerName")
            } && location != selectedLocation
        } else if (zoom >= 11.0 && zoom < 14.0) {
            val zoneShown = features.any { location.zone_code == it.getStringProperty("parkingPinZoneCode") }
            val withoutZone = location.zone_code == null
            return (zoneShown || withoutZone) && location != selectedLocation
        } else {
            // From 14 up only proximity counts: a location is kept when its precision-7 hash lies
            // in the current hash's 6-character cell or in a cell from expandNeighbours(1). With
            // no current hash, every location is kept. The selected location gets no exception
            // here.
            val geohash = GeoHash.withCharacterPrecision(location.lat, location.lng, 7)
            val current = currentHash ?: return false
            return current.truncate(6).expandNeighbours(1).none { geohash.within(it) }
        }
    }

    fun filterFeatures(
        predicate: (Parking4411Location, Parking4411Location?, ArrayList<Feature>) -> Boolean
    ): ArrayList<Feature> = synchronized(locationLock) {
        val list = ArrayList<Feature>()
        // selectedLocation is read once, so all features built in one pass agree on which pin is
        // selected.
        val location = selectedLocation
        synchronized(locations) {
            for (it in locations) {
                if (!predicate(it, location, list)) list.add(
                    createFeature(
                        it, location
                    )
                )
            }
        }
        list
    }

    private fun createFeature(
        location: Parking4411Location,
        selectedLocation: Parking4411Location?
    ): Feature {
        val imageid = String.format(pinImageFormat, location.databaseId.toString())
        val isSelected = selectedLocation == location
        // A location gets the selected icon when it is the selection or nothing is selected, and
        // the unselected icon only when another location is selected.
        val selectedStatus: String = when {
            selectedLocation != null && !isSelected -> "unselected_parking_pin"
            else -> "selected_parking_pin"
        }
            // The point carries a bounding box offset 5 degrees around the location;
            // parkingPinZoneCode falls back to databaseId for locations without a zone code.
            return Feature.fromGeometry(Point.fromLngLat(location.lng, location.lat, BoundingBox.fromLngLats(location.lng + 5.0, location.lat + 5.0, location.lng - 5.0, location.lat - 5.0))).apply {
                addStringProperty("image", selectedStatus)
                addNumberProperty("hashCode", location.databaseId.hashCode())
                addStringProperty("databaseId", location.databaseId)
                addStringProperty("parkingPinZoneCode", location.zone_code ?: location.databaseId)
                addStringProperty("zoneCodeId", imageid)
                addStringProperty("zoneCodeB2CCode", location.b2c_code)
                if (location.partner_name != null) addStringProperty("partnerName", location.partner_name)
                addStringProperty("locationLat", location.lat.toString())
                addStringProperty("locationLng", location.lng.toString())
                addBooleanProperty("selected", isSelected)
            }
    }

    fun addSelectedPinImage(location: Parking4411Location?) {
        if (started && ready) {
            // While the callback is disabled, the location goes straight to onLocationSelected.
            if (!callbackEnabled) onLocationSelected(location)
            // The camera change can lag behind the event
            if (SystemClock.elapsedRealtime() - lastPinUpdateMillis > 100L) {
                pin = null
                refreshSelection()
            }

            if (location != null) {
                val databaseId = location.databaseId
                val image = String.format(pinImageFormat, databaseId.toString())
                // Reuses the drawable cached for this image id, or renders one from the location's
                // b2c_code and caches it. Adding the image to the style is attempted on every
                // selection, and a failure there is only logged.
                val storedDrawable = addedImages.firstOrNull { it.first == image }?.second
                val pinDrawable = storedDrawable ?: BitmapDrawable(context.resources, PinIconRenderer.createTitlePinBitmap(context, location.b2c_code, 1.0f))
                val pair: Pair<String, Drawable> = Pair(image, pinDrawable)
                if (storedDrawable == null) addedImages.add(pair)
                run {
                    try {
                        getLoadedStyle()?.addImage(image, pinDrawable)
                    } catch (e: Exception) {
                        AppLogger.logError("Exception adding image to style: $e. A newer style is probably loading.")
                    }
                }
                // pin is set only when the location is still in the loaded set; otherwise it stays
                // as the timing check above left it.
                synchronized(locations) {
                    locations.firstOrNull { it.databaseId == databaseId }
                }?.let { pinLocation ->
                    pin = MapPins.PinItem(0, image, pinLocation.lat, pinLocation.lng, null)
                    refreshSelection()
                    lastPinUpdateMillis = SystemClock.elapsedRealtime()
                }
            }

            // This also cancels a pin-source write queued by queryVisibleFeatures. The pop-up
            // source then gets this location drawn as selected, or is emptied for null, and the
            // flag is raised whether that write ends or is cancelled.
            cameraScope.coroutineContext.cancelChildren()
            cameraScope.launch {
                popUpSource.setGeoJson(FeatureCollection.fromFeatures(listOfNotNull(location?.let { createFeature(it, it) })))
            }.invokeOnCompletion {
                callback.setFlagTrue()
            }
        }
    }

    /** Moves the map to the last known location; without one the camera stays. */
    suspend fun moveCameraToCurrentLocation() {
        // animateCamera is called on the main thread and is skipped when map is null.
        val location = app.location.cache.LocationCache.lastLocation ?: return
        kotlinx.coroutines.withContext(Dispatchers.Main) {
            map?.animateCamera(
                org.maplibre.android.camera.CameraUpdateFactory.newLatLng(
                    org.maplibre.android.geometry.LatLng(location.latitude, location.longitude)
                )
            )
        }
    }

    fun refreshSelection() {
        // Cancelling the previous job still runs its completion handler, so superseded calls also
        // raise the flag. Zone features are built on the Default dispatcher under zoneSetLock, and
        // one list feeds the fill, border and zone-code sources on the main thread.
        zoneJob?.cancel()
        locationScope.launch {
            val polygons = synchronized(zoneSetLock) { zones.mapNotNull { createZoneFeature(it) } }
            withContext(Dispatchers.Main) {
                polygonSource.setGeoJson(FeatureCollection.fromFeatures(polygons))
                borderSource.setGeoJson(FeatureCollection.fromFeatures(polygons))
                zoneCodeSource.setGeoJson(FeatureCollection.fromFeatures(polygons))
            }
        }.also { zoneJob = it }.invokeOnCompletion {
            callback.setFlagTrue()
        }
    }

    companion object {
        /** Text layouts the car map's canvas renderer reuses, by the text and its layout settings. */
        val cache = HashMap<String, StaticLayout>()

        /** The completion handler subscribe() puts on the locations download, for a caller that holds the overlay. */
        fun handleError(overlay: ParkingPinOverlay) {
            // On its first run this marks the overlay started and draws the current selection.
            // Every run then reloads around currentHash and lowers the callback flag. Because
            // previousHash becomes the same hash, refreshLocations skips the load when that area
            // is already loaded, and a null currentHash starts no load.
            if (!overlay.started) {
                overlay.started = true
                overlay.addSelectedPinImage(overlay.selectedLocation)
            }
            overlay.setHash(overlay.currentHash)
            overlay.callback.setFlagFalse()
        }
    }
}
