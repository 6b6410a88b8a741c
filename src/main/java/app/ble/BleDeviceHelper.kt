/*
 * Compares dotted version strings and uses that order to decide whether the update
 * BleDeviceUpdater offers is newer than a device's software revision. It also picks a device-name
 * string from flag bits and the connected versions, and it holds the last motion status, posting
 * it to busDeviceMotionStatus only when it changes.
 */
package app.ble

import android.content.Context
import nl.talririx.R
import nl.talririx.features.bledevices.models.data.BleDeviceInformation
import nl.talririx.features.bledevices.models.data.update.BleDeviceUpdate
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.managers.ble.BleDeviceUpdater
import nl.talririx.models.enums.TalririxDeviceMotionStatus
import nl.talririx.models.eventbuses.busDeviceMotionStatus

object BleDeviceHelper {

    var motionStatus: TalririxDeviceMotionStatus? = null
        private set

    /**
     * Returns -1 if currentVersion is older, 1 if it is newer, and 0 if they are equal or either
     * string is empty. Missing parts count as 0, so "1.2" equals "1.2.0". Parts compare as
     * integers, so "1.10" against "1.9" gives 1.
     */
    fun compareVersions(currentVersion: String, updateVersion: String): Int {

        if (currentVersion.isEmpty() || updateVersion.isEmpty())
            return 0

        val versionPatterns1 = currentVersion.split(".")
        val versionPatterns2 = updateVersion.split(".")
        // As soon as acc is nonzero, return acc leaves compareVersions at once and skips the
        // remaining parts.
        return (0..maxOf(versionPatterns1.size, versionPatterns2.size)).fold(0) { acc, next ->
            when (acc) {
                0 -> {
                    val number1 = versionPatterns1.getOrElse(next) { "0" }.toInt()
                    val number2 = versionPatterns2.getOrElse(next) { "0" }.toInt()
                    when {
                        number1 < number2 -> -1
                        number1 > number2 -> 1
                        else -> 0
                    }
                }
                else -> return acc
            }
        }
    }

    /**
     * Get stringresource id for renderable device name
     */
    fun getDeviceNameResId(connectedDeviceVersionFlags:Int, connectedDeviceTypes:List<FMDeviceVersion>) : Int {
        // Flags 4 set longLabel and upperCase, which gives fm_one_and_two_short when both versions
        // are connected; flags 6 give fm_one_and_two.
        val upperCase = (connectedDeviceVersionFlags and 2)==0
        val longLabel = (connectedDeviceVersionFlags and 4)!=0

        return when {
            connectedDeviceTypes.contains(FMDeviceVersion.ONE) && connectedDeviceTypes.contains(FMDeviceVersion.TWO) -> if(longLabel) if(upperCase) R.string.fm_one_and_two_short else R.string.fm_one_and_two else R.string.fm_device
            connectedDeviceTypes.contains(FMDeviceVersion.ONE) -> R.string.fm_one
            connectedDeviceTypes.contains(FMDeviceVersion.TWO) -> R.string.fm_two
            else -> R.string.fm_device
        }
    }

    fun isUpdateAvailable(currentVersion:String, updateVersion:String) : Boolean {
        return compareVersions(currentVersion,updateVersion)==-1
    }

    fun findEligibleUpdate(context:Context,device: BleDeviceInformation?) : BleDeviceUpdate? {
        if (device == null)
            return null

        val currentSoftwareRevision = device.softwareRevision ?: return null
        val deviceVersion = device.version
        // Only the pair's first element is used, and it is returned only when it is newer than the
        // current revision.
        val firstOrNull = BleDeviceUpdater.getInstance(context)
            .getLatestEligibleUpdate(deviceVersion, currentSoftwareRevision)
            .first
        if (firstOrNull != null) {
            if (isUpdateAvailable(currentSoftwareRevision,firstOrNull.version)) {
                return firstOrNull
            }
        }

        return null
    }

    fun setMotionStatus(newmotionStatus: TalririxDeviceMotionStatus) {
        // The field starts null, so the first call always posts; a repeat of the same status posts
        // nothing.
        if(motionStatus!=newmotionStatus) {
            motionStatus = newmotionStatus
            busDeviceMotionStatus.post(newmotionStatus)
        }
    }
}
