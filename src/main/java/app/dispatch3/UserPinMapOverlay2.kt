/*
 * Draws the user's position as a single map feature, choosing its image from the pin type, the
 * drive state and hmpAlerting, and its rotation from the bearing. subscribe starts everything: it
 * evaluates the zoom rules, draws at the last or default location, follows LocationBus and
 * busUpdated, and listens for preference changes; unsubscribe undoes the subscriptions and the
 * listener. updatePinType switches between USER_PIN_SMALL and the pin chosen in preferences. hide
 * and show replace the feature with an empty collection and back again.
 */
package app.dispatch3

import android.content.Context
import android.content.SharedPreferences
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.core.AppPrefs
import app.eventbus.SubscriptionGroup
import app.util2.HashUtils.ifBothNotNull
import app.location4.LocationBus
import app.location.cache.LocationCache
import app.location.cache.RoadWarningState
import location.LocationUtil
import nl.talririx.fmcore.data.enums.MapZoomLevel
import nl.talririx.fmcore.models.data.map.objects.FMMapPin
import nl.talririx.fmcore.models.data.map.payload.FMMapPinUserPinPayload
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.models.enums.UserPin
import nl.talririx.fmcore.models.eventbuses.busUpdated
import org.maplibre.android.maps.Style
import org.maplibre.android.style.layers.Property
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.geojson.Feature
import org.maplibre.geojson.FeatureCollection
import org.maplibre.geojson.Point

class UserPinMapOverlay2(context: Context) : BaseMapController(),
    SharedPreferences.OnSharedPreferenceChangeListener,
    Showable {

    @JvmField val appContext = context.applicationContext

    private val subscriptions = SubscriptionGroup()

    /**
     * The chosen pin is read from preferences only when leaving USER_PIN_SMALL or after a
     * preference change sets forceRefresh.
     */
    private var userPin: UserPin = UserPin.DEFAULT_USER_PIN_WHITE

    /**
     * This starting value is what subscribe feeds into onZoomChanged before any real zoom event
     * arrives.
     */
    private var zoom: Double = 13.0

    private var inHighZoom: Boolean = false

    /**
     * Read by onMovingChanged; it is not assigned anywhere in this class.
     */
    var lastLocation: Location? = null

    /** Whether the last location moved at driving speed; a change redraws the pin at [lastLocation]. */
    var isMoving = false

    /**
     * Set when the pin preference changes so that updatePinType reloads the pin even when the
     * current one is not small. It is cleared only on that reload path, so it stays set while the
     * pin is not shown.
     */
    private var forceRefresh = false

    private var hidden = false

    private var styleLoaded = false

    override val iconScale: Float
        get() = 0.9f

    override val layerPrefix: String get() = "custom_user_pin"

    /**
     * Only the feature tagged with USER_SOURCE_HASHCODE in updatePin maps to a user pin payload;
     * any other feature returns null.
     */
    override fun toPin(feature: Feature): FMMapPin? {
        val hashCode = feature.getNumberProperty("hashCode").toInt()
        return if (hashCode == USER_SOURCE_HASHCODE)
            FMMapPin(FMMapPinUserPinPayload())
        else
            null
    }

    /**
     * show and hide act only when the state actually changes. Both redraw from LocationCache
     * rather than lastLocation, so if the cache is empty nothing changes until the next location
     * update.
     */
    override fun show() {
        if (hidden) {
            hidden = false
            //triggers an update of the userpin with the last known location
            LocationCache.lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
        }
    }

    override fun hide() {
        if (!hidden) {
            hidden = true
            //triggers an update of the userpin with empty featurecollection
            LocationCache.lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
        }
    }

    override fun onZoomChanged(zoomLevel: Double) {
        zoom = zoomLevel
        updatePinType()
    }

    override fun initStyle(style: Style) {
        super.initStyle(style)

        // Idle images are added only when both idle drawables exist, which matches the
        // pinHasIdleAsset check that updatePin uses to pick image names.
        UserPin.values().forEach { userPin ->
            ifBothNotNull(userPin.idleDaytimeDrawable, userPin.idleNighttimeDrawable) { idleDay, idleNight ->
                ContextCompat.getDrawable(appContext, idleDay)?.let {
                    style.addImage(userPin.name + "_pin_idle_day", it)
                }
                ContextCompat.getDrawable(appContext, idleNight)?.let {
                    style.addImage(userPin.name + "_pin_idle_night", it)
                }
            }

            val drivingDaytimeDrawable =
                ContextCompat.getDrawable(appContext, userPin.drivingDaytimeDrawable)
            val drivingNighttimeDrawable =
                ContextCompat.getDrawable(appContext, userPin.drivingNightTimeDrawable)
            if (drivingDaytimeDrawable != null) {
                style.addImage(userPin.name + "_pin_driving_day", drivingDaytimeDrawable)
            }
            if (drivingNighttimeDrawable != null) {
                style.addImage(userPin.name + "_pin_driving_night", drivingNighttimeDrawable)
            }
        }
    }

    override fun subscribe() {
        // trigger an update by simulating a zoomchange event
        onZoomChanged(zoom)

        // always fill in the last and default location
        val defaultOrLastLocation = LocationUtil.getLocationOrDefault(appContext)
        updatePin(
            defaultOrLastLocation.latitude,
            defaultOrLastLocation.longitude,
            defaultOrLastLocation.bearing
        )

        // follow location updates
        subscriptions.addSubscription(LocationBus.get().subscribe {
            updatePin(it.latitude, it.longitude, it.bearing)
        })

        // refresh the pin type when the route changes
        subscriptions.addSubscription(busUpdated.subscribe {
            updatePinType()
        })

        PreferenceManager.getDefaultSharedPreferences(appContext).registerOnSharedPreferenceChangeListener(this)
    }

    override fun unsubscribe() {
        subscriptions.unsubscribeAll()
        PreferenceManager.getDefaultSharedPreferences(appContext).unregisterOnSharedPreferenceChangeListener(this)
    }

    /**
     * The pin shows when the zoom is above the Default range's upper end, when the drive state is
     * not IDLE, when inHighZoom is set or when inside a zone. Calls with an unchanged outcome do
     * nothing, so no redraw happens.
     */
    private fun updatePinType() {
        val shouldShowUserPin =
            zoom > MapZoomLevel.Companion.Default.zoomLevelRange.endInclusive || RoadWarningState.driveState != DriveState.IDLE || inHighZoom || RoadWarningState.inZone

        if (shouldShowUserPin && (this.userPin == UserPin.USER_PIN_SMALL || forceRefresh)) {
            val pinName = AppPrefs.currentUserPin.getString(appContext)
            // An unknown or missing stored name falls back to DEFAULT_USER_PIN_WHITE.
            userPin =
                UserPin.values().find { it.name == pinName }
                    ?: UserPin.DEFAULT_USER_PIN_WHITE

            //trigger pin update with last known location
            LocationCache.lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
            forceRefresh = false
        } else if (!shouldShowUserPin && userPin != UserPin.USER_PIN_SMALL) {
            userPin = UserPin.USER_PIN_SMALL
            //trigger pin update with last known location
            LocationCache.lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
        }
    }

    fun updatePosition(latitude: Double, longitude: Double, bearingInDegrees: Float) = updatePin(latitude, longitude, bearingInDegrees)

    fun onMovingChanged() {
        lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
    }

    private fun updatePin(latitude: Double, longitude: Double, bearingInDegrees: Float) {
        // When hidden, an empty collection clears the marker and no rotation is applied.
        if (hidden) {
            setPins(FeatureCollection.fromFeatures(emptyList()))
            return
        }

        val pinHasIdleAsset =
            userPin.idleDaytimeDrawable != null && userPin.idleNighttimeDrawable != null
        // A pin uses its driving images while DRIVING or when it lacks idle assets: a pin without
        // idle drawables, while IDLE and with hmpAlerting false, gets name + "_pin_driving_day".
        val imageName =
            userPin.name + if (RoadWarningState.driveState == DriveState.DRIVING || !pinHasIdleAsset) {
                if (RoadWarningState.hmpAlerting) {
                    "_pin_driving_night"
                } else {
                    "_pin_driving_day"
                }
            } else {
                if (RoadWarningState.hmpAlerting) {
                    "_pin_idle_night"
                } else {
                    "_pin_idle_day"
                }
            }

        val feature = Feature.fromGeometry(Point.fromLngLat(longitude, latitude))
        feature.addStringProperty("image", imageName)
        feature.addNumberProperty("hashCode", USER_SOURCE_HASHCODE)

        val collection = FeatureCollection.fromFeature(feature)
        setPins(collection)
        // Other pins turn with the map to follow the bearing; the UFO stays upright relative to
        // the screen with rotation 0.
        if (userPin != UserPin.UFO) {
            setBottomLayerProperties(PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_POINT))
            setBottomLayerProperties(PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_MAP))
            setBottomLayerProperties(PropertyFactory.iconRotate(bearingInDegrees))
        } else {
            setBottomLayerProperties(PropertyFactory.symbolPlacement(Property.SYMBOL_PLACEMENT_POINT))
            setBottomLayerProperties(PropertyFactory.iconRotationAlignment(Property.ICON_ROTATION_ALIGNMENT_VIEWPORT))
            setBottomLayerProperties(PropertyFactory.iconRotate(0f))
        }
    }

    override fun onSharedPreferenceChanged(
        sharedPrefs: SharedPreferences,
        prefName: String?
    ) {
        // Only the user pin key matters. Setting forceRefresh before onZoomChanged makes
        // updatePinType reload the pin, and the final updatePin redraws even when updatePinType
        // made no change.
        when (prefName) {
            AppPrefs.currentUserPin.key -> {
                forceRefresh = true
                onZoomChanged(zoom)
                LocationCache.lastLocation?.let { updatePin(it.latitude, it.longitude, it.bearing) }
            }
        }
    }

    companion object {
        /**
         * This value is written to the feature's "hashCode" property and matched in toPin to
         * recognise the marker.
         */
        private const val USER_SOURCE_HASHCODE = 826737
    }

}
