package nl.talririx.models.data.ble

import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.models.enums.TalririxDeviceVolume

/**
 * Basic interface for interacting with connected alarm devices.
 */
interface TalririxDevice {
    /**
     * Play an app-defined sound.
     *
     * @param sound the sound to play
     */
    fun playSound(sound: AlarmSounds): Boolean

    fun connect()

    fun disconnect()

    fun isConnected(): Boolean

    fun deviceInfo(): BleDeviceInformation?

    fun playConfirmationTone()

    fun playConnectTone()

    fun macAddress(): String

    /**
     * Kotlin lets overrides inherit but not redeclare these defaults, so vibrate stays true unless
     * callers pass it.
     */
    fun playAlarm(report: BaseReport, vibrate: Boolean = true): Boolean

    fun checkBatteryVoltage()

    /**
     * Mute defaults to false unless a caller passes it.
     */
    fun setVolume(volume: TalririxDeviceVolume, mute: Boolean = false)

    fun setStatusListener(statusListener: BleDeviceStatusListener)
}
