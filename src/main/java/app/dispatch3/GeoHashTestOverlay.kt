/*
 * Fetches a look-ahead polyline that starts at a fixed origin, draws it as a map line, and then
 * grows a set of geohash cells outward from the cells the polyline passes through, drawing each
 * tested cell as a fill. subscribe launches one coroutine that calls the look-ahead datasource on
 * IO, parses the path, sets the route source on Main, then runs expandHashes on Default.
 * expandHashes changes the two hash sets only on Main and calls refreshHashOverlays after every
 * change. initStyle must add the sources and layers before anything sets GeoJSON on them, and
 * addLayers takes the same images, layers and sources away again.
 */
package app.dispatch3

import android.content.Context
import androidx.core.content.ContextCompat
import app.callbacks5.DestinationSupplier
import app.callbacks5.MapStyleSupplier
import app.callbacks5.PaymentDestinationSupplier
import app.callbacks6.ThunkCallback
import app.coroutines.CoroutineLauncher
import app.db.queries.ActionLambda
import app.network.safeApiCall
import app.geo.DistanceUtil
import app.util2.PaddingUtils
import geohash.expandNeighbours
import geohash.intersectsPolyline
import geohash.toBoundingPolygon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging2.AppLogger
import nl.talririx.R
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.models.data.sealed.ResultWrapper
import nl.talririx.fmcore.service.lookahead.DefaultLookAheadDatasource
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.FillLayer
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point
import org.maplibre.geojson.Polygon
import norsavex.DestinationProvider
import com.google.android.gms.maps.model.LatLng

class GeoHashTestOverlay(@JvmField val appContext: Context) : BaseMapController() {

    override val layerPrefix: String get() = "geohash_test_overlay"

    // Custom origin and destination coordinates
    private val originPoint = LatLng(52.052550, 5.417738)
    /**
     * Used only to derive the distance argument passed to getPolyLine; the request itself starts
     * at originPoint.
     */
    private val destinationPoint = LatLng(52.052474, 5.418673)
    /**
     * Seed cells plus neighbours found to intersect the polyline, drawn through startFillSource.
     */
    private val positiveFillHashes: MutableSet<GeoHash> = mutableSetOf()
    /**
     * Neighbours tested and found not to intersect the polyline, drawn through endFillSource.
     */
    private val negativeFillHashes: MutableSet<GeoHash> = mutableSetOf()
    private var subscribeJob: Job? = null
    /** The two hash sets under the names the add-hash lambdas read. */
    @JvmField val startHashes: MutableSet<GeoHash> = positiveFillHashes
    /**
     * These point to the same set objects as the private fields, so anything added through either
     * name is drawn by refreshHashOverlays; expandHashes has a parameter also called startHashes
     * that hides this field inside it.
     */
    @JvmField val endHashes: MutableSet<GeoHash> = negativeFillHashes

    companion object {
        /** Redraws [overlay]'s hash fills; the static form the add-hash lambdas call. */
        @JvmStatic fun refreshHashOverlays(overlay: GeoHashTestOverlay) = overlay.refreshHashOverlays()
    }

    /**
     * Each layer and source is built on first access and kept, so initStyle, addLayers and every
     * setGeoJson call work on one instance per property.
     */
    private val routeLineLayer: LineLayer by lazy(MapStyleSupplier(4) as () -> LineLayer)
    private val routeLineSource: GeoJsonSource by lazy(DestinationProvider(3) as () -> GeoJsonSource)

    private val startFillLayer: FillLayer by lazy(ActionLambda(this, 1) as () -> FillLayer)
    private val startFillSource: GeoJsonSource by lazy(DestinationSupplier(3) as () -> GeoJsonSource)

    private val endFillLayer: FillLayer by lazy(ThunkCallback(this, 1) as () -> FillLayer)
    private val endFillSource: GeoJsonSource by lazy(PaymentDestinationSupplier(4) as () -> GeoJsonSource)


    /**
     * Each source is added before the layer that reads it, and the route line is added last so it
     * renders above both fills.
     */
    override fun initStyle(style: Style) {
        super.initStyle(style)
        ContextCompat.getDrawable(appContext, R.drawable.ic_user_pin_turtle)?.let { icon ->
            style.addImage("start", icon)
            style.addImage("end", icon)
        }
        style.addSource(startFillSource)
        style.addLayer(startFillLayer)
        style.addSource(endFillSource)
        style.addLayer(endFillLayer)
        style.addSource(routeLineSource)
        style.addLayer(routeLineLayer)
    }

    /**
     * Each layer is removed before its source, because MapLibre does not remove a source that a
     * layer still uses.
     */
    override fun addLayers(style: Style) {
        super.addLayers(style)
        style.removeImage("start")
        style.removeImage("end")
        style.removeLayer(startFillLayer)
        style.removeSource(startFillSource)
        style.removeLayer(endFillLayer)
        style.removeSource(endFillSource)
        style.removeLayer(routeLineLayer)
        style.removeSource(routeLineSource)
    }

    override fun subscribe() {
        subscribeJob = CoroutineLauncher.launch(Dispatchers.IO) {
            // Runs the request inside safeApiCall, which hands back a ResultWrapper that is
            // checked below.
            val result = safeApiCall(0) {
                val lookAheadApi = DefaultLookAheadDatasource(appContext)
                lookAheadApi.getPolyLine(
                    originPoint.latitude,
                    originPoint.longitude,
                    DistanceUtil.distance(originPoint, destinationPoint).toFloat(),
                    null
                )
            }

            // Any result other than success with data is logged and ends the coroutine, so nothing
            // is drawn.
            if (result !is ResultWrapper.Success.ResponseWithData) {
                AppLogger.logError("[GeoHashTestOverlay] Failed to get polyline: ${result.debugMessage()}")
                return@launch
            }

            val polyline = PaddingUtils.parseStringList(result.data.path)

            // MapLibre sources must be updated on the main thread; GeoJSON wants longitude before
            // latitude.
            withContext(Dispatchers.Main) {
                routeLineSource.setGeoJson(LineString.fromLngLats(polyline.map { location ->
                    Point.fromLngLat(location.longitude, location.latitude)
                }))
            }

            withContext(Dispatchers.Default) {
                expandHashes(polyline, 5)
            }
        }
    }

    override fun unsubscribe() {
        // Cancelling also stops a running expansion at its next delay, which is a cancellation
        // point.
        subscribeJob?.cancel()
        subscribeJob = null
    }

    /**
     * Seeds the search on the first call (startHashes null) and then expands breadth-first by
     * recursion. For example, if the path falls in cells A and B, round one tests the neighbours
     * of A and B. If only C intersects, round two tests the untested neighbours of A, B and C. The
     * search stops with {A, B, C} when a round finds no new intersecting cell.
     */
    suspend fun expandHashes(
        polyline: List<LatLng>,
        precision: Int = 5,
        startHashes: MutableSet<GeoHash>? = null,
        visitedHashes: MutableSet<GeoHash> = mutableSetOf()
    ): Set<GeoHash>? {
        if (startHashes == null) {
            // LinkedHashSet merges path points that fall in the same cell and keeps them in path
            // order.
            val fillHashes = polyline.mapTo(LinkedHashSet()) { latLng ->
                GeoHash.withCharacterPrecision(
                    latLng.latitude,
                    latLng.longitude,
                    precision
                )
            }

            fillHashes.forEach { fillHash ->
                withContext(Dispatchers.Main) {
                    positiveFillHashes.add(fillHash)
                    refreshHashOverlays()
                }
            }
            // The seed set becomes the growing result set for every later round.
            return expandHashes(polyline, precision, fillHashes, mutableSetOf())
        } else {
            val neighbours = startHashes.flatMapTo(LinkedHashSet()) { it.expandNeighbours(1) }
            // Dropping current and visited cells means each cell is tested at most once, so every
            // round tests only new cells.
            neighbours.removeAll(startHashes)
            neighbours.removeAll(visitedHashes)

            val nextHashes: MutableList<GeoHash> = mutableListOf()

            // Waits one second before each test, so the cells show up on the map one at a time.
            neighbours.forEach { neighbourhash ->
                delay(1000)

                val contains = neighbourhash.intersectsPolyline(polyline)

                if (contains) {
                    withContext(Dispatchers.Main) {
                        positiveFillHashes.add(neighbourhash)
                        refreshHashOverlays()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        negativeFillHashes.add(neighbourhash)
                        refreshHashOverlays()
                    }
                }
                // Both outcomes count as visited, so cells that miss the polyline are not tested
                // again in later rounds.
                visitedHashes.add(neighbourhash)
                if (contains) nextHashes.add(neighbourhash)
            }

            // Returns the accumulated set, seeds included; subscribe does not use the value.
            if (nextHashes.isEmpty()) return startHashes

            // Changes the set in place; from the second call onward this is the seed set built
            // above.
            startHashes.addAll(nextHashes)
            return expandHashes(polyline, precision, startHashes, visitedHashes)
        }
    }

    // Each source is set once per hash in its set, always with the full collection.
    private fun refreshHashOverlays() {
        // Each cell becomes one polygon with its bounding box as the only ring; when a set is
        // empty the loop body never runs, so that source keeps its previous data.
        positiveFillHashes.forEach {
            (startFillSource as GeoJsonSource).setGeoJson(
                FeatureCollection.fromFeatures(
                    positiveFillHashes.map { GeoHash ->
                        Feature.fromGeometry(
                            Polygon.fromLngLats(
                                listOf(GeoHash.toBoundingPolygon()
                                    .map { Point.fromLngLat(it.longitude, it.latitude) })
                            )
                        )
                    })
            )
        }
        negativeFillHashes.forEach {
            (endFillSource as GeoJsonSource).setGeoJson(
                FeatureCollection.fromFeatures(
                    negativeFillHashes.map { GeoHash ->
                        Feature.fromGeometry(
                            Polygon.fromLngLats(
                                listOf(GeoHash.toBoundingPolygon()
                                    .map { Point.fromLngLat(it.longitude, it.latitude) })
                            )
                        )
                    })
            )
        }
    }
}
