/*
 * Draws fuel stations as map markers priced for the selected fuel type and reports which of them
 * are on screen. Camera moves are debounced; when the center's precision-5 geohash cell changes,
 * that cell's stations are fetched on the IO dispatcher, banded into price levels by
 * assignPriceLevels and stored on Main, then refresh rebuilds the markers and replays the camera
 * to recompute visibleStations for onStationsChanged. Below zoom 11 the layer is hidden and
 * crossing back up refetches the cell. Taps resolve a feature's stationId back to a station for
 * onStationClick.
 */
package app.fuel.overlay

import android.content.Context
import android.graphics.RectF
import app.dispatch3.BaseMapController
import app.map.marker2.createStationMarker
import app.fuel2.FuelStationsRepository
import app.geohash.GeoHashApi
import app.model.levels.FuelType
import app.model.levels.ReliabilityLevel
import app.network.CarSessionHolder
import app.ui2.Currency2
import app.network2.AuthorizationInterceptor
import app.interceptor.DecryptInterceptor
import app.interceptor.EncryptInterceptor
import app.notification.PreferenceKeys
import app.devenv.IsDebugCoroutine
import logging2.AppLogger
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import nl.talririx.R
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import app.model.fuel.FuelPrice
import app.model.fuel.FuelStation
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class FuelStationOverlay(
    private val context: Context,
    private val onZoomCallback: ((Double) -> Unit)?,
    private val onStationClick: (FuelStation) -> Unit,
    private val onStationsChanged: (List<FuelStation>) -> Unit
) : BaseMapController() {

    override val layerPrefix = "fuel_stations"
    /**
     * Looks the tapped feature's stationId up in stations and hands the match to onStationClick;
     * it returns null in every case, so the tap yields no pin.
     */
    public override fun toPin(feature: Feature): FMMapPin? {
        if (feature.hasProperty("stationId")) {
            val stationId = feature.getNumberProperty("stationId").toInt()
            stations.firstOrNull { it.id == stationId }?.let { station ->
                onStationClick(station)
            }
        }

        return null
    }

    /**
     * Compared after toInt(), so the layer shows from zoom 11.0 upward.
     */
    private val zoomThreshold = 11f

    var mapLibreMap: MapLibreMap? = null
    /**
     * Built once at construction. The dev-mode preference short-circuits the ||, so
     * IsDebugCoroutine runs, blocking the constructing thread, only when that preference is off;
     * the result picks the dev or regular pricing base URL.
     */
    val fuelPriceRepository = run {
        val client = CarSessionHolder.httpClient.newBuilder()
            .addInterceptor(AuthorizationInterceptor(context))
            .addInterceptor(DecryptInterceptor(context))
            .addInterceptor(EncryptInterceptor(context))
            .build()

        val isDebug = PreferenceKeys.appUrlDevMode.getBoolean(context) || runBlocking {
            IsDebugCoroutine(context)
        }

        val baseUrl = context.getString(
            if (isDebug) R.string.url_dev_fuel_pricing
            else R.string.url_fuel_pricing
        )

        FuelStationsRepository(
            Retrofit.Builder()
                .client(client)
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(GeoHashApi::class.java)
        )
    }

    /**
     * Each job is cancelled before it is replaced, so only the latest debounced camera update and
     * the latest cell fetch stay alive.
     */
    private var cameraJob: Job? = null
    private var geoHashJob: Job? = null

    var fuelType: FuelType? = null

    private var centerGeoHash: GeoHash? = null
    var previousGeoHash: GeoHash? = null

    /**
     * Fetched stations of the current cell with price levels already assigned; toPin and the
     * visible-station lookup match ids against this list.
     */
    var stations: List<FuelStation> = emptyList()
    var visibleStations: List<FuelStation> = emptyList()

    var pendingStations: List<FuelStation> = emptyList()

    var zoomVisible = true

    /**
     * Debounces camera moves: each call cancels the previous job and waits 250 ms before reading
     * the target, so five moves 50 ms apart give a single run for the last one. A null target is
     * ignored.
     */
    override fun updateCamera(position: CameraPosition) {
        super.updateCamera(position)

        val target = position.target ?: return

        cameraJob?.cancel()
        cameraJob = CoroutineLauncher.launch(Dispatchers.Main) {
            delay(250)

            val newCenterGeoHash =
                GeoHash.withCharacterPrecision(target.latitude, target.longitude, GEO_HASH_LEVEL)

            // A fetch starts only when the cell changes; moves inside the same cell just recompute
            // the visible stations below. A null cell is stored but starts no fetch.
            if (newCenterGeoHash != centerGeoHash) {
                centerGeoHash = newCenterGeoHash

                if (newCenterGeoHash != null) {
                    geoHashJob?.cancel()
                    geoHashJob = CoroutineLauncher.launch(Dispatchers.IO) {
                        fetchCenter(newCenterGeoHash)
                    }
                }

                AppLogger.logStubLabeled("FuelStationOverlay", "Center GeoHash changed: ${newCenterGeoHash?.toBase32()}")
            }

            mapLibreMap?.let { map ->
                map.projection.visibleRegion.latLngBounds.let { bounds ->
                    val northWest = map.projection.toScreenLocation(bounds.northWest)
                    val northEast = map.projection.toScreenLocation(bounds.northEast)
                    val southWest = map.projection.toScreenLocation(bounds.southWest)
                    val southEast = map.projection.toScreenLocation(bounds.southEast)

                    // Builds the screen rectangle of the visible region from its projected
                    // corners: left from north-west, top from north-east, right from south-east
                    // and bottom from south-west.
                    val rect =
                        RectF(northWest.x, northEast.y, southEast.x, southWest.y)

                    // Only features rendered on this overlay's layers inside the rectangle are
                    // kept; each is matched back to a station by stationId and those without a
                    // match are dropped.
                    visibleStations = map.queryRenderedFeatures(rect, *layerIds.toTypedArray())
                            .filter { it.hasProperty("stationId") }
                            .mapNotNull {
                                stations.firstOrNull { station ->
                                    station.id == it.getNumberProperty("stationId").toInt()
                                }
                            }

                    onStationsChanged(visibleStations)
                }
            }
        }
    }

    override fun onZoomChanged(zoom: Double) {
        val visible = zoom >= zoomThreshold.toInt()
        // zoomVisible records which side of the threshold the last zoom was on; only an upward
        // crossing refetches the current cell, e.g. 10.6 to 11.2 fetches while 11.2 to 12 does
        // not. Layer visibility is reapplied on every call.
        if (zoomVisible != visible) {
            zoomVisible = visible
            if (visible) {
                centerGeoHash?.let {
                    geoHashJob?.cancel()
                    geoHashJob = CoroutineLauncher.launch(Dispatchers.IO) {
                        fetchCenter(it)
                    }
                }
            }
        }

        setBottomLayerProperties(
            PropertyFactory.visibility(
                if (zoom >= zoomThreshold.toInt()) "visible"
                else "none"
            )
        )

        onZoomCallback?.invoke(zoom)
    }

    /**
     * Rebuilds the marker features, then replays the current camera position so visibleStations is
     * recomputed after the debounce; without a map only the features are rebuilt.
     */
    fun refresh() {
        updateStationFeatures()

        mapLibreMap?.let {
            it.cameraPosition?.let { it1 ->
                updateCamera(it1)
            }
        }
    }

    /**
     * Afterwards camera updates still fetch cells but skip the visible-station query and
     * onStationsChanged.
     */
    fun onDetach() {
        mapLibreMap = null
    }

    /** Stations come from camera moves (updateCamera), so there is no bus to subscribe to. */
    override fun subscribe() {}

    /** Taken off the map: a pending camera update and station fetch are stopped. */
    override fun unsubscribe() {
        cameraJob?.cancel()
        geoHashJob?.cancel()
    }

    /**
     * Shows the prices of [fuelType]: the station features are rebuilt, then the current camera
     * position is replayed so the visible stations are recomputed.
     */
    fun setSelectedFuelType(fuelType: FuelType?) {
        this.fuelType = fuelType
        refresh()
    }

    fun updateStationFeatures() {
        // Until a fuel type is chosen nothing is drawn, even if stations are already fetched.
        val fuelType = fuelType ?: return

        val features = mutableListOf<Feature>()
        stations.forEach { station ->
            (if (station.prices.isNotEmpty()) {
                val price = station.prices.firstOrNull { it.fuelType == fuelType }
                if (price != null) {
                    createStationMarker(price, context)
                } else {
                    createStationMarker(
                        FuelPrice(
                            fuelType = fuelType,
                            currency = Currency2.EUR.code,
                            price = 0,
                            reliability = ReliabilityLevel.FILTERED
                        ), context
                    )
                }
            } else {
                createStationMarker(
                    FuelPrice(
                        fuelType = fuelType,
                        currency = Currency2.EUR.code,
                        price = 0,
                        reliability = ReliabilityLevel.UNKNOWN
                    ), context
                )
            })?.let { (id, bitmap) ->
                try {
                    // A failed addImage is logged and the feature is still added;
                    // CancellationException is rethrown instead of logged.
                    bitmap?.let { getLoadedStyle()?.addImage(id, it) }
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    } else {
                        AppLogger.logErrorWithLabel("FuelStationOverlay", "Error while adding fuel icon to style: $e")
                    }
                }
                // The image property names the marker image registered above, and stationId is
                // what toPin and updateCamera read back.
                features += Feature.fromGeometry(
                    Point.fromLngLat(station.location.longitude, station.location.latitude)
                ).apply {
                    addStringProperty("image", id)
                    addNumberProperty("stationId", station.id)
                }
            }
        }

        setReports(FeatureCollection.fromFeatures(features))
    }

    /**
     * Launched on the IO dispatcher, so the network call runs there; the results are stored on
     * Main, where updateCamera reads them.
     */
    private suspend fun fetchCenter(centerGeoHash: GeoHash) {
        val fetched = fuelPriceRepository.getFuelStationsForGeoHash(
            geoHash = centerGeoHash,
            level = GEO_HASH_LEVEL
        )
        withContext(Dispatchers.Main) {
            pendingStations = fetched
            // Passing the same list twice bands each station's prices against the cell's own
            // minimum and maximum; pendingStations keeps the fetched prices before banding.
            stations = assignPriceLevels(fetched, fetched)
            refresh()
        }
    }

    companion object {
        private const val GEO_HASH_LEVEL = 5

        /**
         * Rewrites every price's reliability as a price level. Thresholds per fuel type come from
         * originalStations, using each station's first positive price of that type; listToUpdate
         * gets the levels, and prices with a null value are dropped. Example: prices 180, 200 and
         * 230 give range (230 - 180) / 5 = 10 and thresholds 190 and 210, so 180 is LOW, 200
         * MEDIUM and 230 HIGH.
         */
        fun assignPriceLevels(
            originalStations: List<FuelStation>,
            listToUpdate: List<FuelStation>
        ): ArrayList<FuelStation> {
            val priceThresholds =
                mutableMapOf<FuelType, Pair<Long, Long>>().apply {
                    FuelType.entries.forEach { fuelType ->
                        var minPrice = Long.MAX_VALUE
                        var maxPrice = 0L
                        originalStations.forEach { station ->
                            val price = station.prices.find { it.fuelType == fuelType && (it.price ?: 0L) > 0L }?.price ?: return@forEach

                            minPrice = minOf(minPrice, price)
                            maxPrice = maxOf(maxPrice, price)
                        }

                        if (minPrice <= maxPrice) {
                            // Integer division: a spread below 5 gives range 0, so both thresholds
                            // equal the minimum and every higher price is HIGH; a zero price is
                            // always LOW.
                            val range = (maxPrice - minPrice) / 5
                            this[fuelType] = minPrice + range to (range * 3) + minPrice
                        } else {
                            // No positive prices for this fuel type, so every price ends up in the lowest level
                            this[fuelType] = Long.MAX_VALUE to Long.MAX_VALUE
                        }
                    }
                }

            val newStationList: ArrayList<FuelStation> = ArrayList()
            listToUpdate.forEach { station ->
                val prices = arrayListOf<FuelPrice>()
                station.prices.forEach { price ->
                    val pricePennies = price.price ?: return@forEach

                    // Every FuelType entry got a pair above, so this lookup always finds one.
                    val thresholds = priceThresholds[price.fuelType]!!

                    when {
                        pricePennies <= thresholds.first -> {
                            prices.add(price.copy(reliability = ReliabilityLevel.LOW))
                        }

                        pricePennies <= thresholds.second -> {
                            prices.add(price.copy(reliability = ReliabilityLevel.MEDIUM))
                        }

                        else -> {
                            prices.add(price.copy(reliability = ReliabilityLevel.HIGH))
                        }
                    }
                }

                newStationList.add(station.copy(prices = prices))
            }

            return newStationList
        }
    }
}
