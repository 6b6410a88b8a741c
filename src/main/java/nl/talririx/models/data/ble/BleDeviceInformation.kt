/*
 * Holds the details of a BLE device and converts them to and from Parcel and JSON. It also reads
 * and writes the stored device map, a JSON object whose keys are MAC addresses and whose values
 * are device objects. Persisting is a read-modify-write of that one preference string. Equality
 * and hashing use only macAddress, matching the keying of the map.
 */
package nl.talririx.models.data.ble

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import app.notification.PreferenceKeys
import nl.talririx.models.enums.DeviceBatteryStatus
import org.json.JSONException
import org.json.JSONObject

class BleDeviceInformation @JvmOverloads constructor(
  val macAddress: String,
  var isConnected: Boolean? = false,
  var manufacturerName: String? = null,
  var modelNumber: String? = null,
  var serialNumber: String? = null,
  var firmwareRevision: String? = null,
  var softwareRevision: String? = null,
  var nickname: String? = null,
  var batteryStatus: DeviceBatteryStatus? = null
) : Parcelable {

  companion object {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Nullable fields carry an int
     * flag first.
     */
    @JvmField val CREATOR = object : Parcelable.Creator<BleDeviceInformation> {
      override fun createFromParcel(parcel: Parcel): BleDeviceInformation = BleDeviceInformation(
      parcel.readString()!!,
      with(parcel.readInt()) { if (this == 0) null else (parcel.readInt() != 0) },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      with(parcel.readInt()) { if (this == 0) null else DeviceBatteryStatus.valueOf(parcel.readString()!!) })
      override fun newArray(size: Int): Array<BleDeviceInformation?> = arrayOfNulls(size)
    }

    /**
     * getBoolean throws if isConnected is missing. Missing strings become "". The battery status
     * falls back to HALF when it is absent, empty or "null", and any other unknown name makes
     * valueOf throw.
     */
    @Throws(JSONException::class)
    fun fromJSONObject(json: JSONObject): BleDeviceInformation {

        val infoObject = BleDeviceInformation(json.optString("macAddress"))

        infoObject.apply {
            isConnected = json.getBoolean("isConnected")
            manufacturerName = json.optString("manufacturerName")
            modelNumber = json.optString("modelNumber")
            serialNumber = json.optString("serialNumber")
            firmwareRevision = json.optString("firmwareRevision")
            softwareRevision = json.optString("softwareRevision")
            nickname = json.optString("nickname", "")

            val firmwareBatteryStatus = json.optString("batteryStatus", "HALF")

            // For example, toJSONObject writes a null batteryStatus as "null", so reading it back
            // gives HALF.
            batteryStatus = DeviceBatteryStatus.valueOf(if (!firmwareBatteryStatus.isNullOrEmpty() && firmwareBatteryStatus != "null") firmwareBatteryStatus else "HALF")
        }

        return infoObject
    }

    /**
     * Build list of devices from the stored devices JSON string.
     */
    fun getDeviceInfosAsList(context: Context): List<BleDeviceInformation> {
        // The JSONObject constructor throws if the stored string is not a valid JSON object.
        val jsonString = PreferenceKeys.fmOneDevices.get(context)
        val jsonObject = JSONObject(jsonString)
        val keyIt = jsonObject.keys()
        val output = mutableListOf<BleDeviceInformation>()

        while (keyIt.hasNext()) {
            val deviceJsonObject = jsonObject.getJSONObject(keyIt.next())
            output.add(fromJSONObject(deviceJsonObject))
        }

        return output
    }

    /**
     * Save the device information into storage.
     */
    fun persistDeviceInfo(context: Context, deviceInformation: BleDeviceInformation) {
        val featureChecker = PreferenceKeys.fmOneDevices
        val jsonString = featureChecker.get(context)
        val jsonObject = JSONObject(jsonString)


        val jsonObjectDeviceInfo = deviceInformation.toJSONObject()

        // A blank incoming nickname is replaced by the stored one. The stored nickname comes back
        // as "" if it too is missing.
        if(jsonObject.has(deviceInformation.macAddress)) {
            // if the nickname is null or empty in {deviceInformation}, keep the one
            // already in storage so it persists
            val prevDeviceJson = jsonObject.getJSONObject(deviceInformation.macAddress)
            val prevDeviceInfo = fromJSONObject(prevDeviceJson)
            if(deviceInformation.nickname.isNullOrEmpty()) {
                jsonObjectDeviceInfo.put("nickname", prevDeviceInfo.nickname)
            }
        }

        // The device's entry is replaced as a whole under its MAC key, and the whole map is
        // written back.
        jsonObject.remove(deviceInformation.macAddress)

        jsonObject.put(deviceInformation.macAddress, jsonObjectDeviceInfo)

        featureChecker.set(context, jsonObject.toString())
    }

    /**
     * Remove the device from storage.
     */
    fun removeDeviceInfo(context: Context, macAddress: String) {
        val featureChecker = PreferenceKeys.fmOneDevices
        val jsonString = featureChecker.get(context)
        val jsonObject = JSONObject(jsonString)
        // The stored map is keyed only by MAC address; removing an address that is not present
        // leaves the map as it was.
        val deviceInfoToRemove = BleDeviceInformation(macAddress)

        jsonObject.remove(deviceInfoToRemove.macAddress)

        featureChecker.set(context, jsonObject.toString())

    }

  }

  /**
   * Two instances with the same MAC address are equal even if their other fields differ.
   */
  override fun equals(other: Any?): Boolean {
    return ((other as? BleDeviceInformation)?.macAddress == macAddress)
  }

  override fun hashCode(): Int {
    return macAddress.hashCode()
  }

  @Throws(JSONException::class)
  fun toJSONObject(): JSONObject {
    val jsonObject = JSONObject()

    jsonObject.put("isConnected", isConnected)
    jsonObject.put("macAddress", macAddress)
    jsonObject.put("manufacturerName", manufacturerName)
    jsonObject.put("modelNumber", modelNumber)
    jsonObject.put("serialNumber", serialNumber)
    jsonObject.put("firmwareRevision", firmwareRevision)
    jsonObject.put("softwareRevision", softwareRevision)
    jsonObject.put("nickname", nickname)
    // A null status is written as the string "null", which fromJSONObject maps back to HALF.
    jsonObject.put("batteryStatus", batteryStatus.toString())
    return jsonObject
  }

  override fun toString(): String = buildString {
    append("[macAddress ").append(macAddress).append("] ")
    append("[isConnected ").append(isConnected).append("] ")
    append("[manufacturerName ").append(manufacturerName).append("] ")
    append("[modelNumber ").append(modelNumber).append("]")
    append("[serialNumber ").append(serialNumber).append("] ")
    append("[firmwareRevision ").append(firmwareRevision).append("] ")
    append("[softwareRevision ").append(softwareRevision).append("] ")
    append("[nickname ").append(nickname).append("] ")
    append("[batteryStatus ").append(batteryStatus).append("]")
  }

  override fun describeContents(): Int = 0

  /**
   * The write order and the flag ints must match createFromParcel. isConnected is written as a
   * presence flag followed by 1 or 0.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(macAddress)
    with(isConnected) {
      when (this) {
        null -> parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          parcel.writeInt(if (this) 1 else 0)
        }
      }
    }
    parcel.writeString(manufacturerName)
    parcel.writeString(modelNumber)
    parcel.writeString(serialNumber)
    parcel.writeString(firmwareRevision)
    parcel.writeString(softwareRevision)
    parcel.writeString(nickname)
    // batteryStatus is written as a presence flag followed by the enum name.
    with(batteryStatus) {
      when (this) {
        null -> parcel.writeInt(0)
        else -> {
          parcel.writeInt(1)
          parcel.writeString(this.name)
        }
      }
    }
  }
}
