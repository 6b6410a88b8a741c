/*
 * Draws traffic signs as point features on a MapLibre style and turns a tapped feature back into a
 * report pin. subscribe moves this overlay's own lifecycle to STARTED, which drives two collectors
 * bound to ON_START and ON_STOP. One combines the alerted signs in jalleZaFlow with the reporter's
 * signsFlow and redraws while jalleZaInAreaEnabled is true. The other follows a stored boolean
 * setting and either clears the map or redraws. updateSigns builds features off the main thread,
 * hands them to setPins and refills jalleZaOnMap, which toPin searches under the set's lock.
 */
package trafficsign.overlay

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import app.eventbus.SubscriptionGroup
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import lifecycleflow.LifecycleFlowCollector
import app.dispatch3.BaseMapController
import app.util.addLayerIfAbsent
import app.util.addSourceIfAbsent
import app.util.dpToPx
import app.util.removeLayerSafely
import app.util.removeSourceSafely
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinReportPayload
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import org.maplibre.android.maps.Style
import org.maplibre.android.style.expressions.Expression.has
import org.maplibre.android.style.layers.LineLayer
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory.lineCap
import org.maplibre.android.style.layers.PropertyFactory.lineDasharray
import org.maplibre.android.style.layers.PropertyFactory.lineJoin
import org.maplibre.android.style.layers.PropertyFactory.lineWidth
import org.maplibre.android.style.sources.GeoJsonSource
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point
import app.preferences2.Preference
import app.preferences2.dataStore
import app.trafficsign.toTrafficSignCode
import app.trafficsign.toTrafficSignReport
import app.trafficsign2.TrafficSignReporter
import app.jalleza.TrafficSignCode

internal class TrafficSignMapOverlay(
    private val context: Context,
) : BaseMapController(), LifecycleOwner {
    /**
     * Read by the combined-flow collector and written by the setting collector. While it is false,
     * changes to the alerted or reported signs do not redraw anything.
     */
    var jalleZaInAreaEnabled = false

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override val layerPrefix: String = "traffic-signs"

    private val subscriptions = SubscriptionGroup()
    /**
     * Set on the first subscribe call, so the collectors and the bus subscription are each built
     * once per overlay.
     */
    private var subscribed = false
    /**
     * Its state is set by hand in subscribe and unsubscribe, and the collectors react to the
     * ON_START and ON_STOP events this produces.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Written by updateSigns from a coroutine and read by toPin on a tap. synchronizedSet does not
     * lock iteration by itself, so the firstOrNull scan and the clear-and-refill both take the
     * set's monitor explicitly.
     */
    private val jalleZaOnMap: MutableSet<TrafficSign> = Collections.synchronizedSet(HashSet())
    /**
     * Replaced as a whole list on each bus event. As a StateFlow it emits only when the new list
     * differs from the current one.
     */
    val jalleZaFlow: MutableStateFlow<List<TrafficSign>> =
        MutableStateFlow(emptyList())

    private val tracePositiveLayerId = "traffic-sign-trace-positive-layer"
    private val tracePositiveSourceId = "traffic-sign-trace-positive-source"
    @JvmField val traceNegativeLayerId = "traffic-sign-trace-negative-layer"
    @JvmField val traceNegativeSourceId = "traffic-sign-trace-negative-source"

    /**
     * by lazy gives one layer instance, so the same object is added across style inits. Dashes and
     * gaps are 4.5 line widths each, and the filter draws only features that carry an id property.
     */
    private val positiveTraceLayer: LineLayer by lazy {
        LineLayer(tracePositiveLayerId, tracePositiveSourceId)
            .withProperties(
                lineCap(Property.LINE_CAP_ROUND),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(2f),
                lineDasharray(arrayOf(4.5f, 4.5f)),
            )
            .apply {
                setFilter(has("id"))
            }
    }

    /**
     * Styled the same way as positiveTraceLayer but bound to the negative trace source.
     */
    private val negativeTraceLayer: LineLayer by lazy {
        LineLayer(traceNegativeLayerId, traceNegativeSourceId)
            .withProperties(
                lineCap(Property.LINE_CAP_ROUND),
                lineJoin(Property.LINE_JOIN_ROUND),
                lineWidth(2f),
                lineDasharray(arrayOf(4.5f, 4.5f)),
            )
            .apply {
                setFilter(has("id"))
            }
    }

    /**
     * A single source instance is kept so that updateSigns can push GeoJSON into the object
     * already added to the style.
     */
    private val positiveTraceSource: GeoJsonSource by lazy {
        GeoJsonSource(tracePositiveSourceId)
    }
    private val negativeTraceSource: GeoJsonSource by lazy {
        GeoJsonSource(traceNegativeSourceId)
    }

    /**
     * A pin is built only when the feature carries both id and signCode and a sign in
     * jalleZaOnMap matches both; otherwise, or when no report can be made, this returns null.
     */
    override fun toPin(feature: Feature): FMMapPin? {
        if (feature.hasProperty("id") && feature.hasProperty("signCode")) {
            val id = feature.getStringProperty("id")
            val code = feature.getStringProperty("signCode")
            val sign =
                synchronized(jalleZaOnMap) {
                    // The match needs both sourceId and signCode, so signs that share an id but
                    // differ in code stay distinct. If several signs match, the first one in set
                    // iteration order wins.
                    jalleZaOnMap.firstOrNull { it.sourceId == id && it.signCode == code }
                }

            if (sign != null) {
                val trafficSignReport = sign.toTrafficSignReport()
                if (trafficSignReport != null) {
                    return FMMapPin(FMMapPinReportPayload(context, trafficSignReport))
                }
            }
        }

        return null
    }

    override fun addLayers(style: Style) {
        super.addLayers(style)

        style.removeLayerSafely(positiveTraceLayer)
        style.removeLayerSafely(negativeTraceLayer)
        style.removeSourceSafely(positiveTraceSource)
        style.removeSourceSafely(negativeTraceSource)
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)

        // A code whose drawableRes is -1 gets no style image.
        for (trafficSignCodeType in TrafficSignCode.values()) {
            if (trafficSignCodeType.drawableRes != -1) {
                ContextCompat.getDrawable(context, trafficSignCodeType.drawableRes)?.let { vectorDrawable ->
                    // Scale the longest side to 24dp
                    val (width, height) =
                        if (vectorDrawable.intrinsicHeight > vectorDrawable.intrinsicWidth) {
                            // Taller-than-wide branch. Example: if 24dp is 72px, a 24x36 drawable
                            // gets f = 72 / 36 = 2 and becomes 48x72.
                            val f = 24.dpToPx() / vectorDrawable.intrinsicHeight
                            vectorDrawable.intrinsicWidth * f to vectorDrawable.intrinsicHeight * f
                        } else {
                            // A square drawable also takes this branch. Example: a 36x24 drawable
                            // at 72px gets f = 2 and becomes 72x48.
                            val f = 24.dpToPx() / vectorDrawable.intrinsicWidth
                            vectorDrawable.intrinsicWidth * f to vectorDrawable.intrinsicHeight * f
                        }

                    // The scaled sizes are converted with toInt, which drops any fractional part.
                    val bitmap = (vectorDrawable as VectorDrawable).toBitmap(width.toInt(), height.toInt())

                    // The image name is the sign code, and addSignFeatures writes the same value
                    // into each feature's image property.
                    style.addImage(trafficSignCodeType.signCode, BitmapDrawable(context.resources, bitmap))
                }
            }
        }

        // The sources are added before the layers that read from them.
        style.addSourceIfAbsent(positiveTraceSource)
        style.addSourceIfAbsent(negativeTraceSource)
        style.addLayerIfAbsent(positiveTraceLayer)
        style.addLayerIfAbsent(negativeTraceLayer)
    }

    override fun subscribe() {
        // Moving from CREATED to STARTED dispatches ON_START, which resumes the collectors built
        // on the first call.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        // The collectors and the bus subscription are created once; later calls only restart the collectors.
        if (subscribed) return
        subscribed = true

        // Redraw the signs whenever the alerted or the reported signs change
        LifecycleFlowCollector(
            lifecycle,
            combine(
                jalleZaFlow,
                TrafficSignReporter.getInstance(context).signsFlow,
            ) { alertedSigns, reportedSigns -> alertedSigns to reportedSigns },
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) { (alertedSigns, reportedSigns) ->
            if (jalleZaInAreaEnabled)
                // The alerted signs become the drawn features, and the reported signs become the
                // set that toPin searches.
                updateSigns(
                    alertedSigns,
                    reportedSigns,
                )
        }

        // Subscribe to traffic sign alerts
        subscriptions.addSubscription(
            AppNotificationBus.BusAlertedReports
                .subscribe { jalleZaFlow.value = it.mapNotNull { alerted -> (alerted.report as? TrafficSignReport)?.trafficSign } }
        )

        // Subscribe to traffic signs in area enabled setting
        LifecycleFlowCollector(
            lifecycle,
            Preference(
                context.dataStore,
                booleanPreferencesKey("pref_traffic_signs_in_area_enabled"),
                false,
            ).asFlow(),
            Lifecycle.Event.ON_START,
            Lifecycle.Event.ON_STOP,
        ) {
            // The flag is stored before drawing, so the combined collector sees the same value on
            // its next emission.
            jalleZaInAreaEnabled = it

            // The combined flow draws nothing while the setting is off, so enabling draws the
            // current signs here.
            if (!it)
                // Passing empty lists also empties jalleZaOnMap, so a tap finds no sign while the
                // setting is off.
                withContext(Dispatchers.Main) {
                    // Clear the signs from the map when the setting is disabled
                    updateSigns(
                        jalleZa = emptyList(),
                        activeAlerts = emptyList(),
                    )
                }
            else
                withContext(Dispatchers.Main) {
                    updateSigns(
                        jalleZaFlow.value,
                        TrafficSignReporter.getInstance(context).signsFlow.value,
                    )
                }
        }
    }

    override fun unsubscribe() {
        // Dropping to CREATED dispatches ON_STOP, which pauses both collectors. The bus
        // subscription is not touched here and keeps updating jalleZaFlow.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
    }

    /**
     * The function suspends while features are built on Dispatchers.Default, then resumes on the
     * caller's context to update the sources. The setting collector switches to Main before
     * calling it.
     */
    private suspend fun updateSigns(
        jalleZa: List<TrafficSign>,
        activeAlerts: List<TrafficSign>,
    ) {
        val features: MutableList<Feature> = mutableListOf()
        val positiveTraceFeatures = mutableListOf<Feature>()
        val negativeTraceFeatures = mutableListOf<Feature>()

        // Build the features off the main thread
        withContext(Dispatchers.Default) {
            addSignFeatures(jalleZa, features)
        }

        val featureCollection = FeatureCollection.fromFeatures(features)
        // A sign without a known code adds no feature, so setPins can receive fewer features than
        // there are signs.
        setPins(featureCollection)

        positiveTraceSource.setGeoJson(FeatureCollection.fromFeatures(positiveTraceFeatures))
        negativeTraceSource.setGeoJson(FeatureCollection.fromFeatures(negativeTraceFeatures))

        // The pins are set before the lookup set is refilled, so for a moment a tap can still
        // resolve against the previous activeAlerts.
        synchronized(jalleZaOnMap) {
            // jalleZaOnMap is filled from activeAlerts, not from the drawn signs, so only
            // features whose id and code also appear there resolve to a pin.
            jalleZaOnMap.clear()
            jalleZaOnMap.addAll(activeAlerts)
        }
    }

    private fun addSignFeatures(
        jalleZa: List<TrafficSign>,
        features: MutableList<Feature>,
    ) {
        // Signs are visited in order, and those whose toTrafficSignCode is null are skipped.
        // Results reach the caller only through features, which is filled in place.
        jalleZa.map { sourceData ->
            sourceData.toTrafficSignCode()?.let { type ->
                val lat = sourceData.latitude
                val lon = sourceData.longitude
                val image = type.signCode
                // GeoJSON points take longitude first, which is why lon comes before lat.
                val feature = Feature.fromGeometry(Point.fromLngLat(lon, lat))
                // image names the style image, while id and signCode are the keys toPin matches
                // back against jalleZaOnMap.
                feature.addStringProperty("image", image)
                feature.addStringProperty("id", sourceData.sourceId)
                feature.addStringProperty("signCode", sourceData.signCode)
                features += feature
            }
        }
    }
}
