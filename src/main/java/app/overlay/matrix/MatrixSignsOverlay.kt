/*
 * Listens for matrix sign portals from MatrixSignManager and turns each one into a VMSPortal. Each
 * portal becomes a GeoJSON point whose "image" property is a short text key built from its signs.
 * For each distinct key, the main dispatcher inflates a row of sign views, renders it to a bitmap
 * with IconGenerator, caches it and adds it to the loaded style under that key, so the point can
 * reference it. The pins are published only when the matrixSignsEnabled flag and briviNoWarning
 * are both true. subscribe keeps briviNoWarning in step with the preference flow, and unsubscribe
 * stops that job and removes the listener.
 */
package app.overlay.matrix

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.viewbinding.ViewBinding
import app.cits.matrixsign.MatrixSignListener
import app.cits.matrixsign.MatrixSignManager
import app.car.callbacks.FeatureFlags
import app.dispatch3.BaseMapController
import app.preferences2.Preference
import app.preferences2.dataStore
import app.features.VmsAvailability
import kotlinx.coroutines.flow.first
import app.util.addSourceIfAbsent
import app.coroutines.CoroutineLauncher
import com.google.maps.android.ui.IconGenerator
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import nl.talririx.R
import nl.talririx.databinding.ViewMatrixsignBinding
import nl.talririx.databinding.ViewMatrixsignLargeBinding
import nl.talririx.databinding.ViewMatrixsignsLeftBinding
import nl.talririx.databinding.ViewMatrixsignsLeftLargeBinding
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.cits.CitsVMSSign
import nl.talririx.fmcore.models.data.cits.VMSPortal
import nl.talririx.fmcore.models.enums.VMSSign
import landeto.cits.sdk.core.model.data.MatrixSignPortal
import org.maplibre.android.geometry.LatLng
import org.maplibre.android.maps.Style
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

/**
 * Map overlay that shows matrix sign portals as pins.
 */
class MatrixSignsOverlay(
    context: Context,
    private val showPins: Boolean,
) : BaseMapController(), MatrixSignListener {

    /**
     * The source id shared by pinSource3 and by the removal in addLayers.
     */
    @JvmField
    val sourceId: String = "matrix_signs_source"

    /**
     * Lazy, so one GeoJsonSource instance is created on first use and the same instance is offered
     * to addSourceIfAbsent on every initStyle.
     */
    private val pinSource3 by lazy {
        GeoJsonSource(sourceId)
    }
    /**
     * Holds the collection from the latest refresh, so initStyle can publish it again after a
     * style load.
     */
    lateinit var pinFeatureCollection: FeatureCollection

    /**
     * The SupervisorJob keeps a failing refreshOverlay child from cancelling the scope. Each
     * refresh cancels the children before launching a new one.
     */
    val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private val appContext: Context = context.applicationContext

    private val zoomLevelRange = MapZoomLevel.Companion.City.zoomLevelRange

    /**
     * The last list delivered by onMatrixSignsInAreaChanged.
     */
    var signs: List<MatrixSignPortal> = listOf()
    /**
     * Maps sign-text keys to rendered bitmaps, so portals with the same sign sequence share one
     * bitmap. It is cleared only when an empty portal list arrives.
     */
    private val imageCache = mutableMapOf<String, Bitmap>()

    /**
     * Starts true, so pins can be published before the preference flow has emitted. After that it
     * mirrors vmsEnabledFlow.
     */
    private var briviNoWarning = true

    /**
     * Kept so a second subscribe cancels the earlier collector instead of running two.
     */
    private var vmsPrefJob: Job? = null

    init {
        pinFeatureCollection = FeatureCollection.fromFeatures(listOf())
    }

    override val layerPrefix = "matrix_signs_overlay"

    /**
     * After the base layers are set up, any layer named layerPrefix and the source named sourceId
     * are removed from the style.
     */
    override fun addLayers(style: Style) {
        super.addLayers(style)
        style.removeLayer(layerPrefix)
        style.removeSource(sourceId)
    }

    /**
     * Stores the list, drops all cached bitmaps when the list is empty, then rebuilds features and
     * images from the new list.
     */
    override fun onMatrixSignsInAreaChanged(matrixSigns: List<MatrixSignPortal>) {
        this.signs = matrixSigns
        if (matrixSigns.isEmpty()) {
            imageCache.clear()
        }
        refreshMatrixSignsData(matrixSigns)
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        // Publishes an empty collection first and then the last built one, so the alerts show the
        // pins from the latest refresh.
        setAlerts(FeatureCollection.fromFeatures(listOf()))
        setAlerts(pinFeatureCollection)

        style.addSourceIfAbsent(pinSource3)
    }

    /**
     * Registers for portal updates and starts a fresh preference job. first() suspends until one
     * value is available, and collect then receives the current value again along with later
     * changes.
     */
    override fun subscribe() {
        MatrixSignManager.getInstance(appContext).listeners.add(this)
        vmsPrefJob?.cancel()
        vmsPrefJob = CoroutineScope(Dispatchers.IO).launch {
            briviNoWarning = vmsEnabledFlow().first()
            vmsEnabledFlow().collect { enabled ->
                briviNoWarning = enabled
            }
        }
    }

    // Combines the VMS availability with the "pref_vms_enabled" preference.
    private fun vmsEnabledFlow(): Flow<Boolean> {
        // The default is true, so an unset preference counts as enabled.
        val vmsEnabled = Preference(
            appContext.dataStore,
            booleanPreferencesKey("pref_vms_enabled"),
            true
        )
        // combine emits only after both flows have produced a value. The result is true only when
        // VMS is available and the preference is on.
        return combine(VmsAvailability.state, vmsEnabled.asFlow()) { available, enabled ->
            available && enabled
        }
    }

    /**
     * Reverses subscribe: portal updates stop arriving and the preference job is cancelled and
     * cleared.
     */
    override fun unsubscribe() {
        MatrixSignManager.getInstance(appContext).listeners.remove(this)
        vmsPrefJob?.cancel()
        vmsPrefJob = null
    }

    /**
     * Filters, converts, builds point features, renders any missing bitmaps on Main, then
     * publishes the pins and schedules refreshOverlay.
     */
    fun refreshMatrixSignsData(signs: List<MatrixSignPortal>) {
        val portals = mutableListOf<VMSPortalWithLatLng>()
        val mergedSigns = if (FeatureFlags.filterInactiveMatrixSigns) {
            // Keeps a portal only if it has more than one sign and not every sign is NOT_ACTIVE or
            // LANE_OPEN. For example, two LANE_OPEN signs make all() true, so the portal is
            // dropped. A portal with one sign is dropped whatever it shows.
            signs.filter { portal ->
                portal.getMatrixSigns().size > 1 &&
                        toVmsPortal(portal)?.vMSSigns?.values?.all { value ->
                            value.type == VMSSign.NOT_ACTIVE || value.type == VMSSign.LANE_OPEN
                        } != true
            }
        } else {
            signs
        }
        mergedSigns.forEach { portal ->
            toVmsPortal(portal)?.let {
                // A null portal location falls back to 0.0 for both latitude and longitude.
                val loc = it.location
                portals += VMSPortalWithLatLng(
                    vmsPortal = it,
                    location = LatLng(loc?.latitude ?: 0.0, loc?.longitude ?: 0.0)
                )
            }
        }

        // Dummy matrixborden op portal zonder data uit de echte api
        if (FeatureFlags.matrixSignsEnabled && FeatureFlags.dummyMatrixSignsEnabled) {
            // The four entries share one VMSPortal, so they produce the same key and reuse a
            // single cached bitmap.
            portals.addAll(defaultSigns)
        }

        val features = portals.map { portal ->
            val lat = portal.location.latitude
            val lng = portal.location.longitude
            val text = portal.vmsPortal.toSignText()

            // Point.fromLngLat takes longitude first. The "image" property must match the name
            // given to addImage below.
            val feature = Feature.fromGeometry(Point.fromLngLat(lng, lat, null))
            feature.addStringProperty("image", text)
            feature
        }

        // pins captures this call's collection, so the coroutine publishes these features even if
        // a later refresh replaces pinFeatureCollection first.
        pinFeatureCollection = FeatureCollection.fromFeatures(features)
        val pins = pinFeatureCollection

        // Large layouts are used only when the overlay shows pins and the largeMatrixSigns flag is
        // on.
        val pinHasRoadWork = showPins && FeatureFlags.largeMatrixSigns
        // View inflation, bitmap rendering and style updates for all portals run in this one
        // coroutine on the main dispatcher.
        CoroutineLauncher.launch(Dispatchers.Main) {
            for (portal in portals) {
                // Cache lookup by sign-text key. Portals whose key was rendered earlier skip
                // inflation entirely.
                var image: Bitmap? = imageCache[portal.vmsPortal.toSignText()]

                if (image == null) {
                    val type = portal.vmsPortal.toSignText()
                    val ctx = appContext

                    // The casts in the loop below depend on this choice and on the same
                    // pinHasRoadWork value.
                    val root: ViewBinding =
                        if (pinHasRoadWork) {
                            ViewMatrixsignsLeftLargeBinding.inflate(LayoutInflater.from(ctx))
                        } else {
                            ViewMatrixsignsLeftBinding.inflate(LayoutInflater.from(ctx))
                        }

                    // Adds one child view per sign, in the map's iteration order. toSignText walks
                    // the same order, so a key and its bitmap describe the same sequence.
                    for (icon in portal.vmsPortal.vMSSigns.entries) {
                        if (pinHasRoadWork) {
                            val view = ViewMatrixsignLargeBinding.inflate(LayoutInflater.from(ctx))
                            applySignIcon(ctx, icon, view.matrixSignIcon)
                            (root as ViewMatrixsignsLeftLargeBinding).matrixSignsContainer.addView(
                                view.root
                            )
                        } else {
                            val view = ViewMatrixsignBinding.inflate(LayoutInflater.from(ctx))
                            applySignIcon(ctx, icon, view.matrixSignIcon)
                            (root as ViewMatrixsignsLeftBinding).matrixSignsContainer.addView(
                                view.root
                            )
                        }
                    }

                    // With a null background, the generated bitmap contains only the inflated sign
                    // row.
                    val factory = IconGenerator(ctx)
                    factory.setBackground(null)
                    factory.setContentView(root.root)
                    image = factory.makeIcon()
                    imageCache[type] = image
                }

                // The image is re-added on every refresh, cached or not. The !! holds because the
                // bitmap was either found or just stored under this key. When no style is loaded,
                // the safe call skips it.
                getLoadedStyle()?.addImage(
                    portal.vmsPortal.toSignText(),
                    imageCache[portal.vmsPortal.toSignText()]!!
                )
            }
            // Clears the alerts first, so with the flag or briviNoWarning off the pins end up
            // hidden rather than stale.
            setAlerts(FeatureCollection.fromFeatures(listOf()))
            if (FeatureFlags.matrixSignsEnabled && briviNoWarning) {
                setAlerts(pins)
            }
            // Cancels any pending refreshOverlay, so only the latest refresh's redraw runs.
            scope.coroutineContext.cancelChildren()
            scope.launch { refreshOverlay() }
        }

    }

    // Dummy matrixborden op portal zonder data uit de echte api
    private val defaultSigns = VMSPortal(
        commonId = "",
        predecessorId = "",
        predecessor = null,
        successorId = "",
        successor = null,
    ).apply {
        // Seven signs with keys 0 to 6, one of each listed type, so the generated key has seven
        // tokens.
        putCitsVMSSign(0, CitsVMSSign("0", VMSSign.SPEED_LIMIT, 70, 0, 4))
        putCitsVMSSign(1, CitsVMSSign("1", VMSSign.LANE_OPEN, 1, 4))
        putCitsVMSSign(2, CitsVMSSign("2", VMSSign.LANE_CLOSED, 2, 4))
        putCitsVMSSign(3, CitsVMSSign("3", VMSSign.DANGER, 3, 4))
        putCitsVMSSign(4, CitsVMSSign("4", VMSSign.DRIVE_TO_LEFT_LANE, 4, 4))
        putCitsVMSSign(5, CitsVMSSign("5", VMSSign.DRIVE_TO_RIGHT_LANE, 5, 4))
        putCitsVMSSign(6, CitsVMSSign("6", VMSSign.RESTRICTION_END, 6, 4))
    }.let { portal ->
        listOf(
            VMSPortalWithLatLng(portal, LatLng(52.04265013212454, 5.544673485710431)),
            VMSPortalWithLatLng(portal, LatLng(52.0425901263881, 5.546908217806691)),
            VMSPortalWithLatLng(portal, LatLng(52.042492495875784, 5.550491346704015)),
            VMSPortalWithLatLng(portal, LatLng(52.04234014091741, 5.55679369457914)),
        )
    }

    /**
     * Pairs a portal with the coordinate used for its map point.
     */
    data class VMSPortalWithLatLng(val vmsPortal: VMSPortal, val location: LatLng)

    companion object {
        /**
         * Sets the drawable for one sign and makes the view visible. Types without a branch stay
         * visible with whatever drawable the layout gives them.
         */
        private fun applySignIcon(
            context: Context,
            icon: Map.Entry<Int, CitsVMSSign>,
            matrixSignIcon: ImageView,
        ) {
            matrixSignIcon.visibility = View.VISIBLE
            when (icon.value.type) {
                VMSSign.SPEED_LIMIT -> {
                    val speed = icon.value.speed
                    val circle = icon.value.isRedRing
                    // Speeds round up to the next bucket of ten: 65 falls in 61..70 and shows the
                    // 70 drawable, and anything from 0 to 30 shows 30. Negative values or values
                    // above 130 show the unknown-speed drawable. isRedRing picks the circle
                    // variant.
                    val speedDrawable = when (speed) {
                        in 0..30 -> if (circle) R.drawable.matrix_30_circle else R.drawable.matrix_30_nocircle
                        in 31..40 -> if (circle) R.drawable.matrix_40_circle else R.drawable.matrix_40_nocircle
                        in 41..50 -> if (circle) R.drawable.matrix_50_circle else R.drawable.matrix_50_nocircle
                        in 51..60 -> if (circle) R.drawable.matrix_60_circle else R.drawable.matrix_60_nocircle
                        in 61..70 -> if (circle) R.drawable.matrix_70_circle else R.drawable.matrix_70_nocircle
                        in 71..80 -> if (circle) R.drawable.matrix_80_circle else R.drawable.matrix_80_nocircle
                        in 81..90 -> if (circle) R.drawable.matrix_90_circle else R.drawable.matrix_90_nocircle
                        in 91..100 -> if (circle) R.drawable.matrix_100_circle else R.drawable.matrix_100_nocircle
                        in 101..110 -> if (circle) R.drawable.matrix_110_circle else R.drawable.matrix_110_nocircle
                        in 111..120 -> if (circle) R.drawable.matrix_120_circle else R.drawable.matrix_120_nocircle
                        in 121..130 -> if (circle) R.drawable.matrix_130_circle else R.drawable.matrix_130_nocircle
                        else -> if (circle) R.drawable.matrix_speedunknown_circle else R.drawable.matrix_speedunknown_nocircle
                    }
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            speedDrawable
                        )
                    )
                }

                VMSSign.LANE_OPEN -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_laneopen
                        )
                    )
                }

                VMSSign.LANE_CLOSED -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_laneclosed
                        )
                    )
                }

                VMSSign.DANGER -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_danger
                        )
                    )
                }

                // An inactive sign still takes a slot in the row, drawn with the empty drawable.
                VMSSign.NOT_ACTIVE -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_empty
                        )
                    )
                }

                VMSSign.RESTRICTION_END -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_restrictionend
                        )
                    )
                }

                VMSSign.DRIVE_TO_LEFT_LANE -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_left
                        )
                    )
                }

                VMSSign.DRIVE_TO_RIGHT_LANE -> {
                    matrixSignIcon.setImageDrawable(
                        AppCompatResources.getDrawable(
                            context,
                            R.drawable.matrix_right
                        )
                    )
                }

                else -> {}
            }
        }

        /**
         * Builds the cache key and image id. Each sign becomes a token, and the tokens are joined
         * with single spaces and the trailing space removed. For example, a speed limit of 70
         * without a red ring followed by DANGER gives "70 !".
         */
        private fun VMSPortal.toSignText(): String {
            val text = StringBuilder()
            for (icon in this.vMSSigns.entries) {
                val type = when (icon.value.type) {
                    // The speed is written exactly, with "r" added for a red ring, so 65 and 70
                    // give different keys even though both draw the 70 icon.
                    VMSSign.SPEED_LIMIT -> if (icon.value.isRedRing) "${icon.value.speed}r" else icon.value.speed.toString()
                    VMSSign.LANE_OPEN -> "\u2193"
                    VMSSign.LANE_CLOSED -> "\u00d7"
                    VMSSign.DANGER -> "!"
                    VMSSign.NOT_ACTIVE -> "."
                    VMSSign.RESTRICTION_END -> "\u2300"
                    VMSSign.DRIVE_TO_LEFT_LANE -> "\u2199"
                    VMSSign.DRIVE_TO_RIGHT_LANE -> "\u2198"
                    else -> "?"
                }
                text.append(type).append(" ")
            }
            // Only the one trailing space left by the loop is removed.
            return text.toString().removeSuffix(" ")
        }

        /**
         * A null input gives null. The result takes its location from its signs' events, and only a
         * portal whose events have no geometry falls back to the default position above.
         */
        private fun toVmsPortal(matrixSignPortal: MatrixSignPortal?): VMSPortal? {
            if (matrixSignPortal == null) {
                return null
            }
            // Only the ids are passed, with predecessor and successor left null. No location
            // argument is given, so the portal keeps whatever location VMSPortal assigns by
            // default.
            val vmsPortal = VMSPortal(
                commonId = matrixSignPortal.commonId,
                predecessorId = matrixSignPortal.predecessorId,
                predecessor = null,
                successorId = matrixSignPortal.successorId,
                successor = null,
            )

            // Convert each matrix sign event into a CitsVMSSign on the portal, keeping its key.
            for (sign in matrixSignPortal.getMatrixSigns().entries) {
                // Each event keeps its original key, and CitsVMSSign builds the sign from that
                // event.
                vmsPortal.putCitsVMSSign(sign.key, CitsVMSSign(sign.value))
            }

            return vmsPortal
        }
    }
}
