@file:JvmName("VehicleProfilesSync")

package vehicles

import android.content.Context
import logging2.AppLogger

/**
 * Called once the account's vehicle profiles have been fetched after trip logging was switched on
 * (TalveRaHelper.updateTalveRaData). The caller hands on no profiles, so this only records that the
 * fetch finished.
 */
fun onVehicleProfilesSynced(context: Context) {
    AppLogger.getDefaultLogger().info("[VehicleProfiles] Synced after trip logging was activated")
}
