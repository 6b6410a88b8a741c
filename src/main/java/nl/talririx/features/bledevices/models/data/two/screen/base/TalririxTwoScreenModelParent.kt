package nl.talririx.features.bledevices.models.data.two.screen.base

import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.models.enums.DeviceBatteryStatus

interface TalririxTwoScreenModelParent {
    val chargingState: TalririxDeviceChargingState
    val batteryStatus: DeviceBatteryStatus

    /**
     * Use this to play a sound via the device
     * @param alarmSound The sound you want to play
     *
     */
    fun playAlarmSound(alarmSound: AlarmSounds)

    /**
     * When user hits a button with our set preference
     * @param reportType The preference they had set.
     */
    fun requestReportingOfType(reportType: ReportType?)

    /**
     * Requests an update of the device screen.
     */
    fun requestScreenRefresh()

    /**
     * Show a temporary screen for the device.
     * @param screen The Screen to show
     * @param duration The Duration to show the screen, or null for the default
     *
     */
    fun requestTemporaryScreen(screen: TalririxTwoScreen?, duration: Long? = null)

    /**
     * Tell Ble package to set Progress Bar value
     * @param progress the new Value
     */
    fun setProgressBarValue(progress: Int?)

    /**
     * Tell device to show your speeds
     *
     * @param reportSpeedLimit current speed limit
     * @param speed current speed
     */
    fun setSpeeds(reportSpeedLimit: Int?, speed: Int? = null)

    /**
     * Shows a screen until it is cleared.
     * @param screen the Screen the model wants to show.
     */
    fun showScreenUntilCleared(screen: TalririxTwoScreen?)
}
