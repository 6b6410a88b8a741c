/*
 * Draws one kind of report on a MapLibre map and keeps it in step with the camera, the zoom and
 * app events. Camera moves and zoom changes go into two state flows. These are sampled each
 * quarter second and combined into a geohash cut to a zoom-dependent length, and reports for the
 * nearby cells are fetched through fetchReports and handed to onReportsUpdated. Separately,
 * requestUpdate turns the current reports and the events ahead into three GeoJSON line sources.
 * The class is its own LifecycleOwner: subscribe moves it to STARTED and unsubscribe back to
 * CREATED, and every flow collector here runs only between the two.
 */
package app.dispatch3

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import androidx.annotation.CallSuper
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.lifecycleScope
import androidx.preference.PreferenceManager
import kotlinx.coroutines.SupervisorJob
import app.coroutines.CoroutineLauncher
import app.preferences2.Preference
import app.preferences2.dataStore
import app.eventbus.SubscriptionGroup
import lifecycleflow.LifecycleFlowCollector
import app.location.cache.CountrySettings
import app.prefs.PreferenceValue
import app.services.ServiceLocator.isTrackingEnabled
import app.util.addLayerBelowIfAbsent
import app.util.addSourceIfAbsent
import app.util.gpsPathOf
import app.util.removeLayerSafely
import app.util.removeSourceSafely
import geohash.expandNeighbours
import geohash.truncate
import kotlin.math.absoluteValue
import kotlin.math.floor
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.data.model.geohash.GeoHash
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinReportPayload
import nl.talririx.fmcore.models.eventbuses.DriveStateFlow
import nl.talririx.fmcore.models.eventbuses.busUpdated
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmcore.service.lookahead.model.EventAhead
import nl.talririx.fmcore.service.lookahead.model.EventAhead.Companion.asReports
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property.LINE_CAP_ROUND
import org.maplibre.android.style.layers.Property.LINE_JOIN_ROUND
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineColor
import org.maplibre.android.style.layers.PropertyFactory.lineDasharray
import org.maplibre.android.style.layers.PropertyFactory.lineJoin
import org.maplibre.android.style.layers.PropertyFactory.lineOffset
import org.maplibre.android.style.layers.PropertyFactory.lineOpacity
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.sources.GeoJsonOptions
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.LineString
import org.maplibre.geojson.Point

/**
 * Subclasses supply the reports, how they are fetched and how their pins are named; this base owns
 * the camera-driven fetch, the three line layers and the show, hide and preference switches that
 * empty them.
 */
@OptIn(FlowPreview::class)
abstract class BaseReportMapOverlay<T : BaseReport>(val context: Context) : BaseMapController(), SharedPreferences.OnSharedPreferenceChangeListener, Showable, LifecycleOwner {
	/**
	 * Backed by the private registry, so lifecycleScope and the collectors follow subscribe and
	 * unsubscribe rather than any screen.
	 */
	final override val lifecycle: Lifecycle
		get() = lifecycleRegistry
	private val enabled: Boolean = true
	private var hidden = false

	private val lifecycleRegistry by lazy { LifecycleRegistry(this) }

	/**
	 * Each value emitted here yields a new combination in init; the default flow emits nothing,
	 * and stateIn supplies Unit so combine can still start.
	 */
	open fun observeUpdates(): Flow<Any> = flow { }

	protected val database: DbReportsDatabase = DbReportsDatabase.getInstance(context)
	private val disposables: SubscriptionGroup = SubscriptionGroup()

	/**
	 * When null, subscribe registers no preference listener and leaves overlayDisabled untouched.
	 */
	open val prefCondition: PreferenceValue<Boolean>?
		get() = null

	open val pinSize: Int
		get() = 0

	open val pinPadding: Int
		get() = 0

	open val pinRadius: Int
		get() = 0

	open val pinType: MapZoomLevel.Companion.PinType
		get() = MapZoomLevel.Companion.PinType.DEFAULT

	open fun onSetup() {

	}

	open fun isRelevant(report: T): Boolean = true

	open fun getPrefOverride(): Boolean? = prefOverride

	open fun isEnabled(): Boolean = enabled

	/**
	 * Set from the preference rule in subscribe and onSharedPreferenceChanged; while true,
	 * requestUpdate draws no report lines.
	 */
	var overlayDisabled: Boolean = false

	var zoomLevel: MapZoomLevel = MapZoomLevel.Companion.Street

	/**
	 * Runs onSetup on the main dispatcher; SupervisorJob keeps one failing setup from cancelling
	 * the scope for later updates. Its jobs are not children of an update job, so cancelling an
	 * update leaves a running onSetup alone.
	 */
	private val reportsScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

	abstract val reports: List<T>

	/**
	 * Each change calls requestUpdate while started, and its value supplies the highway line.
	 */
	val eventsAhead = EventsAheadService.reportsAhead

	/**
	 * Red line for events ahead; its source id matches highwaySource's id, which is how the layer
	 * finds its data.
	 */
	val highwayLayer by lazy {
		LineLayer(getLayerId("highway-icon"), getSourceId("highway-line")).apply {
			setProperties(
				lineCap(LINE_CAP_ROUND),
				lineJoin(LINE_JOIN_ROUND),
				lineWidth(11.5f),
				lineOpacity(.9.toFloat()),
				lineOffset(0f),
				lineColor(Color.RED)
			)
		}
	}

	/**
	 * Draws reports for which isRelevant is false, at 10.5 against the 11.5 of the other two
	 * lines.
	 */
	private val lineLayer by lazy {
		LineLayer(getLayerId("line-layer"), getSourceId("line-source")).apply {
			setProperties(
				lineCap(LINE_CAP_ROUND),
				lineJoin(LINE_JOIN_ROUND),
				lineWidth(10.5f),
				lineOpacity(.9.toFloat()),
				lineOffset(0f),
				lineColor(Color.RED)
			)
		}
	}

	/**
	 * White dashed line (dash 1.2, gap 1.8) for reports for which isRelevant is true.
	 */
	private val borderLayer by lazy {
		LineLayer(getLayerId("line-layer-border"), getSourceId("line-source-border")).apply {
			setProperties(
				lineCap(LINE_CAP_ROUND),
				lineJoin(LINE_JOIN_ROUND),
				lineDasharray(listOf<Float>(1.2f, 1.8f).toTypedArray()),
				lineWidth(11.5f),
				lineOpacity(.9.toFloat()),
				lineOffset(0f),
				lineColor(Color.WHITE),
			)
		}
	}

	internal val highwaySource by lazy {
		GeoJsonSource(getSourceId("highway-line"))
	}

	internal val lineSource by lazy {
		GeoJsonSource(getSourceId("line-source"), GeoJsonOptions().withLineMetrics(true))
	}

	internal val borderSource by lazy {
		GeoJsonSource(getSourceId("line-source-border"), GeoJsonOptions().withLineMetrics(true))
	}

	var countryId = CountrySettings.country

	/**
	 * Starts at latitude and longitude 0 so the combine has a value before the first camera
	 * update.
	 */
	private val geoHashFlow: MutableStateFlow<GeoHash> = MutableStateFlow(GeoHash.deepPrecision(0.0, 0.0))
	/**
	 * Starts at the top of the Street zoom range until onZoomChanged replaces it.
	 */
	private val zoomFlow: MutableStateFlow<Double> = MutableStateFlow(zoomLevel.zoomLevelRange.last.toDouble())

	init {
		// sample passes on only the latest value each 250 ms, so a continuous pan yields at most
		// four new hashes a second; WhileSubscribed shares them only while the collector below
		// runs.
		val sharedGeohashFlow = geoHashFlow.sample(0.25.toDuration(DurationUnit.SECONDS)).stateIn(scope = lifecycleScope, started = SharingStarted.WhileSubscribed(), initialValue = geoHashFlow.value)
		val sharedZoomFlow = zoomFlow.sample(0.25.toDuration(DurationUnit.SECONDS)).stateIn(scope = lifecycleScope, started = SharingStarted.WhileSubscribed(), initialValue = zoomFlow.value)
		val sharedReportsUpdatedFlow = observeUpdates().stateIn(scope = lifecycleScope, started = SharingStarted.WhileSubscribed(), initialValue = Unit)

		// Cuts the 12-character hash to geohash2d characters, e.g. zoom 15 gives floor(14.04 × 12
		// / 24.54) = floor(6.87) = 6; distinctUntilChanged then drops repeats, so moving within
		// one cell fetches nothing.
		val sharedGeoHashFlowDirtied = combine(sharedGeohashFlow, sharedZoomFlow, sharedReportsUpdatedFlow) { geoHash, zoomLevel, _ ->
			geoHash.truncate(geohash2d)
		}.distinctUntilChanged()

		// Redraws whenever the events ahead change, but only between ON_START and ON_STOP.
		LifecycleFlowCollector(lifecycle, eventsAhead, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) {
			requestUpdate()
		}

		// Passes 1 to expandNeighbours for precision up to 3, 2 for precision 4 and 3 otherwise.
		// Each cell is then fetched alone, and results are filtered by isRelevant and deduplicated
		// by getReportLabel, so reports sharing a label keep only the first.
		LifecycleFlowCollector(lifecycle, sharedGeoHashFlowDirtied, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) { geoHash ->
			val nb = geoHash.expandNeighbours(
				when {
					geohash2d <= 3 -> 1
					geohash2d == 4 -> 2
					else -> 3
				}
			)
			var temp: List<T> = emptyList()
			withContext(Dispatchers.IO) {
				temp = nb.flatMap { hash ->
					fetchReports(arrayListOf(hash))
				}.filter(::isRelevant).distinctBy(::getReportLabel)
				// onReportsUpdated runs on the IO dispatcher, not the main thread.
				onReportsUpdated(temp)
			}
		}

		// Reads the trace-line preference once; the value is not used here.
		CoroutineLauncher.launch(Dispatchers.IO) {
			Preference(context.dataStore, booleanPreferencesKey("pref_map_show_trace_lines"), false).read()
		}
	}

	private val prefOverride: Boolean? = true

	/**
	 * Cancels the previous update first; its completion handler then sees its job cancelled and
	 * skips writing, so only the latest request sets the sources.
	 */
	fun requestUpdate() {
		updateJob?.cancel()
		updateJob = CoroutineLauncher.launch(Dispatchers.Default) {
			// Hidden or disabled overlays get empty report lines; the events-ahead line is built
			// either way.
			val currentReports = if (overlayDisabled || hidden) {
				emptyList()
			} else {
				reports
			}

			val pointList = mutableListOf<Point>()
			val traceLineList = mutableListOf<Point>()
			val borderList = mutableListOf<Point>()

			val iconSize = Expression.switchCase(
				Expression.bool(Expression.get("relevant")),
				Expression.literal(1.0f),
				Expression.literal(0.75f)
			)

			val aheadReports = eventsAhead.value.asReports().map {
				it.report
			}

			// The running update's own Job, read so the handler below can tell whether a newer
			// requestUpdate cancelled it.
			val updateSelf = currentCoroutineContext()[Job]
			val setupJob = reportsScope.launch {
				onSetup()
			}
			setupJob.invokeOnCompletion {
				// invokeOnCompletion runs after onSetup finishes, including when it fails or is
				// cancelled, so the sources are refreshed either way unless a newer update has
				// cancelled this one.
				if (updateSelf?.isCancelled == true) return@invokeOnCompletion
				// Points of all reports go into one list, so each source receives a single
				// LineString joining every path end to end; reports without a GPS path add
				// nothing.
				currentReports.forEach { report ->
					val points = (report.gpsPathOf() ?: emptyList()).toPoints()
					if (isRelevant(report)) {
						borderList.addAll(points)
					} else {
						traceLineList.addAll(points)
					}
				}

				aheadReports.forEach { report ->
					pointList.addAll((report.gpsPathOf() ?: emptyList()).toPoints())
				}

				// An empty list still replaces the geometry set by an earlier update.
				highwaySource.setGeoJson(LineString.fromLngLats(pointList))
				lineSource.setGeoJson(LineString.fromLngLats(traceLineList))
				borderSource.setGeoJson(LineString.fromLngLats(borderList))
			}
			// Keeps this update job active until onSetup finishes, so a newer requestUpdate can
			// still cancel it up to then.
			setupJob.join()
		}
	}

	abstract fun onReportsUpdated(reports: List<T>)

	open suspend fun filterReports(list: ArrayList<BaseReport>): List<T> {
		return emptyList()
	}

	open fun isReportVisible(report: T): Boolean = true

	/**
	 * Serves as the dedup key in the fetch pipeline in init.
	 */
	open fun getReportLabel(report: T): String {
		return getReportTitle(report)
	}

	open fun getReportDescription(report: T): String = report.getShortDescription(context).orEmpty()

	/**
	 * Falls back to the hash code as text when id is null.
	 */
	open fun getReportTitle(report: T): String = report.id ?: report.hashCode().toString()

	// The pin pipeline each overlay fills in: its reports of some geohash cells, the image names of
	// their pins (full, small dot, with a count text) and the colours of their lines.
	abstract suspend fun fetchReports(geoHashes: ArrayList<GeoHash>): List<T>

	abstract fun getPinName(report: T): String

	abstract fun getSmallPinName(report: T): String

	open fun getPinText(report: T): String = getPinName(report)

	open fun isDotPin(report: T): Boolean = zoomLevel.pinType(report) == MapZoomLevel.Companion.PinType.DOT

	open fun getFillColor(): Int = pinRadius

	open fun getStrokeColor(): Int = pinPadding

	open fun getAltLineColor(): Int = pinSize

	/**
	 * Maps a feature back to a report through its numeric hashCode property, taking the first
	 * current report with that hash. It returns null when that property or the country property is
	 * missing, or when no report matches; country is only checked for presence.
	 */
	final override fun toPin(feature: Feature): FMMapPin? {
		val hash = feature.getNumberProperty("hashCode")?.toInt()
		val country = feature.getNumberProperty("country")?.toInt()

		if (hash == null || country == null) return null

		return reports.find { it.hashCode() == hash }?.let {
			FMMapPin(FMMapPinReportPayload(context, it))
		}
	}

	private var updateJob: Job? = null
	/**
	 * Encodes the camera target at 12-character precision, which init later cuts down; a null
	 * target leaves the flow unchanged.
	 */
	final override fun updateCamera(cameraPosition: CameraPosition) {
		super.updateCamera(cameraPosition)
		val position = cameraPosition.target
		if (position != null) {
			geoHashFlow.value = GeoHash.withCharacterPrecision(position.latitude, position.longitude, 12)
		}
	}

	final override fun onZoomChanged(zoom: Double) {
		// Ignores changes up to 0.0005, e.g. 14.0 to 14.0003, so tiny zoom jitter pushes no new
		// value.
		if ((zoom - zoomFlow.value).absoluteValue > 0.0005) {
			zoomFlow.value = zoom
		}

	}

	/**
	 * Each layer is removed before the source it reads from; in the code shown, only initStyle
	 * adds the three again.
	 */
	final override fun addLayers(mapStyle: Style) {
		super.addLayers(mapStyle)
		mapStyle.removeLayerSafely(borderLayer)
		mapStyle.removeSourceSafely(borderSource)

		mapStyle.removeLayerSafely(highwayLayer)
		mapStyle.removeSourceSafely(highwaySource)

		mapStyle.removeLayerSafely(lineLayer)
		mapStyle.removeSourceSafely(lineSource)
	}

	final override fun onSharedPreferenceChanged(
		sharedPreferences: SharedPreferences,
		key: String?
	) {
		// Reacts only to the key of prefCondition, and the listener is registered only when
		// prefCondition exists. Example: with the condition false, tracking off and the default
		// override true, enabled ends true; with tracking on, the condition's false stands.
		if (key == prefCondition?.key) {
			var enabled = true
			val condition = prefCondition
			if (condition != null && !condition.getBoolean(context)) {
				enabled = false
			}
			getPrefOverride()?.let {
				if (!isTrackingEnabled()) {
					enabled = it
				}
			}

			overlayDisabled = !enabled

			requestUpdate()
		}
	}

	/**
	 * Each source is added before the layer that reads it, and each layer goes below the named
	 * layer so the line draws under it.
	 */
	override fun initStyle(style: Style) {
		super.initStyle(style)

		style.addSourceIfAbsent(highwaySource)
		style.addLayerBelowIfAbsent(highwayLayer, "highway-shield")

		style.addSourceIfAbsent(lineSource)
		style.addLayerBelowIfAbsent(lineLayer, "${layerPrefix}-line-layer")

		style.addSourceIfAbsent(borderSource)
		style.addLayerBelowIfAbsent(borderLayer, "${layerPrefix}-line-layer-border")

	}

	/**
	 * Keeps later subscribe calls from adding a second drive-state collector; the one collector
	 * resumes on each ON_START.
	 */
	private var driveStateCollectorAdded = false

	@CallSuper
	final override fun subscribe() {
		// Moving to STARTED fires ON_START, which starts every collector of this overlay.
		lifecycleRegistry.currentState = Lifecycle.State.STARTED
		// Same enable rule as onSharedPreferenceChanged, applied once here.
		prefCondition?.let {
			PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)
			var enabled = true
			if (!it.getBoolean(context)) {
				enabled = false
			}
			getPrefOverride()?.let {
				if (!isTrackingEnabled()) {
					enabled = it
				}
			}

			overlayDisabled = !enabled
		}

		if (!driveStateCollectorAdded) {
			driveStateCollectorAdded = true
			LifecycleFlowCollector(lifecycle, DriveStateFlow.flow, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) {
				if (it.isDrivingOrHasDriven()) {
					requestUpdate()
				}
			}
		}

		// Each call adds one more bus subscription, and unsubscribeAll removes them all.
		disposables.addSubscription(busUpdated.subscribe {
			requestUpdate()
		})

		// Draws once at once with the state just set.
		requestUpdate()
	}

	@CallSuper
	override fun unsubscribe() {
		// CREATED fires ON_STOP, which stops the collectors until the next subscribe.
		lifecycleRegistry.currentState = Lifecycle.State.CREATED
		disposables.unsubscribeAll()
		PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
	}

	// Geohash precision derived from the current zoom level, never below 0.
	val geohash2d: Int
		get() = floor((zoomFlow.value - 0.96) * 12.0 / 24.54 + 0.0).toInt().coerceAtLeast(0)

	/**
	 * Redraws only on a real change; a hidden overlay keeps its collectors and draws empty report
	 * lines.
	 */
	final override fun show() {
		if (hidden) {
			hidden = false
			requestUpdate()
		}
	}

	final override fun hide() {
		if (!hidden) {
			hidden = true
			requestUpdate()
		}
	}

	companion object PointConverter {
		/**
		 * Turns each LatLng into a MapLibre point in longitude, latitude order; (52.0, 4.9)
		 * becomes Point(4.9, 52.0).
		 */
		fun List<com.google.android.gms.maps.model.LatLng>.toPoints(): ArrayList<Point> {
			return ArrayList<Point>().apply {
				this@toPoints.forEach {
					add(Point.fromLngLat(it.longitude, it.latitude))
				}
			}
		}
	}

}
