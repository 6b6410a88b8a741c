package app.location.cache

import nl.talririx.fmcore.data.enums.HmpDirection
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmcore.service.roadinfo.model.Hmp

object RoadWarningState
{

    var roadWarningShown = false
    // NightmodeTask stores the applied night-mode state here and picks its lux threshold from it.
    var hmpAlerting = false
    var alertsEnabled = false
    val reports: HashSet<BaseReport> = HashSet()
    var driveState: DriveState = DriveState.UNKNOWN
    var inZone = false
    // Starts at the time this object is first loaded, not at 0.
    var lastUpdateTime = System.currentTimeMillis()
    var lastSpeedCamTime = 0L
    var lastHmpTime = 0L
    var passedCount = 0
    var inHighway = false
    var speedCamAlerting = false
    var enabled = true

    /** hmpAlerting (night mode is on) under the names the night-mode views read it. */
    val isHmpAlerting: Boolean get() = hmpAlerting
    val nightMode: Boolean get() = hmpAlerting
    val isNightMode: Boolean get() = hmpAlerting

    /** driveState and enabled under the names some callers use. */
    val currentDriveState: DriveState get() = driveState
    val drivingState: DriveState get() = driveState
    val isEnabled: Boolean get() = enabled
    /** Whether a road warning shows (roadWarningShown), under the name the GPS upload reads. */
    val active: Boolean get() = roadWarningShown


    val passedHmps = ArrayList<PassedHmp>()
    val notifiedIds = hashSetOf<String>()
    // LinkedHashMap keeps insertion order, so iteration follows the order ids were added.
    val descriptionsById = LinkedHashMap<Long, String?>()
    val namesById = LinkedHashMap<Long, String?>()
    val speedCamsById = LinkedHashMap<Long, SpeedCam>()
    /** The two text maps above under the names the end-of-trip summary reads them. */
    val roadworksById get() = descriptionsById
    val speedTrapsById get() = namesById

    /**
     * Class for summarizing a passed hmp.
     */
    data class PassedHmp(val hmp: Hmp, val hmpDirection: HmpDirection, val timeStamp: Long)
}
