/*
 * Drives one MapLibre map: the lifecycle calls onStart and onStop, and onMapReady wires everything
 * once the map exists. onMapReady builds the route view, loads a style on the JobQueue by
 * suspending until MapLibre reports it loaded, and registers this class as the map's click, move
 * and camera listener. Choosing a camera mode and following the user is left to CameraController.
 * Overlays live in OverlayManager, which is also the lock that onStart, onStop, addOverlay,
 * refreshOverlay and onCameraIdle take. Camera movement is debounced into onCameraIdle, which
 * pushes zoom, bearing and position to the overlays and to the MapViewCallbacks listener.
 */
package app.map.controller

import app.debugmenu.ActionHandler
import app.debugmenu.MapActions
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.datastore.preferences.core.stringPreferencesKey
import app.map.controller.CameraController.CameraMode
import app.callbacks6.DispatchingFunction as ShowDispatchingFunction
import crashlytics.CrashlyticsLogger as CrashReporter
import app.preferences2.Preference
import app.preferences2.dataStore
import app.eventbus.SubscriptionGroup
import app.di.DispatchingFunction
import location.LocationUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.coroutines.CoroutineLauncher
import achievements.ui2.LocationReference
import app.location4.LocationFlows
import logging2.AppLogger
import mapview.BaseMapController
import mapview.BaseMapController.CompassMode
import mapview.BaseMapController.ControlMode
import mapview.BaseMapController.FollowMode
import mapview.BaseMapController.MapStyle
import mapview.MapViewCallbacks
import mapoverlay.CameraIdleOverlayUpdate
import mapoverlay.OverlayManager
import mapoverlay.OverlayManager.OverlayConfiguration
import mapoverlay.ZoomChangedOverlayUpdate
import nl.talririx.R
import nl.talririx.fmcore.data.enums.MapLibreStyle
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.Padding
import nl.talririx.fmcore.models.data.Target
import nl.talririx.fmcore.models.data.map.payload.FMMapPinUserPinPayload
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmcore.models.eventbuses.NightmodeBus
import org.maplibre.android.camera.CameraPosition
import org.maplibre.android.camera.CameraUpdateFactory
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.geometry.LatLngBounds
import org.maplibre.android.gestures.MoveGestureDetector
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapView
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute
import org.maplibre.navigation.android.navigation.v5.navigation.MapLibreNavigation
import org.maplibre.navigation.android.navigation.v5.navigation.NavigationMapRoute
import app.dispatch3.BaseReportMapOverlay
import app.dispatch3.BaseMapController as MapOverlay
import queue.JobQueue
import app.services.ServiceLocator
import app.core.AppPrefs
import app.location.cache.RoadWarningState as AppState
import app.navigation.factories.HistoryDestinationSupplier
import app.navigation.factories.ParkingDestinationSupplier

/**
 * Implements six MapLibre listener interfaces itself; onMapReady registers it for all of them
 * except the camera-idle one, and calls onCameraIdle directly from its own debounce.
 * androidAutoEnabled is passed on to CameraController and also turns on the larger route arrow in
 * applyStyle.
 */
class MapController(
  val context: Context,
  overlayConfig: OverlayConfiguration = OverlayConfiguration(),
  private val androidAutoEnabled: Boolean = false
) : BaseMapController<DirectionsRoute?, MapView>(),
  MapLibreMap.OnCameraMoveStartedListener, MapLibreMap.OnMapClickListener, MapLibreMap.OnCameraMoveListener, MapLibreMap.OnMapLongClickListener, MapLibreMap.OnMoveListener, MapLibreMap.OnCameraIdleListener {

  /**
   * Must be assigned before onMapReady, because the NavigationMapRoute built there takes it and
   * nothing checks it first.
   */
  lateinit var mapView: MapView
  var started = false
  /**
   * The JVM name avoids a clash with the setNavigation(MapLibreNavigation?) function, which has
   * the same JVM signature.
   */
  @set:JvmName("setNavigationValue")
  var navigation: MapLibreNavigation? = null
  /**
   * Drawn again by onMapReady after each first style load, so a route set before the map was ready
   * still appears.
   */
  var lastRoute: DirectionsRoute? = null

  /**
   * Only onMapReady sets it; most camera methods check isInitialized, but getZoom and onCameraIdle
   * read it directly and need onMapReady to have run first.
   */
  lateinit var mapLibreMap: MapLibreMap
  private var navigationMapRoute: NavigationMapRoute? = null
  var listener: MapViewCallbacks? = null

  /**
   * onStop removes every pending callback and message from this handler.
   */
  private val handler = Handler(Looper.getMainLooper())
  /**
   * Holds the subscriptions made in onStart; onStop drops them all, so each onStart subscribes
   * anew.
   */
  private val disposables = SubscriptionGroup()
  val scope = JobQueue()

  /**
   * Chooses the style URL in getStyleUrl; onMapStyleChanged replaces it.
   */
  var theme = if (AppState.hmpAlerting) MapStyle.FM_DARK else MapStyle.FM_LIGHT
  var controlMode = ControlMode.DEFAULT
  var firstLaunch = true
  @JvmField
  val overlayManager = OverlayManager(context, overlayConfig)

  /**
   * Four pixel values indexed as left, top, right, bottom. They are added to the per-call padding
   * in animateCameraWithPadding, zoomToTargets, fitBounds and moveCamera. The JVM setter name
   * avoids a clash with setPadding(Array<Int>).
   */
  @set:JvmName("setPaddingValue")
  var padding = arrayOf(0,0,0,0)

  var defaultZoom = 15.5

  /** The camera mode by its ordinal in CameraController.CameraMode (2 north up, 3 with the bearing), as the search screen sets it. */
  var trackingMode: Int
    get() = cameraController.mode.ordinal
    set(value) { cameraController.mode = CameraMode.entries[value] }
  /**
   * Used only by zoomToTargets, to remember the zoom it last jumped to.
   */
  private var zoomLevel = 15.5f
  /**
   * Replaced on every camera move, so only the latest 50 ms timer survives.
   */
  private var cameraMoveJob: Job? = null
  /**
   * Set by onCameraMove and onCameraIdle to the delayed job that reports the camera; a job that is
   * present and not yet completed stops onCameraMove from starting another one.
   */
  var cameraIdleJob: Job? = null

  private val cameraController = CameraController(context)
  private val scaleListener = ScaleGestureListener(this)

  /**
   * Sets the base class's modes. mapStyle starts as FM_LIGHT whatever theme was chosen above.
   */
  init {
    followMode = FollowMode.FOLLOWING
    compassMode = CompassMode.NORTH
    mapStyle = MapStyle.FM_LIGHT

    cameraController.androidAutoEnabled = androidAutoEnabled
  }

  fun onStart() {
    started = true

    // Marks the style as ready under the overlay lock before the default overlays are queued, so
    // the enqueued job sees the flag set.
    synchronized(overlayManager) {
      overlayManager.isStyleReady = true
    }

    scope.enqueue { AddDefaultOverlaysCoroutine(this@MapController).invoke() }

    navigationMapRoute?.onStart()

    // Restore Compass state
    val newCompassMode = when {
      controlMode == ControlMode.STATIC -> CompassMode.NORTH
      !ServiceLocator.isTrackingEnabled() -> CompassMode.USER

      AppPrefs.automaticNorthAlwaysUpMap.read(context) -> {
        CompassMode.NORTH
      }

      else -> CompassMode.USER
    }
    if (compassMode != newCompassMode) {
      compassMode = newCompassMode
      if (followMode == FollowMode.FOLLOWING) {
        followUser()
      }
    }

    // Night mode state
    disposables.addSubscription(NightmodeBus.getBusNightmodeActive().subscribe { ShowDispatchingFunction(this, 11)(it) })
  }

  /**
   * Tears down in order: overlays and style go under the lock, then pending handler work, the
   * route view, the bus subscriptions and the listener. Last, CameraController loses its
   * subscriptions and its map.
   */
  @SuppressLint("MissingPermission")
  fun onStop() {
    started = false

    synchronized(overlayManager) {
      overlayManager.clearOverlays()
      overlayManager.isStyleReady = false
      overlayManager.style = null
    }

    // Clean up our handler
    handler.removeCallbacksAndMessages(null)

    navigationMapRoute?.onStop()

    // Stop listening to the event bus
    disposables.unsubscribeAll()

    // Drop the listener
    listener = null

    cameraController.disposables.unsubscribeAll()
    cameraController.map = null
  }

  fun onMapReady(mapLibreMap: MapLibreMap) {
    this.mapLibreMap = mapLibreMap

    // Same value as MAX_ZOOM, so fitBounds with MAX_ZOOM adds no limit beyond the map's own.
    mapLibreMap.setMaxZoomPreference(18.0)

    // Create a new NavigationMapRoute instance
    navigationMapRoute = NavigationMapRoute(
      navigation, mapView, mapLibreMap,
      R.style.FMNavigationMapRoute,
      "org.maplibre.annotations.points"
    ).apply {
      // Places the route below these two layer ids.
      placeRouteBelow("mapbox-navigation-arrow-shaft-layer")
      placeRouteBelow("avg_speed_checks-line-layer-alt")
      // Removing before adding keeps a repeated onMapReady from registering the same progress
      // listener twice.
      navigation?.let {
        removeProgressChangeListener(it)
        addProgressChangeListener(it)
      }
    }

    // Runs on the JobQueue. It drops overlays from any previous style, waits for the new style,
    // applies it, redraws lastRoute, then registers the listeners and tells the listener the map
    // has loaded, in that order.
    scope.enqueue {
      // Clean up old overlays, if any
      mapLibreMap.style?.let { overlayManager.onStyleRemoved(it) }

      // Obtain the MapStyle to use first
      val dataStore = context.dataStore
      // An override stored under pref_override_map_style; when it is missing, DEFAULT's name is
      // read and the theme URL is used.
      val defaultStatePref = Preference(dataStore, stringPreferencesKey("pref_override_map_style"), MapLibreStyle.DEFAULT.prefName)
      val state = MapLibreStyle.fromName(defaultStatePref.read())

      // Load maps
      val mapLibreStyle = suspendCoroutine { cont: Continuation<Style> ->
        mapLibreMap.setStyle(Style.Builder().apply {
          // DEFAULT maps to null and so to the theme URL; any other style uses its own url, and
          // falls back to the theme URL when that url is null.
          val styleSpec = if (state == MapLibreStyle.DEFAULT) null else state
          fromUri(styleSpec?.url ?: getStyleUrl())
        }, StyleLoadedCallback(cont))
      }

      // Apply the style
      applyStyle(mapLibreStyle)

      lastRoute?.let(::drawRoute)

      mapLibreMap.addOnMapClickListener(this@MapController)
      mapLibreMap.addOnMapLongClickListener(this@MapController)
      mapLibreMap.addOnCameraMoveListener(this@MapController)
      mapLibreMap.addOnCameraMoveStartedListener(this@MapController)
      mapLibreMap.addOnMoveListener(this@MapController)
      mapLibreMap.addOnScaleListener(scaleListener)

      listener?.onMapLoaded()
    }

    // Set camera position
    cameraController.apply {
      disposables.unsubscribeAll()
      map = mapLibreMap
      mapReady = true
      disposables.addSubscription(LocationFlows.locationUpdates().subscribe(LocationReference(this, 2)::invoke))
      disposables.addSubscription(NavigationBus.busNewDirection().subscribe(DispatchingFunction(this, 11)::invoke))
      // Places the camera straight away from the last known or default location instead of waiting
      // for the first update.
      onLocationUpdate(LocationUtil.getLocationOrDefault(context))
    }

    // A second move listener besides this class; both get every move gesture.
    this.mapLibreMap.addOnMoveListener(MoveGestureListener(this))
    // Pushes the initial zoom and camera to the overlays and listener without waiting for a camera
    // move.
    onCameraIdle()
  }

  /** Night mode from the map screen (DispatchingConsumer kind 8): the same light/dark swap as the controller's own night-mode subscription. */
  fun applyDarkMode() { ShowDispatchingFunction(this, 11)(true) }

  fun applyLightMode() { ShowDispatchingFunction(this, 11)(false) }

  /**
   * Hands the style to OverlayManager first. For Android Auto, it then makes the two arrow-head
   * layers visible at twice the icon size, shifted up by 2. Any failure there is logged and not
   * rethrown, so following the user still runs.
   */
  fun applyStyle(style: Style) {
    overlayManager.onStyleLoaded(style)
    if (androidAutoEnabled) try {
      style.layers.filter {
        it.id == "mapbox-navigation-arrow-head-layer" ||
            it.id == "mapbox-navigation-arrow-head-casing-layer"
      }.forEach {
        it.setProperties(
          PropertyFactory.visibility("visible"),
          PropertyFactory.iconSize(2.0f),
          PropertyFactory.iconOffset(arrayOf(0f, -2f))
        )
      }
    } catch (t: Throwable) {
      AppLogger.logException("[MapLibreMapController] Tried updating the layers for Android Auto, but styling wasn't done.", t)
    }
    if (followMode == FollowMode.FOLLOWING) followUser()
  }

  /** Loads the style of [style] (light/dark) in place of the current one, unless an override style is set. */
  suspend fun onMapStyleChanged(style: MapStyle) {
    // Stored before the checks, so a later first load in onMapReady uses the new theme even when
    // this call returns early.
    theme = style
    if (!::mapLibreMap.isInitialized) return
    val state = MapLibreStyle.fromName(Preference(context.dataStore, stringPreferencesKey("pref_override_map_style"), MapLibreStyle.DEFAULT.prefName).read())
    // With an override style set, the light/dark swap does nothing.
    if (state != MapLibreStyle.DEFAULT) return
    mapLibreMap.style?.let { overlayManager.onStyleRemoved(it) }
    val newStyle = suspendCoroutine { cont: Continuation<Style> ->
      mapLibreMap.setStyle(Style.Builder().fromUri(getStyleUrl()), StyleLoadedCallback(cont))
    }
    applyStyle(newStyle)
  }

  /** A car map event (MultiActionFunction kind 7): the map draws itself again. */
  fun refresh() {
    if (::mapLibreMap.isInitialized) mapLibreMap.triggerRepaint()
  }

  /** Removes [overlay]'s layers and sources from the current style and adds them again, then runs [onDone]. */
  fun refreshOverlay(overlay: MapOverlay, onDone: () -> Unit) {
    synchronized(overlayManager) {
      overlayManager.style?.let {
        overlay.addLayers(it)
        overlay.initStyle(it)
      }
    }
    onDone()
  }

  /**
   * Kotlin allows resume only once per continuation, so a second onStyleLoaded on the same
   * callback would throw.
   */
  private class StyleLoadedCallback(private val continuation: Continuation<Style>) : Style.OnStyleLoaded {
    override fun onStyleLoaded(style: Style) = continuation.resume(style)
  }

  /**
   * Only FM_LIGHT and FM_DARK map to string-resource URLs.
   */
  fun getStyleUrl(): String {
    ServiceLocator
    return when (theme) {
      MapStyle.FM_LIGHT -> context.getString(R.string.url_maplibre_style)
      MapStyle.FM_DARK -> context.getString(R.string.url_maplibre_night_style)
      else -> ""
    }
  }

  /**
   * Re-centres only when the content differs and the camera is not in free look. For example,
   * going from [0,0,0,0] to [0,120,0,0] re-centres, while an equal new array does not.
   */
  fun setPadding(newPadding: Array<Int>) {
    padding = newPadding

    val prevPadding = cameraController.padding
    val paddingChanged = !prevPadding.contentEquals(newPadding)

    // Update the padding on the camerahandler
    cameraController.padding = newPadding

    // If the padding has changed and we are not in free look mode, update our camerapos
    if (paddingChanged && cameraController.mode != CameraMode.FREE_LOOK) {
      cameraController.onLocationUpdate(LocationUtil.getLocationOrDefault(cameraController.context))
    }
  }

  /**
   * A null trace clears the points. While the points are non-empty, followUser picks
   * FOLLOW_USER_AND_POLYLINE.
   */
  fun setTrace(traceNullable: List<LatLng>?) {
    val trace = traceNullable ?: emptyList()
    cameraController.tracePoints = trace
    if (cameraController.mode != CameraMode.FREE_LOOK) {
      followUser()
    }
  }

  /**
   * STATIC control always stores null. A non-null value is re-registered as a progress listener on
   * the route view; navigation set before onMapReady goes into the NavigationMapRoute constructor
   * instead.
   */
  fun setNavigation(nav: MapLibreNavigation?) {
    val newNav = when {
      controlMode == ControlMode.STATIC -> null
      nav != null -> {
        navigationMapRoute?.removeProgressChangeListener(nav)
        navigationMapRoute?.addProgressChangeListener(nav)
        nav
      }

      else -> null
    }
    navigation = newNav
  }

  fun drawRoute(route: DirectionsRoute) {
    navigationMapRoute?.addRoute(route)
  }

  fun clearRoute() {
    navigationMapRoute?.removeRoute()
  }

  /**
   * Works on a copy, so the caller's list keeps its order. For example, selected 2 of [A, B, C]
   * gives [C, A, B]. An index of 0 or out of range leaves the order unchanged.
   * RouteSelectionHandler gets the original list and index.
   */
  fun showRoutes(selected: Int, routesNullable: ArrayList<DirectionsRoute>) {
    if (routesNullable.isEmpty()) {
      return
    }
    val routes = ArrayList(routesNullable)

    // Display the selected first
    if (selected > 0 && selected < routes.size) {
      val route = routes[selected]
      routes.remove(route)
      routes.add(0, route)
    }

    // Show the routes
    navigationMapRoute?.addRoutes(routes)
    navigationMapRoute?.setOnRouteSelectionChangeListener(RouteSelectionHandler(this, routesNullable, selected))
  }

  /**
   * Tells the listener tracking is off even when the mode was already FREE_LOOK.
   */
  fun freeLook() {
    val mode = CameraMode.FREE_LOOK
    if (cameraController.mode != mode) {
      cameraController.mode = mode
    }
    listener?.setCameraTracking(false)
  }

  /** Leaves a preview or panning: the camera follows the user again. */
  fun dismissPreview() = followUser()

  /**
   * A non-empty trace wins. Otherwise a NORTH compass, or a USER compass with tracking and the
   * north-up preference both on, gives FOLLOW_USER_NORTH. Any other USER case gives STARTUP while
   * firstLaunch is set, then autozoom when tracking is on and the zoom preference is set, else
   * plain bearing. Example: USER, tracking on, north-up off, firstLaunch false, autozoom on gives
   * FOLLOW_USER_BEARING_AUTOZOOM.
   */
  fun followUser() {
    if (controlMode == ControlMode.STATIC) return

    val isTracking = ServiceLocator.isTrackingEnabled()
    val cameraMode =
      if (cameraController.tracePoints.isNotEmpty()) {
        CameraMode.FOLLOW_USER_AND_POLYLINE
      } else {
        if (compassMode == CompassMode.USER) {
          if (!isTracking || !AppPrefs.automaticNorthAlwaysUpMap.read(context)) {
            when {
              firstLaunch -> CameraMode.STARTUP
              isTracking && AppPrefs.automaticZoomMap.read(context) -> CameraMode.FOLLOW_USER_BEARING_AUTOZOOM
              else -> CameraMode.FOLLOW_USER_BEARING
            }
          } else CameraMode.FOLLOW_USER_NORTH
        } else {
          CameraMode.FOLLOW_USER_NORTH
        }
      }
    if (cameraController.mode != cameraMode) {
      cameraController.mode = cameraMode
    }
    if (cameraMode != CameraMode.FREE_LOOK) {
      // Feeds the current location so the camera moves now rather than on the next location
      // update.
      cameraController.onLocationUpdate(LocationUtil.getLocationOrDefault(cameraController.context))
    }
    listener?.setCameraTracking(true)
  }

  /**
   * Queued on the JobQueue, so it runs after any pending style load. If the style is not ready
   * yet, the overlay is only listed, not subscribed or styled.
   */
  fun addOverlay(overlay: MapOverlay) {
    scope.enqueue {
      synchronized(overlayManager) {
        overlayManager.activeOverlays.add(overlay)
        if (overlayManager.isStyleReady) {
          overlay.subscribe()
          overlayManager.style?.let { overlay.initStyle(it) }
        }
      }
    }
  }

  /**
   * Null target, tilt or bearing keep the camera's current values. The padding adds both sources:
   * controller top 100 plus mapPadding.top 20 gives 120.
   */
  override fun animateCameraWithPadding(target: Target?, tilt: Double?, bearing: Double?, zoom: Float, mapPadding: Padding) {
    if (!::mapLibreMap.isInitialized) return

    val cameraPosition = CameraPosition.Builder().apply {
      if (target != null) target(LatLng(target.lat, target.lng))
      if (tilt != null) tilt(tilt)
      if (bearing != null) bearing(bearing)
      zoom(zoom.toDouble())
      padding(
        padding[0].toDouble() + mapPadding.left,
        padding[1].toDouble() + mapPadding.top,
        padding[2].toDouble() + mapPadding.right,
        padding[3].toDouble() + mapPadding.bottom
      )
    }.build()

    mapLibreMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 200)
  }

  /**
   * Always rotates to bearing 0; the controller's padding is not applied.
   */
  fun animateCameraNorthUp(target: Target, tilt: Double, zoom: Float) {
    val cameraPosition = CameraPosition.Builder().apply {
      target(LatLng(target.lat, target.lng))
      tilt(tilt)
      bearing(0.0)
      zoom(zoom.toDouble())
    }.build()

    if (::mapLibreMap.isInitialized) {
      mapLibreMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition), 200)
    }
  }

  /**
   * JvmOverloads gives Java callers a version without minZoom. When the map is at or below
   * minZoom, it first sets the camera instantly to 1.1 × minZoom at the current centre: minZoom 10
   * at zoom 8 jumps to 11, then animates to the bounds. The jump is skipped when zoomLevel already
   * equals that value.
   */
  @JvmOverloads fun zoomToTargets(targets: List<Target>, left: Int, top: Int, right: Int, bottom: Int, minZoom: Float = 10f) {
    if (!::mapLibreMap.isInitialized) return

    val builder = LatLngBounds.Builder()
    for (target in targets) {
      builder.include(LatLng(target.lat, target.lng))
    }
    val bounds = builder.build()
    val update = CameraUpdateFactory.newLatLngBounds(
      bounds, 0.0, 0.0,
      padding[0] + left, padding[1] + top, padding[2] + right, padding[3] + bottom
    )

    // When zoomed out to the minimum zoom or further, first jump to just above it
    if (getZoom() <= minZoom) {
      val newZoom = 1.1f * minZoom
      if (zoomLevel != newZoom) {
        zoomLevel = newZoom
        val currentTarget = Target(
          mapLibreMap.cameraPosition.target?.latitude ?: 0.0,
          mapLibreMap.cameraPosition.target?.longitude ?: 0.0
        )
        setCamera(currentTarget, null, null, newZoom)
      }
    }

    mapLibreMap.animateCamera(update, 200)
  }

  /**
   * The position is applied only once the style is fully loaded; before that the call has no
   * effect.
   */
  fun setCamera(target: Target, tilt: Double?, bearing: Double?, zoom: Float?) {
    if (!::mapLibreMap.isInitialized) return

    val cameraPosition = CameraPosition.Builder().apply {
      target(LatLng(target.lat, target.lng))
      if (tilt != null) tilt(tilt)
      if (bearing != null) bearing(bearing)
      if (zoom != null) zoom(zoom.toDouble())
    }.build()

    if (mapLibreMap.style?.isFullyLoaded == true) {
      mapLibreMap.cameraPosition = cameraPosition
    }
  }

  /**
   * Uses its own padding: centerOffset on the left and paddingBottom at the bottom, without the
   * controller's padding, over 150 ms.
   */
  fun animateCamera(target: Target, tilt: Double? = null, bearing: Double? = null, zoom: Float, centerOffset: Double = 0.0, paddingBottom: Number = 0) {
    val cameraPosition = CameraPosition.Builder().apply {
      target(LatLng(target.lat, target.lng))
      if (tilt != null) tilt(tilt)
      if (bearing != null) bearing(bearing)
      zoom(zoom.toDouble())
      padding(centerOffset, 0.0, 0.0, paddingBottom.toDouble())
    }.build()

    val durationIn = 150
    if (::mapLibreMap.isInitialized) {
      mapLibreMap.animateCamera(
        CameraUpdateFactory.newCameraPosition(cameraPosition),
        durationIn,
        CameraAnimationCallback(HistoryDestinationSupplier(6), ParkingDestinationSupplier(7))
      )
    }
  }

  /**
   * Only moves started by a gesture reach onMapIdle.
   */
  override fun onCameraMoveStarted(i: Int) {
    if (i == MapLibreMap.OnCameraMoveStartedListener.REASON_API_GESTURE) listener?.onMapIdle()
  }

  /**
   * Each move restarts a 50 ms timer, so onCameraIdle runs 50 ms after the last move event.
   * `isCompleted != false` is true when there is no job or it has finished, so at most one 250 ms
   * debounce runs at a time.
   */
  override fun onCameraMove() {
    cameraMoveJob?.cancel()
    cameraMoveJob = CoroutineLauncher.launch(Dispatchers.Main) {
      delay(50)
      onCameraIdle()
    }

    val duration = 250.milliseconds
    val action = MapActions(this, 9)

    if (cameraIdleJob?.isCompleted != false) {
      cameraIdleJob = CoroutineLauncher.launch(Dispatchers.Main) { DebounceCoroutine(duration.inWholeMilliseconds, action).invoke() }
      cameraIdleJob?.invokeOnCompletion { ActionHandler(this, 10)(it) }
    }
  }

  /**
   * Needs mapLibreMap initialised. A new zoom job cancels the previous one, so only the latest
   * zoom reaches the overlays.
   */
  override fun onCameraIdle() {
    AppLogger.logStubLabeled("MapLibreMapController", "onCameraIdle")

    // Pass the new zoom to the overlays
    val zoom = mapLibreMap.cameraPosition.zoom
    overlayManager.zoomJob?.cancel()
    overlayManager.zoomJob = CoroutineLauncher.launch(Dispatchers.Main) { ZoomChangedOverlayUpdate(overlayManager, zoom)() }

    // Update the zoom level at which the report overlays are visible
    val intZoom = mapLibreMap.cameraPosition.zoom.toInt()
    val cameraMode = cameraController.mode
    // Autozoom pins the level to Street; otherwise the zoom is truncated, so 15.7 gives level 15.
    val level = if (cameraMode == CameraMode.FOLLOW_USER_BEARING_AUTOZOOM) {
      MapZoomLevel.Companion.Street
    } else {
      MapZoomLevel(intZoom)
    }
    synchronized(overlayManager) {
      // Logs and updates the report overlays only when the level changes; a Crashlytics
      // IllegalStateException is logged so the update still happens.
      if (overlayManager.zoomLevel != level) {
        val message = "[ZoomLevel] reportVisibility changed to $level"
        AppLogger.getLogger()?.info(message)
        try {
          CrashReporter.getInstance().log(message)
        } catch (e: IllegalStateException) {
          AppLogger.logError("Exception logging to firebase crashlytics", e)
        }
        overlayManager.zoomLevel = level
        overlayManager.activeOverlays.filterIsInstance<BaseReportMapOverlay<*>>().forEach {
          it.zoomLevel = level
          it.requestUpdate()
        }
      }
    }

    // Reports zoom, bearing and position 250 ms later. The overlays' camera update runs on
    // Dispatchers.Default and replaces any earlier camera job.
    if (cameraIdleJob == null) {
      cameraIdleJob = CoroutineLauncher.launch(Dispatchers.Main) {
        delay(250)
        listener?.onZoomLevelChanged(MapZoomLevel(mapLibreMap.cameraPosition.zoom.toInt()))
        listener?.onBearingChanged(mapLibreMap.cameraPosition.bearing)

        val cameraPosition = mapLibreMap.cameraPosition
        for (overlay in overlayManager.activeOverlays) {
          overlay.updateCamera(cameraPosition)
        }
        cameraPosition.target?.let { target ->
          overlayManager.cameraJob?.cancel()
          overlayManager.cameraJob = CoroutineLauncher.launch(Dispatchers.Default) { CameraIdleOverlayUpdate(overlayManager, target)() }
        }
      }
    }
  }

  override fun onMove(detector: MoveGestureDetector) { }
  override fun onMoveBegin(detector: MoveGestureDetector) {
    listener?.onMapIdle()
  }

  /**
   * Once followMode is set to FREE, the when always takes the FREE branch, so a pan that ends
   * while following leaves the camera in free look. When followMode is already FREE nothing
   * happens.
   */
  override fun onMoveEnd(detector: MoveGestureDetector) {
    if (followMode != FollowMode.FREE) {
      followMode = FollowMode.FREE
      when (followMode) {
        FollowMode.FREE -> freeLook()
        FollowMode.FOLLOWING -> followUser()
      }
    }
  }

  /**
   * A user pin goes to onUserPinClicked and any other pin to onPinDeselected. A non-null reply
   * ends the click there; otherwise the point becomes the selected target. Always returns false,
   * so MapLibre still passes the click to its other handlers.
   */
  override fun onMapClick(point: LatLng): Boolean {
    val pin = overlayManager.findPinAt(mapLibreMap, point)
    if (pin != null) {
      val handled = if (pin.payload is FMMapPinUserPinPayload) {
        listener?.onUserPinClicked()
      } else {
        listener?.onPinDeselected(pin)
      }
      if (handled != null) return false
    }

    listener?.onTargetSelected(Target(point.latitude, point.longitude))
    return false
  }

  /** Clears the picked map position: the listener hears that no target is selected (ClickHandler kind 3). */
  fun clearTarget() {
    listener?.onTargetSelected(null)
  }

  /**
   * A pin goes to onPinSelected; only with no pin, or a null reply, does the point become the new
   * target.
   */
  override fun onMapLongClick(point: LatLng): Boolean {
    val pin = overlayManager.findPinAt(mapLibreMap, point)
    if (pin != null) {
      val handled = listener?.onPinSelected(pin)
      if (handled != null) return false
    }

    listener?.onTargetChanged(Target(point.latitude, point.longitude))
    return false
  }

  /**
   * Has no isInitialized check; before onMapReady, Kotlin throws
   * UninitializedPropertyAccessException.
   */
  fun getZoom(): Float = mapLibreMap.cameraPosition.zoom.toFloat()

  /**
   * Returns the camera centre as a Google Maps LatLng, null before onMapReady, with 0.0 for a
   * missing target coordinate.
   */
  val cameraLatLng: com.google.android.gms.maps.model.LatLng?
    get() = if (::mapLibreMap.isInitialized) com.google.android.gms.maps.model.LatLng(
      mapLibreMap.cameraPosition.target?.latitude ?: 0.0,
      mapLibreMap.cameraPosition.target?.longitude ?: 0.0
    ) else null

  /** The queue the overlay jobs run on, one after another. */
  val overlayQueue: JobQueue get() = scope

  /** The MapLibre map, null before onMapReady. */
  val map: MapLibreMap? get() = if (::mapLibreMap.isInitialized) mapLibreMap else null

  val isMapInitialized: Boolean get() = ::mapLibreMap.isInitialized

  /**
   * The JVM getter name avoids a clash with the getZoom() function; the same holds for styleUrl
   * and getStyleUrl().
   */
  @get:JvmName("zoomValue")
  val zoom: Float get() = getZoom()

  @get:JvmName("styleUrlValue")
  val styleUrl: String get() = getStyleUrl()

  /**
   * Fits the camera to [targets], inside the given padding (pixels, added to the controller's),
   * zoomed in no further than [maxZoom]. A single target is centred at [maxZoom].
   */
  fun fitBounds(targets: List<Target>, paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int, maxZoom: Float, animationMs: Int = 200) {
    // Does nothing before onMapReady or with no targets. With two or more targets, a fitted zoom
    // above maxZoom is clamped, keeping its centre: a fit at 19 with maxZoom 16 shows 16. An
    // animationMs of 0 or less moves at once.
    val map = map ?: return
    if (targets.isEmpty()) return
    val update = if (targets.size == 1) {
      CameraUpdateFactory.newCameraPosition(
        CameraPosition.Builder().target(LatLng(targets[0].lat, targets[0].lng)).zoom(maxZoom.toDouble())
          .padding((padding[0] + paddingLeft).toDouble(), (padding[1] + paddingTop).toDouble(), (padding[2] + paddingRight).toDouble(), (padding[3] + paddingBottom).toDouble())
          .build()
      )
    } else {
      val builder = LatLngBounds.Builder()
      targets.forEach { builder.include(LatLng(it.lat, it.lng)) }
      val bounds = builder.build()
      val position = map.getCameraForLatLngBounds(bounds, intArrayOf(padding[0] + paddingLeft, padding[1] + paddingTop, padding[2] + paddingRight, padding[3] + paddingBottom))
      if (position != null && position.zoom > maxZoom) {
        CameraUpdateFactory.newCameraPosition(CameraPosition.Builder(position).zoom(maxZoom.toDouble()).build())
      } else {
        CameraUpdateFactory.newLatLngBounds(bounds, padding[0] + paddingLeft, padding[1] + paddingTop, padding[2] + paddingRight, padding[3] + paddingBottom)
      }
    }
    if (animationMs <= 0) map.moveCamera(update) else map.animateCamera(update, animationMs)
  }

  /** [fitBounds] with the padding in dp, with no zoom limit; an [animationMs] of 0 moves at once. */
  fun fitBounds(targets: List<Target>, startPadding: androidx.compose.ui.unit.Dp, topPadding: androidx.compose.ui.unit.Dp, endPadding: androidx.compose.ui.unit.Dp, bottomPadding: androidx.compose.ui.unit.Dp, animationMs: Float) {
    // Converts dp to pixels and truncates: 16 dp at density 2.5 gives 40 px. The animation time is
    // truncated to whole milliseconds.
    val density = context.resources.displayMetrics.density
    fitBounds(targets, (startPadding.value * density).toInt(), (topPadding.value * density).toInt(), (endPadding.value * density).toInt(), (bottomPadding.value * density).toInt(), MAX_ZOOM.toFloat(), animationMs.toInt())
  }

  /**
   * Centres the camera on [target] moved by the offsets (degrees), at [zoom], inside [padding]. A
   * null target keeps the camera where it is.
   */
  fun moveCamera(target: Target?, latitudeOffset: Double, longitudeOffset: Double, zoom: Float, padding: Padding) {
    val map = map ?: return
    val position = CameraPosition.Builder().apply {
      if (target != null) target(LatLng(target.lat + latitudeOffset, target.lng + longitudeOffset))
      zoom(zoom.toDouble())
      padding(
        (this@MapController.padding[0] + padding.left).toDouble(), (this@MapController.padding[1] + padding.top).toDouble(),
        (this@MapController.padding[2] + padding.right).toDouble(), (this@MapController.padding[3] + padding.bottom).toDouble()
      )
    }.build()
    map.animateCamera(CameraUpdateFactory.newCameraPosition(position), 200)
  }

  /** Leaves following and zooms in on [location]. */
  fun zoomOnPosition(location: android.location.Location, zoom: Float = 16f) {
    // Switching to FREE_LOOK first means the camera mode is no longer a follow mode when the 150
    // ms animation starts.
    freeLook()
    animateCamera(Target(location.latitude, location.longitude), zoom = zoom)
  }

  companion object {
    /**
     * Same value as the map's maximum zoom set in onMapReady.
     */
    const val MAX_ZOOM = 18.0

    /** A route's travel time as the route view shows it: TalririxRoute.travelTime is already whole minutes. */
    @JvmStatic
    fun toMinutesRounded(travelTime: Long): Long = travelTime
  }
}
