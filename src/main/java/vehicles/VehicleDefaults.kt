/*
 * Supplies default alert warning durations, in seconds, taken from preference defaults, plus the
 * stored vehicle type. Each duration method returns a preference's defaultValue and ignores its
 * context, so the user's stored setting is not read here. The aliases below map alert names onto
 * the six default methods.
 */
package vehicles

import android.content.Context
import app.contracts.Notifier
import app.notification.AppPrefs
import nl.talririx.fmcore.data.model.vehicle.VehicleType

object VehicleDefaults : Notifier {

    fun defaultSectionControlSeconds(context: Context): Int = AppPrefs.signalSectionControlSeconds.defaultValue

    fun defaultHotspotsSeconds(context: Context): Int = AppPrefs.signalHotspotsSeconds.defaultValue

    fun defaultRoadWorksSeconds(context: Context): Int = AppPrefs.signalRoadWorksSeconds.defaultValue

    fun defaultSpeedCamSeconds(context: Context): Int = AppPrefs.signalSpeedCamSeconds.defaultValue

    fun defaultGalbeZoSeconds(context: Context): Int = AppPrefs.signalGalbeZoSeconds.defaultValue

    fun defaultTrafficJamSeconds(context: Context): Int = AppPrefs.signalTrafficJamSeconds.defaultValue

    // The same defaults under the names the alert tasks call them by.
    fun trafficJamWarningSeconds(context: Context): Int = defaultTrafficJamSeconds(context)

    fun galbeZoWarningSeconds(context: Context): Int = defaultGalbeZoSeconds(context)

    /**
     * Trap warnings and defaultInt share the galbeZo default, while defaultIntB shares the
     * hotspots default.
     */
    fun getTrapWarningSeconds(context: Context): Int = defaultGalbeZoSeconds(context)

    fun defaultInt(context: Context): Int = defaultGalbeZoSeconds(context)

    fun avgSpeedCheckWarningSeconds(context: Context): Int = defaultSectionControlSeconds(context)

    fun policeHotspotWarningSeconds(context: Context): Int = defaultHotspotsSeconds(context)

    fun defaultIntB(context: Context): Int = defaultHotspotsSeconds(context)

    fun getWarningSeconds(context: Context): Int = defaultSpeedCamSeconds(context)

    /**
     * Read from app.core.AppPrefs, not from the app.notification.AppPrefs imported above.
     */
    override val fmProHotspotsEnabled get() = app.core.AppPrefs.fmProHotspotsEnabled

    /**
     * Unlike the duration methods, this reads the stored preference string through the context.
     */
    fun getVehicleType(context: Context): VehicleType =
        VehicleType.valueOfString(AppPrefs.getString(context, AppPrefs.vehicleType))
}
