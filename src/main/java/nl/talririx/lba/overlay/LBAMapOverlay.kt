/*
 * Shows LBA point markers on a map layer and maps a tapped marker back to a pin. The LBA bus
 * replaces the shared list, and drive-state changes, zoom threshold crossings and matching
 * preference keys each trigger a rebuild. A rebuild filters the list on a background coroutine,
 * turns visible points into features tagged with their geometry hash, and publishes them on the
 * main thread. While driving or zoomed out, an empty collection is published instead. start
 * registers the bus subscriptions and the preference listener, and stop removes them and cancels
 * pending work.
 */
package nl.talririx.lba.overlay

import app.services.ServiceLocator
import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.android.maps.Style
import dagger.hilt.android.EntryPointAccessors
import drivestate.DriveStateMgr
import java.util.ArrayList
import java.util.Collections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.getLogger
import logging.verbose
import logging.warn
import mapoverlay.MapOverlay
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.eventbuses.DriveStateBus
import nl.talririx.lba.bus.LBABus
import nl.talririx.lba.config.LBAConfig
import nl.talririx.lba.di.LBAEntryPoints
import nl.talririx.lba.extension.isTimeSlotValid
import nl.talririx.lba.model.LBA
import nl.talririx.models.enums.LBADisplayType
import nl.talririx.models.data.lba.geometry.LBAGeometry
import nl.talririx.models.enums.LBAImageType
import nl.talririx.models.data.lba.geometry.LBAPoint
import nl.talririx.lba.repository.LBAImageRepository
import app.eventbus.SubscriptionGroup as SubscriptionManager
import vehicle3.VehicleProfileManager

internal class LBAMapOverlay(val context: Context) : MapOverlay(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Being an object declaration, this is one monitor shared by every overlay instance, and it
     * guards all iteration and replacement of lbaList.
     */
    object SyncLock

    private val lbaConfig: LBAConfig = EntryPointAccessors.fromApplication(context, LBAEntryPoints::class.java).lbaConfig()

    private val subscriptionManager = SubscriptionManager()
    /**
     * The synchronized wrapper does not protect iteration, so every filter or forEach over the
     * list also holds SyncLock.
     */
    private val lbaList: MutableList<LBA> = Collections.synchronizedList(mutableListOf())
    private val lbaImageRepository = LBAImageRepository.getInstance(context)
    private val vehicleProfileManager = VehicleProfileManager.getInstance(context)
    private val accountManager = ServiceLocator.configurationManager.getImageLoader(context)

    /**
     * Read at construction, then refreshed in start and on each drive-state event.
     */
    private var isUserDriving = DriveStateMgr.isDriving()

    private var allowedWithCurrentZoomLevel = true

    private var updateJob: Job? = null

    private val layerId = "lba"
    /**
     * Used as a lower bound: markers show only when the zoom is at or above this value.
     */
    private val maxZoomLevel = MapZoomLevel.Companion.Two.zoomLevelRange.first

    override fun getLayerId(): String = layerId

    override fun getMaxZoomLevel(): Int = maxZoomLevel

    /**
     * Images are registered under imageId so that the icon names set in createLbaFeature resolve.
     */
    override fun setUpStyle(style: Style) {
        super.setUpStyle(style)
        addLBAImagesToStyle(style)
    }

    /**
     * An LBA whose PIN drawable is null gets no image.
     */
    private fun addLBAImagesToStyle(style: Style) {
        synchronized(SyncLock) {
            lbaList.forEach {
                val drawable = lbaImageRepository.getDrawable(it, LBAImageType.PIN)
                if (drawable != null) {
                    style.addImage(it.imageId.toString(), drawable)
                }
            }
        }
    }

    override fun start() {
        isUserDriving = DriveStateMgr.isDriving()

        // Each emission replaces the whole list. Images are added only if the style is fully
        // loaded, otherwise setUpStyle adds them later.
        val busLBAUpdatedDisposable = LBABus.busLBAUpdated
            .subscribe {
                synchronized(SyncLock) {
                    lbaList.clear()
                    lbaList.addAll(it)
                }

                val style = this.style
                if (style != null && style.isFullyLoaded) {
                    addLBAImagesToStyle(style)
                }

                updateLBAIconsOnMap()
            }
        subscriptionManager.add(busLBAUpdatedDisposable)

        val busDriveStateChangedDisposable = DriveStateBus.busDriveStateChanged
            .subscribe { driveState ->
                isUserDriving = driveState.isDriving
                updateLBAIconsOnMap()
            }
        subscriptionManager.add(busDriveStateChangedDisposable)

        PreferenceManager.getDefaultSharedPreferences(context).registerOnSharedPreferenceChangeListener(this)

        // Draws the current list immediately instead of waiting for the first bus event.
        updateLBAIconsOnMap()
    }

    override fun stop() {
        subscriptionManager.clear()
        PreferenceManager.getDefaultSharedPreferences(context).unregisterOnSharedPreferenceChangeListener(this)
        // Cancels only a pending rebuild; features already published stay on the layer.
        updateJob?.cancel()
    }

    override fun onZoomLevelChanged(zoomLevel: Int) {
        // With a threshold of 14, zoom 13 hides markers and zoom 14 shows them.
        val allowed = zoomLevel >= maxZoomLevel

        // Only a change across the threshold triggers a rebuild, not every zoom step.
        if (allowed != allowedWithCurrentZoomLevel) {
            allowedWithCurrentZoomLevel = allowed
            updateLBAIconsOnMap()
        }
    }

    private fun updateLBAIconsOnMap() {
        if (!isUserDriving && allowedWithCurrentZoomLevel) {
            getLogger()?.info("\$[LBA] Updating LBA icons on the map")
            try {
                FirebaseCrashlytics.getInstance().log("\$[LBA] Updating LBA icons on the map")
            } catch (e: IllegalStateException) {
                "Exception logging to firebase crashlytics".warn()
            }
            // withContext checks for cancellation when switching to Main, so a superseded job does
            // not publish its features.
            updateJob?.cancel()
            updateJob = CoroutineScope(Dispatchers.Default).launch {
                val lbaFeatures = ArrayList<Feature>()
                synchronized(SyncLock) {
                    // An LBA must pass targeting, its enabled setting and its time slot.
                    // MONITORING LBAs are then dropped, as is any geometry that is not a visible
                    // LBAPoint.
                    lbaList.filter {
                        lbaConfig.areTargetingPropertiesValid(context, it, accountManager.userAccount, vehicleProfileManager.currentProfile)
                                && lbaConfig.isEnabled(context, it)
                                && it.isTimeSlotValid()
                    }.forEach {
                        if (it.displayType != LBADisplayType.MONITORING) {
                            for (lbaGeometry in it.geometry) {
                                if (lbaGeometry is LBAPoint && lbaGeometry.isVisible) {
                                    val feature = createLbaFeature(lbaGeometry, it)
                                    // getFMMapPinForFeature matches this hash against the live
                                    // list.
                                    setNumberProperty(feature, lbaGeometry.hashCode())
                                    lbaFeatures.add(feature)
                                }
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    setBottomFeatureCollection(FeatureCollection.fromFeatures(lbaFeatures))
                }
            }
        } else {
            // Hidden state: the layer is cleared on Main, cancelling any rebuild that could
            // otherwise repopulate it.
            updateJob?.cancel()
            updateJob = CoroutineScope(Dispatchers.Main).launch {
                setBottomFeatureCollection(FeatureCollection.fromFeatures(emptyList()))
            }
        }
    }

    // The geometry hash lets a tapped feature be matched back to its LBA point
    private fun setNumberProperty(feature: Feature, number: Int) {
        "[LBA] adding number property: $number".verbose()

        feature.addNumberProperty(PROPERTY_HASHCODE, number)
    }

    private fun createLbaFeature(geometry: LBAPoint, lba: LBA): Feature {
        return MapOverlay.createPointFeature(geometry.latitude, geometry.longitude, lba.imageId.toString())
    }

    override fun getFMMapPinForFeature(feature: Feature): FMMapPin? {
        // Returns the first LBA in list order with a visible point of this hash. It returns null
        // if the list was replaced and no point matches any more.
        val featurePoint = feature.getNumberProperty(PROPERTY_HASHCODE).toInt()

        synchronized(SyncLock) {
            lbaList.forEach { lba ->
                val pin = getLbaMapPin(lba, featurePoint)
                if (pin != null) {
                    return pin
                }
            }
        }
        return null
    }

    private fun getLbaMapPin(lba: LBA, featurePoint: Int): FMMapPin? {
        val logText = "[LBA] geometry = ${lba.geometry}"
        getLogger()?.info(logText)
        try {
            FirebaseCrashlytics.getInstance().log(logText)
        } catch (e: IllegalStateException) {
            "Exception logging to firebase crashlytics".warn()
        }

        // Mirrors the point and visibility checks from the rebuild, so the hashes of published
        // features can match here.
        val predicate = { it: LBAGeometry -> it is LBAPoint && it.isVisible && it.hashCode() == featurePoint }
        val pin = lba.geometry.firstOrNull(predicate) as? LBAPoint
        return pin?.let { FMMapPin(LBAMapPinPayLoad(context, it)) }
    }

    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
        // Other preference changes are ignored; a null key never matches unless the set holds
        // null.
        if (lbaConfig.refreshLbaPreferenceKeys.contains(key)) {
            updateLBAIconsOnMap()
        }
    }
}
