/*
 * Describes one offered device firmware update: ordering compares version strings through
 * BleDeviceHelper, so a list can be sorted or its newest entry found. Download and image file
 * names are built from device and version. The device string maps to an FMDeviceVersion, and
 * isSupported compares min_buildnr with a fixed build number.
 */
package nl.talririx.features.bledevices.models.data.update

import app.ble.BleDeviceHelper
import com.google.gson.annotations.SerializedName
import nl.talririx.fmcore.data.enums.FMDeviceVersion

data class BleDeviceUpdate(
    val version: String,
    val required: Boolean,
    val device: String,
    val releasenotes: BleDeviceUpdateReleaseNotes? = null,
    val link: String,
    val firmware: String,
    @SerializedName("min_buildnr")
    val minBuildNumber: String? = null
) : Comparable<BleDeviceUpdate> {
    override fun compareTo(other: BleDeviceUpdate): Int =
        BleDeviceHelper.compareVersions(version, other.version)

    /**
     * Only the exact strings "fm.one" and "fm.two" map to a type; any other value, including
     * different case, gives null.
     */
    val deviceType: FMDeviceVersion?
        get() =
            when (device) {
                "fm.one" -> FMDeviceVersion.ONE
                "fm.two" -> FMDeviceVersion.TWO
                else -> null
            }

    /**
     * @return file name in `device-version-dfu.zip` format
     */
    val fileName: String
        get() = "$device-$version-dfu.zip"

    /**
     * @return image name in `device-version-img.png` format
     */
    val imageFileName: String
        get() = "$device-$version-img.png"

    /**
     * A null minimum means no restriction. Otherwise the string is parsed with toInt, which throws
     * NumberFormatException on non-numeric text. For example, "1187" gives true and "1200" gives
     * false.
     */
    fun isSupported(): Boolean =
        if (minBuildNumber == null) {
            true
        } else {
            // 1187 is the build number of this app
            1187 >= minBuildNumber.toInt()
        }
}
