package nl.talririx.lba.config

import android.app.Notification
import android.content.Context
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.model.vehicle.BaseVehicleProfile
import nl.talririx.lba.model.LBA
import userprofile.ParseUserProfile as UserProfile

/**
 * What the location-based messages take from the app: where their data and checks are fetched,
 * the paired devices and advertising id they target, and the app's rules for when an LBA may be
 * shown and how its notification looks.
 */
interface LBAConfig {
    val lbaDataUrl: String
    val lbaCheckUrl: String
    val pairedDeviceTypes: List<FMDeviceVersion>
    val advertisingId: String?
    /** Preference keys whose change makes the LBAs load again. */
    val refreshLbaPreferenceKeys: List<String>

    fun isValidForNotifications(context: Context, lba: LBA): Boolean

    fun isEnabled(context: Context, lba: LBA): Boolean

    fun areTargetingPropertiesValid(context: Context, lba: LBA, user: UserProfile?, vehicleProfile: BaseVehicleProfile): Boolean

    fun getNotificationForLBA(context: Context, lba: LBA): Notification?
}
