/*
 * Drives what the connected device shows on its screen. Four screen states are kept in priority
 * order, and on each refresh the first state with a screen becomes active. Its screen is sent to
 * the device together with the stored speed, speed limit and progress values. Most parent
 * interface methods change a state and then trigger a refresh, while the speed and progress
 * setters only store values for the next one. onConnect starts the states and subscribes to button
 * and charging events; onDisconnect stops the states, drops the subscriptions and forgets the last
 * sent screen.
 */
package nl.talririx.features.bledevices.models.data.two.screen

import android.content.Context
import app.coroutines.CoroutineLauncher
import crashlytics.CrashlyticsLogger
import app.eventbus.SubscriptionGroup
import app.location.cache.RoadInfo
import logging2.AppLogger
import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.features.bledevices.models.data.two.screen.states.AlertStateScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.states.IdleStateScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.states.ReportStateScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.states.TemporaryStateScreenModel
import nl.talririx.features.bledevices.models.enums.AlarmSounds
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.models.enums.DeviceBatteryStatus
import nl.talririx.models.eventbuses.busDeviceButton
import nl.talririx.models.eventbuses.busDeviceChargingState
import kotlinx.coroutines.Dispatchers

class TalririxTwoScreenManager(val context: Context, private val fmTwo: TalririxTwo) :
    TalririxTwoScreenModelParent {
    /**
     * Snapshot of one screen update. Two snapshots are equal when the screen and all three
     * optional numbers match, which lets updateScreen skip resending an unchanged display.
     */
    data class TalririxTwoScreenValue(
        val screen: TalririxTwoScreen,
        val speed: Int? = null,
        val speedLimit: Int? = null,
        val progress: Int? = null
    ) {
        override fun equals(other: Any?): Boolean {
            val value = other as? TalririxTwoScreenValue
            return value != null &&
                value.screen == screen &&
                value.speed == speed &&
                value.speedLimit == speedLimit &&
                value.progress == progress
        }

        // Hash is based on the screen's name instead of the enum's identity hash
        override fun hashCode(): Int {
            // Null numbers count as 0 in the hash, so a null field and a 0 field hash alike,
            // though equals still tells them apart.
            var result = screen.name.hashCode()
            result = 31 * result + (speed ?: 0)
            result = 31 * result + (speedLimit ?: 0)
            result = 31 * result + (progress ?: 0)
            return result
        }
    }

    companion object {
        const val PROGRESS_BAR_MAX_VALUE = 255

        /** A button press on the device (CallbackHandler kind 7): the active screen state handles it. */
        @JvmStatic
        fun onButtonEvent(manager: TalririxTwoScreenManager, event: TalririxDeviceButtonEvent) {
            // After a button press the next screen is sent twice
            manager.sendNextScreenTwice = true
            // If no state is active yet, the press is dropped. The flag is still set, and only a
            // successful send in updateScreen clears it.
            manager.activeState?.buttonPressed(event)
        }
    }

    /**
     * Holds the bus subscriptions made in onConnect, so onDisconnect can cancel them all at once.
     */
    private val subscriptionManager = SubscriptionGroup()

    private val temporaryState = TemporaryStateScreenModel(context, this)
    private val reportState = ReportStateScreenModel(context, this)
    private val alertState = AlertStateScreenModel(context, this)
    private val idleState = IdleStateScreenModel(context, this)
    /**
     * Priority order used by updateScreen: a temporary screen wins over a report, a report over an
     * alert, and idle is checked last.
     */
    private val allStatesInOrder =
        listOf(
            temporaryState,
            reportState,
            alertState,
            idleState
        )

    private var speed: Int? = null
    private var speedLimit: Int? = null
    private var progress: Int? = null

    /**
     * The setter fires lifecycle callbacks only on a real change. The old state is told it is
     * inactive before the new one becomes active, and assigning the current state again does
     * nothing.
     */
    private var activeState: TalririxTwoScreenModel? = null
        set(value) {
            if (field != value) {
                field?.didBecomeInactive()
                value?.didBecomeActive()
                field = value
            }
        }

    /**
     * Serialises the coroutines launched by updateScreen, so state selection, sending and
     * lastSentScreenValues stay consistent.
     */
    private val screenUpdateLock = Any()
    private var lastSentScreenValues: TalririxTwoScreenValue? = null
    private var sendNextScreenTwice = false

    /**
     * Without device info the battery is reported as FULL, and the charging state below as
     * CONSUMING.
     */
    override val batteryStatus: DeviceBatteryStatus get() = fmTwo.deviceInfo()?.batteryStatus ?: DeviceBatteryStatus.FULL

    override val chargingState: TalririxDeviceChargingState
        get() = fmTwo.deviceInfo()?.chargingStatus ?: TalririxDeviceChargingState.CONSUMING

    fun onConnect() {
        // States are started before any subscription exists, so no button event reaches a state
        // that has not run onStart.
        allStatesInOrder.forEach { it.onStart() }

        subscriptionManager.addSubscription(
            busDeviceButton.subscribe { onButtonEvent(this, it) }
        )

        // A charging state change only triggers a refresh; the state is read again through
        // chargingState.
        subscriptionManager.addSubscription(busDeviceChargingState.subscribe { updateScreen() })
    }

    fun onDisconnect() {
        // Clearing the cache makes the first screen after a reconnect go out even if it matches
        // the last one sent before.
        lastSentScreenValues = null
        allStatesInOrder.forEach { it.onStop() }
        subscriptionManager.unsubscribeAll()
    }

    override fun playAlarmSound(alarmSound: AlarmSounds) {
        fmTwo.playSound(alarmSound)
    }

    override fun requestReportingOfType(reportType: ReportType?) {
        reportState.currentReportType = reportType
        updateScreen()
    }

    override fun requestScreenRefresh() {
        updateScreen()
    }

    override fun requestTemporaryScreen(
        screen: TalririxTwoScreen?,
        duration: Long?
    ) {
        // If either argument is null, the temporary screen is left as it was and only a refresh
        // happens.
        if (screen != null &&
            duration != null
        ) {
            temporaryState.temporaryScreen = TemporaryStateScreenModel.TemporaryScreen(screen, duration)
        }
        updateScreen()
    }

    override fun setProgressBarValue(progress: Int?) {
        // Stored only; the device sees the value on the next updateScreen.
        this.progress = progress
    }

    override fun setSpeeds(
        reportSpeedLimit: Int?,
        speed: Int?
    ) {
        // As with progress, no refresh is triggered here.
        this.speedLimit = reportSpeedLimit
        this.speed = speed
    }

    override fun showScreenUntilCleared(screen: TalririxTwoScreen?) {
        temporaryState.permanentScreen = screen
        updateScreen()
    }

    fun updateScreen() {
        // Runs on the default dispatcher, so the call returns at once and the update happens
        // later.
        CoroutineLauncher.launch(Dispatchers.Default) {
            synchronized(screenUpdateLock) {
            // The states are ordered by priority, so the first state with a screen becomes the active one
            activeState = allStatesInOrder.first { it.getScreen() != null }

            // If the active state has no screen, fallback to the idle screen
            val display = activeState?.getScreen() ?: idleState.getScreen()
            // The value sent as the speed limit is 999 whenever RoadInfo.hasSpeedLimit is true.
            // Otherwise it is the stored speedLimit, or RoadInfo.lastSpeed when that is null.
            // Example: hasSpeedLimit false, speedLimit null and lastSpeed 50 give 50.
            val speedToUse = if (RoadInfo.hasSpeedLimit) 999 else speedLimit ?: RoadInfo.lastSpeed
            val new = TalririxTwoScreenValue(display, speed = speed, speedLimit = speedToUse, progress = progress)

            // If nothing has changed, we don't need to send the same data to the device again.
            if (lastSentScreenValues == new) {
                // Returning inside synchronized releases the lock, and sendNextScreenTwice stays
                // set when the update is skipped.
                return@launch
            }

            val sent = sendDisplay(new)

            if (sent) {
                logInfo(
                    "[TwoScreenManager] Updated display on device " +
                        "[display $display] " +
                        "[activeState ${activeState?.name}] " +
                        "[speed ${new.speed}] " +
                        "[speedLimit ${new.speedLimit}] " +
                        "[sendTwice $sendNextScreenTwice]"
                )

                // If we need to send the display again, do it here and reset the value
                if (sendNextScreenTwice) {
                    // The result of this second send is not checked.
                    sendDisplay(new)
                    sendNextScreenTwice = false
                }

                // Remember what was sent, so unchanged updates are skipped
                lastSentScreenValues = new
            } else {
                // On failure the cache is not updated, so the next identical update tries again.
                // sendNextScreenTwice also stays set.
                logInfo(
                    "[TwoScreenManager] Sending display to device failed " +
                        "[display $display] " +
                        "[activeState ${activeState?.name}] " +
                        "[speed ${new.speed}] " +
                        "[speedLimit ${new.speedLimit}] " +
                        "[sendTwice $sendNextScreenTwice]",
                    true
                )
            }
            }
        }
    }

    private fun sendDisplay(screenData: TalririxTwoScreenValue): Boolean {
        // Returns the device's answer on whether the send worked, which updateScreen uses to
        // decide whether to cache the value.
        return fmTwo.sendDisplay(screenData.screen, screenData.speed, screenData.speedLimit, progress = screenData.progress)
    }

    private fun logInfo(
        message: String,
        isError: Boolean = false
    ) {
        val prefix = if (isError) "[ERROR] " else ""
        AppLogger.getDeviceLogger()?.info("[TWO] [ScreenManager] $prefix$message")

        // An IllegalStateException from the crash logger is caught and written to the app log, so
        // it does not escape into updateScreen.
        try {
            CrashlyticsLogger.getInstance().log("[TWO] [ScreenManager] $prefix$message")
        } catch (exception: IllegalStateException) {
            AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
        }
    }
}
