/*
 * Packs several unrelated callbacks into one function object. caseIndex picks a branch of invoke,
 * and that branch casts the captured owner and p1 to the types it expects, so a mismatch throws
 * ClassCastException at the cast. Branches run only for their effect return Unit, and the rest
 * return a row count, a key, a disposal result or a Boolean.
 */
package app.dao

import android.location.Location
import androidx.compose.runtime.DisposableEffectScope
import androidx.paging.compose.LazyPagingItems
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.earlywarning.EarlyWarningService
import rennorel.RennoRelLevel
import hud.HudDeviceManager
import app.hud.HudToastConfig
import java.time.LocalDateTime
import location.LocationUtil
import app.dispatch3.UserPinMapOverlay2
import nl.talririx.controllers.activities.settings.SettingsActivity
import nl.talririx.earlywarning.model.EarlyWarningNotification
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.eventbuses.ReportedBus
import app.parking.notification.TopNotificationManager
import settings.general.SettingsHomeViewModel
import smiley.SmileyViewModel
import tornebex.DisposeEffect
import elbenia.ElbeNiaManager
import tracking.EarlyWarningTracker

// Shared function object; caseIndex selects which body runs on the captured value.
class CompositeLambda(private val captured: Any, private val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val time = captured as LocalDateTime
                val connection = p1 as SQLiteConnection
                // Runs the same delete as deleteOlderThanInCountry, on the connection passed as
                // p1, with the cutoff taken from the captured time and country bound to 0, and
                // returns the changed-row count.
                val statement = connection.prepare("DELETE FROM rated_item WHERE date < ? AND country = ?")
                try {
                    statement.bindText(1, LocalDateTimeConverter.toIsoString(time))
                    statement.bindLong(2, 0)
                    statement.step()
                    getTotalChangedRows(connection)
                } finally {
                    statement.close()
                }
            }
            1 -> {
                val index = p1 as Int
                // Returns the hash of the paging item at index p1, or 0 when that slot is still
                // null.
                val item = (captured as LazyPagingItems<*>)[index]
                item?.hashCode() ?: 0
            }
            2 -> {
                val event = p1 as ReportedBus.UserReportedEvent
                val lastReportedEvent = (captured as TopNotificationManager).reportedReportState
                val value = lastReportedEvent.value
                // A report replaces the state only when the state is null or the timestamps
                // differ, so a redelivered event leaves observers untouched.
                if (value == null || value.timestamp != event.timestamp) {
                    lastReportedEvent.value = event
                }
                Unit
            }
            3 -> {
                val location = p1 as Location
                val overlay = captured as UserPinMapOverlay2
                // The stored location is updated before the pin moves, so a repeat of the same fix
                // is skipped.
                if (overlay.lastLocation != location) {
                    overlay.lastLocation = location
                    overlay.updatePosition(location.latitude, location.longitude, location.bearing)
                }
                // A speed of 10 km/h or more counts as moving, so 9.9 gives false and 10.0 gives
                // true, and onMovingChanged fires only when the flag flips.
                val isMoving = LocationUtil.speedKmh(location) >= 10.0f
                if (overlay.isMoving != isMoving) {
                    overlay.isMoving = isMoving
                    overlay.onMovingChanged()
                }
                Unit
            }
            4 -> {
                (captured as SettingsHomeViewModel).setBannerVisible(p1 as Boolean)
                Unit
            }
            5 -> {
                val show = p1 as Boolean
                val activity = captured as MainActivity
                // Hiding collapses the sheet unless it is already collapsed, showing applies
                // defaultCollapsedState, and updateLayoutState(3) runs in both cases.
                if (!show) {
                    val behavior = activity.mainBottomSheetBehavior
                    if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                }
                if (show) {
                    activity.mainBottomSheetBehavior.state = activity.defaultCollapsedState()
                }
                activity.updateLayoutState(3)
                Unit
            }
            6 -> {
                p1 as DisposableEffectScope
                // p1 is cast only to check its type, and the result is the DisposeEffect built on
                // the captured view model.
                DisposeEffect(captured as SmileyViewModel)
            }
            7 -> {
                val state = p1 as DriveState
                // Any state other than DRIVING cancels a pending auto-close job, if there is one.
                val driving = state == DriveState.DRIVING
                val activity = captured as SettingsActivity
                activity.isDriving = driving
                if (driving) {
                    activity.startAutoClose()
                } else {
                    activity.autoCloseJob?.cancel()
                }
                Unit
            }
            8 -> {
                val notification = p1 as EarlyWarningNotification
                val service = captured as EarlyWarningService
                val bleDeviceManager = BleDeviceManager.getInstance(service.context)
                val context = service.context
                val hudDeviceManager = HudDeviceManager.getInstance(context)
                EarlyWarningTracker.track(service.getName(), notification.type, notification)
                val type = notification.type
                val soundDeviceManager = BleDeviceManager.getInstance(context)
                // The first flag is true when a device is connected but isFmTwoConnected is false,
                // the second flag is isFmTwoConnected, and the lambda supplies the notification
                // type.
                ElbeNiaManager.play(
                    context,
                    soundDeviceManager.isDeviceConnected && !soundDeviceManager.isFmTwoConnected,
                    soundDeviceManager.isFmTwoConnected,
                ) { type }
                // Returns true when the BLE manager reports a connection or the HUD manager is
                // active.
                bleDeviceManager.isDeviceConnected || hudDeviceManager.active
            }
            else -> {
                val config = p1 as HudToastConfig
                val warningLevel = captured as RennoRelLevel
                // Any caseIndex other than 0 to 8 lands here. It matches by both text and priority,
                // the two values showWarning builds the toast from.
                config.text == warningLevel.text && config.priority == warningLevel.priority
            }
        }
    }
}
