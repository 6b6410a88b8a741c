/*
 * Hosts a MapLibre MapView for an Android Auto car surface and ties it to a lifecycle. onCreate
 * creates the view, adds it to the window manager and requests the map; MapReadyCallback later
 * fills mapLibreMap and renderer and attaches pinLayer, the norsavex overlay and routeOverlay.
 * onDestroy stops the renderer and the view and removes the view. animateZoom moves the camera
 * through ZoomAnimationListener, and updateParkingPin keeps at most one parking pin in pinLayer.
 */
package car.maprenderer

import android.animation.ValueAnimator
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PointF
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.car.app.CarContext
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.coroutines.CoroutineLauncher
import app.eventbus.SubscriptionGroup
import kotlinx.coroutines.Dispatchers
import lifecycleflow.LifecycleFlowCollector
import app.map.controller.MapController
import app.overlay.matrix.MatrixSignsOverlay
import nl.talririx.R
import org.maplibre.android.MapLibre
import org.maplibre.android.geometry.LatLng
import nl.talririx.fmcore.data.model.tol.Blankenburg
import org.maplibre.android.maps.MapLibreMap
import org.maplibre.android.maps.MapLibreMapOptions
import org.maplibre.android.maps.MapView
import app.dispatch3.MapOverlayManager
import app.dispatch3.NorsavexMapOverlay
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import app.util.getWindowManager

class CarMapLibreMapContainer(val carContext: CarContext, lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var carMapView: MapView? = null
    /**
     * Read-only view of carMapView; null before onCreate's coroutine assigns it and after
     * onDestroy's teardown.
     */
    val mapView: MapView? get() = carMapView
    var mapLibreMap: MapLibreMap? = null
    var renderer: MapController? = null
    /**
     * Optional window size read once in onCreate; null means MATCH_PARENT, so set both before that
     * coroutine runs.
     */
    var widthOverride : Int? = null
    var heightOverride : Int? = null
    var zoomAnimator: ValueAnimator? = null
    val subscriptions = SubscriptionGroup()
    /**
     * Set by CarMapListener.setCameraTracking; this class only stores it.
     */
    var visible: Boolean = true

    /**
     * Id returned by pinLayer.addPin for the shown parking pin, or null when none is shown.
     */
    var parkingPinId: Int? = null

    val pinLayer = MapOverlayManager(
        mapOf("parking_pin" to AppCompatResources.getDrawable(carContext, R.drawable.pin_parking))
    )

    /**
     * Built on the first read of value from Blankenburg.pinLocations turned into MapLibre LatLng;
     * whichever reads first, the map-ready callback or the preference collector, creates it.
     */
    val mapState : Lazy<NorsavexMapOverlay> = lazy { NorsavexMapOverlay(carContext, ArrayList(Blankenburg.pinLocations.map { LatLng(it.latitude, it.longitude) })) }

    val routeOverlay = MatrixSignsOverlay(carContext, true)

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Zooms one level in or out over 300 ms with deceleration, e.g. 15.5 to 16.5. A running
     * animation is cancelled first, so repeated calls restart from the current zoom instead of
     * stacking; before the map is ready the call returns without animating.
     */
    fun animateZoom(anchor: PointF?, zoomIn: Boolean) {
        zoomAnimator?.apply {
            if (isStarted) cancel()
        }

        val currentZoom = mapLibreMap?.cameraPosition?.zoom ?: return
        val delta = if (zoomIn) 1f else -1f
        val targetZoom = (currentZoom + delta).toFloat()

        zoomAnimator = ValueAnimator.ofFloat(currentZoom.toFloat(), targetZoom).apply {
            duration = 300L
            interpolator = DecelerateInterpolator()
            addUpdateListener(ZoomAnimationListener(anchor, this@CarMapLibreMapContainer))
            start()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        // Initialises MapLibre before any MapView is created.
        MapLibre.getInstance(carContext)
        CoroutineLauncher.launch(Dispatchers.Main) {
            val lpMapOptions = MapLibreMapOptions.createFromAttributes(carContext)
            lpMapOptions.textureMode(true)
            carMapView = MapView(carContext, lpMapOptions).apply {
                // Render the map view on a hardware layer
                setLayerType(View.LAYER_TYPE_HARDWARE, Paint())
                val windowManager = carContext.getWindowManager()
                // The view is added straight to the window manager with no parent layout, which is
                // why onDestroy removes it there.
                val params = WindowManager.LayoutParams(widthOverride ?: WindowManager.LayoutParams.MATCH_PARENT, heightOverride ?: WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PRIVATE_PRESENTATION,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, PixelFormat.RGBX_8888)
                windowManager.addView(this, params)
                // The view is started before the map is requested; MapReadyCallback finishes setup
                // once the map is delivered.
                onStart()
                getMapAsync(MapReadyCallback(this@CarMapLibreMapContainer, this))
            }

            val local = PreferenceStore.getDataStore2(carContext)
            val norsavexLicensePlates = Preference(local, stringSetPreferencesKey("pref_norsavex_licenseplates"), emptySet<String>())
            LifecycleFlowCollector(owner.lifecycle, norsavexLicensePlates.flow, Lifecycle.Event.ON_START, Lifecycle.Event.ON_STOP) { data ->
                // The norsavex overlay is only visible while license plates are stored
                val overlay = mapState.value
                overlay.visible = data.isNotEmpty()
                // subscribe runs again on every emission of the licence plate set.
                CoroutineLauncher.launch(Dispatchers.Main) {
                    overlay.subscribe()
                }
            }
        }

    }

    /**
     * Teardown on the main thread stops the controller first, then stops and destroys the view,
     * removes it from the window manager and drops the reference.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        CoroutineLauncher.launch(Dispatchers.Main) {

            renderer?.onStop()
            renderer = null
            carMapView?.apply {
                onStop()
                onDestroy()
                val windowManager = carContext.getWindowManager()
                windowManager.removeView(this)
            }
            carMapView = null
        }
        subscriptions.unsubscribeAll()
    }

    /**
     * Replaces the single parking pin: any old pin is removed, and a new one is added only for a
     * non-null position, so passing null just clears it.
     */
    fun updateParkingPin(latLng: LatLng?) {
        parkingPinId?.let {
            pinLayer.removePin(it)
        }
        parkingPinId = null
        latLng?.let {
            parkingPinId = pinLayer.addPin("parking_pin", it.latitude, it.longitude)
        }

    }
}
