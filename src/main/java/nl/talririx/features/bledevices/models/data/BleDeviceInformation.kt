/*
 * Holds the identity, firmware and battery details of one BLE device, keyed by MAC address, and
 * converts them to and from a Parcel and a JSONObject. A JSON map stored under
 * PreferenceKeys.fmOneDevices uses MAC addresses as keys. The companion methods read that whole
 * string, change or read one entry, and write it all back. They rely on toJSONObject and
 * fromJSONObject using the same field names. The display helpers choose between the charging state
 * and the stored battery level depending on isConnected.
 */
package nl.talririx.features.bledevices.models.data

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import app.ble.BleDeviceHelper
import app.notification.PreferenceKeys
import nl.talririx.R
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.models.enums.DeviceBatteryStatus
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

class BleDeviceInformation @JvmOverloads constructor(
    val macAddress: String,
    var isConnected: Boolean? = false,
    var manufacturerName: String? = null,
    var modelNumber: String? = null,
    var serialNumber: String? = null,
    var firmwareRevision: String? = null,
    var softwareRevision: String? = null,
    var nickname: String? = null,
    var batteryStatus: DeviceBatteryStatus? = null,
    var version: FMDeviceVersion = FMDeviceVersion.ONE,
    var chargingStatus: TalririxDeviceChargingState? = null
) : Parcelable {

    /**
     * Reads values in exactly the order writeToParcel writes them. Each nullable non-string value
     * is preceded by an int flag, where 0 means null. Reordering either method without the other
     * shifts every later field.
     */
    class Creator : Parcelable.Creator<BleDeviceInformation> {
        override fun createFromParcel(parcel: Parcel): BleDeviceInformation {
            return BleDeviceInformation(
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else DeviceBatteryStatus.valueOf(parcel.readString()!!),
                FMDeviceVersion.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else TalririxDeviceChargingState.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<BleDeviceInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BleDeviceInformation> = Creator()

        /**
         * isConnected is read with getBoolean, so an entry without that key throws JSONException.
         * The optString calls return an empty string, not null, for missing keys.
         */
        @Throws(JSONException::class)
        fun fromJSONObject(json: JSONObject): BleDeviceInformation {
            val macAddress = json.optString("macAddress")
            val info = BleDeviceInformation(macAddress)
            info.isConnected = json.getBoolean("isConnected")
            info.manufacturerName = json.optString("manufacturerName")
            info.modelNumber = json.optString("modelNumber")
            info.serialNumber = json.optString("serialNumber")
            info.firmwareRevision = json.optString("firmwareRevision")
            info.softwareRevision = json.optString("softwareRevision")
            info.nickname = json.optString("nickname", "")
            // toJSONObject writes a null batteryStatus as the text "null", so that value is mapped
            // to HALF, as are a missing or empty value. Any other unknown name makes valueOf throw
            // IllegalArgumentException.
            val batteryStatus = json.optString("batteryStatus", "HALF")
            info.batteryStatus = DeviceBatteryStatus.valueOf(
                if (!batteryStatus.isNullOrEmpty() && batteryStatus != "null") batteryStatus else "HALF"
            )
            // A missing version falls back to ONE, but an unknown name throws from valueOf.
            info.version = FMDeviceVersion.valueOf(json.optString("version", FMDeviceVersion.ONE.toString()))
            // A missing key gives 0, which is the same value toJSONObject writes for a null
            // chargingStatus.
            info.chargingStatus = TalririxDeviceChargingState.fromDeviceState(json.optInt("chargingStatus"))
            return info
        }

        fun persistDeviceInfo(context: Context, deviceInformation: BleDeviceInformation) {
            // The stored value must parse as a JSON object, or this constructor throws
            // JSONException.
            val devices = JSONObject(PreferenceKeys.fmOneDevices.get(context))
            val deviceAsJson = deviceInformation.toJSONObject()

            // Keep the stored nickname when the new information has none
            if (devices.has(deviceInformation.macAddress)) {
                val current = fromJSONObject(devices.getJSONObject(deviceInformation.macAddress))
                if (deviceInformation.nickname.isNullOrEmpty()) {
                    // current.nickname comes from optString with an empty default, so this writes
                    // an empty string when neither version had a nickname.
                    deviceAsJson.put("nickname", current.nickname)
                }
            }

            devices.remove(deviceInformation.macAddress)
            devices.put(deviceInformation.macAddress, deviceAsJson)

            PreferenceKeys.fmOneDevices.set(context, devices.toString())
        }

        /**
         * Builds one object per stored key. A single malformed entry makes the whole call throw.
         */
        fun getDeviceInfosAsList(context: Context): List<BleDeviceInformation> {
            val jsonInfos = JSONObject(PreferenceKeys.fmOneDevices.get(context))
            return jsonInfos.keys().asSequence().map { key ->
                fromJSONObject(jsonInfos.getJSONObject(key))
            }.toList()
        }

        // Each stored MAC address incremented by one, formatted as upper-case colon-separated hex
        fun getDFUAddresses(context: Context): List<String> {
            // For example, AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF, plus one gives aabbccddef00,
            // which is formatted as AA:BB:CC:DD:EF:00. padStart restores leading zeros that
            // toHexString drops, so 01:00:00:00:00:FF gives 01:00:00:00:01:00. FF:FF:FF:FF:FF:FF
            // overflows to thirteen hex digits and yields seven groups.
            return getDeviceInfosAsList(context).map { deviceInformation ->
                java.lang.Long.toHexString(deviceInformation.macAddress.replace(":", "").toLong(16) + 1).padStart(12, '0').replace(Regex(".{2}(?=.)"), "$0:").uppercase(Locale.ROOT)
            }
        }

        /**
         * Parses every stored entry, then compares the exact strings, so a MAC address in
         * different letter case is not found.
         */
        fun getDeviceInfo(context: Context, macAddress: String): BleDeviceInformation? {
            return getDeviceInfosAsList(context).find { it.macAddress == macAddress }
        }

        /**
         * Removing an absent address leaves the map unchanged, but the preference is still
         * rewritten.
         */
        fun removeDeviceInfo(context: Context, macAddress: String) {
            val devices = JSONObject(PreferenceKeys.fmOneDevices.get(context))
            devices.remove(macAddress)
            PreferenceKeys.fmOneDevices.set(context, devices.toString())
        }
    }

    /**
     * While connected, only the two charging states give an icon, even when the battery level is
     * known. While disconnected, the battery level decides. Any status other than the four listed,
     * including null, returns null.
     */
    @DrawableRes
    fun getBatteryIcon(): Int? {
        return if (isConnected == true) {
            when (this.chargingStatus) {
                TalririxDeviceChargingState.CHARGING -> R.drawable.ic_battery_charging
                TalririxDeviceChargingState.CHARGING_DONE -> R.drawable.ic_battery_full
                else -> null
            }
        } else {
            when (this.batteryStatus) {
                DeviceBatteryStatus.FULL, DeviceBatteryStatus.HALF, DeviceBatteryStatus.LOW, DeviceBatteryStatus.EMPTY -> this.batteryStatus!!.icon
                else -> null
            }
        }
    }

    /**
     * Unlike getBatteryIcon, this falls back to the battery level title when connected and not
     * charging, and always returns null when disconnected.
     */
    fun getBatteryText(context: Context): String? {
        return if (isConnected == true) {
            when (this.chargingStatus) {
                TalririxDeviceChargingState.CHARGING -> context.getString(R.string.battery_charging)
                TalririxDeviceChargingState.CHARGING_DONE -> context.getString(R.string.fm_one_battery_full)
                else -> {
                    when (this.batteryStatus) {
                        DeviceBatteryStatus.FULL, DeviceBatteryStatus.HALF, DeviceBatteryStatus.LOW, DeviceBatteryStatus.EMPTY -> context.getString(this.batteryStatus!!.title)
                        else -> null
                    }
                }
            }
        } else {
            null
        }
    }

    fun getFirmwareVersion(context: Context): String {
        // The text is built from softwareRevision, not firmwareRevision. "-" replaces only null,
        // so an empty string read from JSON passes through.
        return context.getString(R.string.firmware_version, this.softwareRevision ?: "-")
    }

    @DrawableRes
    fun getIcon(): Int {
        return if (version == FMDeviceVersion.ONE) R.drawable.fm_one else R.drawable.ic_fm_two_img
    }

    /**
     * Uses the nickname when it is non-empty, otherwise the default name for the version. For
     * example, a TWO device with nickname "" gets R.string.fm_two.
     */
    fun getName(context: Context): String? {
        var name: String? = nickname
        if (name.isNullOrEmpty()) {
            name = when (version) {
                FMDeviceVersion.ONE -> context.getString(R.string.fm_one)
                FMDeviceVersion.TWO -> context.getString(R.string.fm_two)
            }
        }
        return name
    }

    fun getPlaceholderText(context: Context): String? {
        return when (version) {
            FMDeviceVersion.ONE -> context.getString(R.string.fm_one)
            FMDeviceVersion.TWO -> context.getString(R.string.fm_two)
        }
    }

    /**
     * Only the MAC address counts, so two objects with different details but the same address are
     * equal and share a hash code.
     */
    override fun equals(other: Any?): Boolean {
        return other is BleDeviceInformation && other.macAddress == macAddress
    }

    override fun hashCode(): Int {
        return macAddress.hashCode()
    }

    /**
     * True whenever BleDeviceHelper.findEligibleUpdate returns a non-null result for this device.
     */
    fun updateNeeded(context: Context): Boolean {
        return BleDeviceHelper.findEligibleUpdate(context, this) != null
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A non-null isConnected takes two ints, so false is written as 1 then 0, and null as a single
     * 0. The enums are written by name after a 1 flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(macAddress)

        if (isConnected == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (isConnected == true) 1 else 0)
        }

        dest.writeString(manufacturerName)
        dest.writeString(modelNumber)
        dest.writeString(serialNumber)
        dest.writeString(firmwareRevision)
        dest.writeString(softwareRevision)
        dest.writeString(nickname)

        val batteryStatus = this.batteryStatus
        if (batteryStatus == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(batteryStatus.name)
        }
        dest.writeString(version.name)
        val chargingStatus = this.chargingStatus
        if (chargingStatus == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeString(chargingStatus.name)
        }
    }

    /**
     * Serials longer than 15 characters are cut: a TWO device keeps the last 15, and any other
     * version keeps the first 15. Shorter serials are used unchanged. A null or empty serial shows
     * "-".
     */
    fun getSerialNumber(context: Context): String {
        return this.serialNumber?.takeIf { it.isNotEmpty() }?.let {
            context.getString(
                R.string.serial_number,
                if (version == FMDeviceVersion.TWO) {
                    it.takeLast(15)
                } else {
                    it.take(15)
                }
            )
        } ?: context.getString(R.string.serial_number, "-")
    }

    @Throws(JSONException::class)
    fun toJSONObject(): JSONObject {
        val jsonObj = JSONObject()
        // On Android, put with a null value removes the key. A null isConnected is therefore
        // omitted, and fromJSONObject will later throw on getBoolean.
        jsonObj.put("isConnected", isConnected)
        jsonObj.put("macAddress", macAddress)
        jsonObj.put("manufacturerName", manufacturerName)
        jsonObj.put("modelNumber", modelNumber)
        jsonObj.put("serialNumber", serialNumber)
        jsonObj.put("firmwareRevision", firmwareRevision)
        jsonObj.put("softwareRevision", softwareRevision)
        jsonObj.put("nickname", nickname)
        jsonObj.put("batteryStatus", batteryStatus.toString())
        jsonObj.put("version", version.toString())
        // Stored as the numeric state rather than the name, with 0 standing for null.
        jsonObj.put("chargingStatus", chargingStatus?.state ?: 0)
        return jsonObj
    }

    override fun toString(): String {
        // chargingStatus is not included in this text.
        return "[macAddress $macAddress] [isConnected $isConnected] [manufacturerName $manufacturerName] [modelNumber $modelNumber][serialNumber $serialNumber] [firmwareRevision $firmwareRevision] [softwareRevision $softwareRevision] [nickname $nickname] [batteryStatus $batteryStatus] [version $version]"
    }
}
