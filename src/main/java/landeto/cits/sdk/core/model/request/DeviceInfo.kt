/*
 * Device identity; BaseDeviceRegister writes deviceOS, deviceType and deviceId but not the Android
 * version fields.
 */
package landeto.cits.sdk.core.model.request

data class DeviceInfo(
        val deviceOS: String,
        val deviceType: String,
        val deviceId: String? = null,
        val deviceAndroidVersionRelease: String? = null,
        val deviceAndroidVersionSdk: Int? = null
)
