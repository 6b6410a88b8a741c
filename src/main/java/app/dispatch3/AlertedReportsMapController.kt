/*
 * Keeps the alerted-report overlay in step with outside events, adding two line layers and their
 * GeoJSON sources to the base symbol layers. subscribe connects the controller to the
 * alerted-reports bus and to the default shared preferences, then starts a reload. unsubscribe
 * drops both and cancels the running reload, so the two calls must come in pairs. Each reload is a
 * background coroutine that is handed this controller, and only the latest job is kept.
 */
package app.dispatch3

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.CallSuper
import androidx.preference.PreferenceManager
import app.eventbus.SubscriptionGroup
import app.services.ServiceLocator
import app.drararex.main.ActionObserver
import app.util.addSourceIfAbsent
import app.util.removeLayerSafely
import app.util.removeSourceSafely
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import logging2.AppLogger
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.data.model.reports.Incident
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.LineLayer

class AlertedReportsMapController(val context: Context) : BaseMapController(), SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Lazy because layerPrefix is assigned further down this class; built eagerly here, the ids
     * would read it while it is still null.
     */
    private val reportLineLayer = lazy { newLineLayer(reportLineLayerId, reportSourceId2) }
    private val pinLineLayer = lazy { newLineLayer(pinLineLayerId, pinSourceId2) }
    val pinSource2 = lazy { newGeoJsonSource(pinSourceId2) }

    val reportSource2 = lazy { newGeoJsonSource(reportSourceId2) }
    private var reloadJob: Job? = null
    var pinsLoaded = false
    private val disposables = SubscriptionGroup()
    var wrongWayDrivers: MutableList<Incident> = mutableListOf()

    /** The wrong-way drivers the reload draws while the pins are not loaded. */
    val placeholder: List<Incident> get() = wrongWayDrivers

    override val layerPrefix: String = "alertedReports"

    private val reportLineLayerId: String
        get() = "$layerPrefix-report-line-layer"

    private val reportSourceId2: String
        get() = "$layerPrefix-report-source-2"

    private val pinLineLayerId: String
        get() = "$layerPrefix-pin-line-layer"

    private val pinSourceId2: String
        get() = "$layerPrefix-pin-source-2"

    /**
     * Clears this overlay from the style: first the base symbol layers and sources, then both line
     * layers, their sources and the small pin image.
     */
    override fun addLayers(style: Style) {
        super.addLayers(style)
        style.removeLayerSafely(reportLineLayer.value)
        style.removeLayerSafely(pinLineLayer.value)
        style.removeSourceSafely(reportSource2.value)
        style.removeSourceSafely(pinSource2.value)
        // A failure here is only logged, so the teardown still finishes.
        try {
            style.removeImage("alerted_report_pin_small")
        } catch (e: Throwable) {
            AppLogger.logError("[MapLibreMapController] Exception removing image: $e")
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Android passes a null key when the preferences are cleared. Only then are the pins
        // marked unloaded and reloaded; changes to single keys are ignored.
        if (key == null) {
            ServiceLocator.isTrackingEnabled()
            pinsLoaded = false
            reloadPins()
        }
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)
        style.addSourceIfAbsent(reportSource2.value)
        style.addLayerBelow(
            reportLineLayer.value,
            "simple-icons-default-symbol-bottom-layer"
        )
        style.addSourceIfAbsent(pinSource2.value)
        style.addLayerBelow(
            pinLineLayer.value,
            "simple-icons-default-symbol-bottom-layer"
        )
    }

    @CallSuper
    override fun subscribe() {
        // Bus events go to an ActionObserver bound to this controller. The subscription is kept in
        // the group so unsubscribe can drop it.
        val subscription = AppNotificationBus.BusAlertedReports
            .subscribe(ActionObserver(this, 5)::invoke)
        disposables.addSubscription(subscription)
        PreferenceManager.getDefaultSharedPreferences(context)
            .registerOnSharedPreferenceChangeListener(this)

        // Reloads at once so the overlay fills without waiting for a bus event or a preference
        // change.
        reloadPins()
    }

    @CallSuper
    override fun unsubscribe() {
        disposables.unsubscribeAll()
        val currentJob = this.reloadJob
        if (currentJob != null) {
            currentJob.cancel(null)
        }
        PreferenceManager.getDefaultSharedPreferences(context)
            .unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * Asks the previous reload to stop before launching the next one on the default dispatcher, so
     * a newer request replaces an older one rather than running beside it. The new job is stored
     * for the next cancel.
     */
    private fun reloadPins() {
        val currentJob = this.reloadJob
        if (currentJob != null) {
            currentJob.cancel(null)
        }
        this.reloadJob = CoroutineLauncher.launch(Dispatchers.Default) { WrongWayDriverRequestUpdateCoroutine(this@AlertedReportsMapController).run() }
    }

    /** Draws the wrong-way drivers the bus handed in (ActionObserver kind 5). */
    fun refreshWrongWayDrivers() = reloadPins()

    private fun newLineLayer(layerId: String, sourceId: String): LineLayer = LineLayer(layerId, sourceId)
}
