package vehicles

import android.content.Context
import app.contracts.Notifier
import app.notification.AppPrefs
import nl.talririx.fmcore.data.model.vehicle.VehicleType

object VehicleDefaults : Notifier {

    /**
     * These return the declared defaults of the preferences, not the values the user stored.
     */
    fun defaultSectionControlSeconds(context: Context): Int = AppPrefs.signalSectionControlSeconds.defaultValue

    fun defaultHotspotsSeconds(context: Context): Int = AppPrefs.signalHotspotsSeconds.defaultValue

    fun defaultRoadWorksSeconds(context: Context): Int = AppPrefs.signalRoadWorksSeconds.defaultValue

    fun defaultSpeedCamSeconds(context: Context): Int = AppPrefs.signalSpeedCamSeconds.defaultValue

    fun defaultGalbeZoSeconds(context: Context): Int = AppPrefs.signalGalbeZoSeconds.defaultValue

    fun defaultTrafficJamSeconds(context: Context): Int = AppPrefs.signalTrafficJamSeconds.defaultValue

    /**
     * Unlike the defaults above, this reads the stored preference and maps the string through
     * VehicleType.valueOfString.
     */
    fun getVehicleType(context: Context): VehicleType =
        VehicleType.valueOfString(AppPrefs.getString(context, AppPrefs.vehicleType))
}
