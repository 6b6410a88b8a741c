/*
 * Runs one of seven actions on a single argument, chosen by the writeMode fixed at construction,
 * with source and target holding what that action works on. Every branch casts p1, source and
 * target to the types it needs, so each mode must be paired with matching objects or the call
 * throws ClassCastException. Modes 0, 3 and 4 and the default branch take a SQLiteConnection and
 * write a record through a DAO. Modes 3 and 4 hand back the DAO's result, and the other branches
 * return Unit. Mode 1 keeps the previous drive state between calls in the Ref passed as source.
 */
package app.db.queries

import android.location.Location
import androidx.sqlite.SQLiteConnection
import app.valmelix.data.BriviNo
import app.valmelix.data.BriviNoDao2
import app.car.callbacks.SessionCheckCallback
import app.util2.HashUtils
import kotlin.jvm.internal.Ref
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCam
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDao_Impl
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.DriveState
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao_Impl
import nl.talririx.parking.domain.model.Norsavex4411Session
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.parking.Parking4411Service
import settings.advanced.ExtraSettingsViewModel
import speed.SpeedTracker

/**
 * Callback running one of several actions, selected by [writeMode], on its argument.
 */
class ActionDispatcher(private val writeMode: Int, private val source: Any?, private val target: Any?) : (Any?) -> Any? {
  override fun invoke(p1: Any?): Any? {
    when (writeMode) {
      0 -> {
        val connection = p1 as SQLiteConnection
        val query = source as DestinationDaoImpl
        // The Destination in target is written through the insert adapter of the
        // DestinationDaoImpl held in source.
        query.insertAdapter.insert(connection, target as Destination)
        return Unit
      }

      1 -> {
        val state = p1 as DriveState
        val sharedCarContext = BaseCarAppService.sharedCarContext
        @Suppress("UNCHECKED_CAST")
        val lastState = source as Ref.ObjectRef<DriveState?>
        // The notification is only shown on the transition into driving
        val unparked: Boolean = lastState.element != DriveState.DRIVING
        // A BooleanRef starts false, and this one stays false unless SessionCheckCallback, which
        // receives it below, sets it; while it is false no parking notification is shown.
        val arrivedAtParking = Ref.BooleanRef()
        val service = target as BaseCarAppService
        val loc: Location? = service.lastLocation
        val sessionLocation = Parking4411Service.getInstance(service.myCarContext).getActiveParkingSessionLocation()
        val activeSession = Parking4411Service.getInstance(service.myCarContext).getActiveParkingSession()
        HashUtils.ifAllNotNull(loc, sessionLocation, activeSession, SessionCheckCallback(arrivedAtParking))
        // With lastState already DRIVING, unparked is false, so repeated driving updates show the
        // notification at most once per transition.
        if (state.isDriving() && unparked && arrivedAtParking.element) {
          CarNotificationUtil.showParkingNotification(service.myCarContext)
        }
        // Stored after the check so the next call compares against this state; storing it first
        // would compare the new state with itself.
        lastState.element = state
        return Unit
      }

      2 -> {
        val checked: Boolean = p1 as Boolean
        val extraOption = source as ExtraSettingsViewModel.ExtraOption
        val hasFeature: Boolean = extraOption.locked
        val settingsRef = target as ExtraSettingsViewModel
        // A locked option goes to setUnlockingOption, and its toggle callback is not called.
        if (hasFeature) {
          settingsRef.setUnlockingOption(extraOption)
        } else {
          // The callback receives the inverse of p1: when checked is true, it is passed false.
          val nextValue: Boolean = !checked
          extraOption.toggleCallback.invoke(nextValue)
        }
        return Unit
      }

      3 -> {
        val connection = p1 as SQLiteConnection
        return (source as DbSpeedCamDao_Impl).insertAdapterOfDbSpeedCam.insertAndReturnId(
            connection,
            target as DbSpeedCam
        )
      }

      4 -> {
        val session = target as Norsavex4411Session
        val connection = p1 as SQLiteConnection
        return NorsavexSessionDao_Impl.`setFreeMileage$lambda$0`(source as NorsavexSessionDao_Impl,
            session, connection)
      }

      5 -> {
        val speedInt: Int = p1 as Int
        val tracker = source as SpeedTracker
        val finalSpeedVal: Int?
        if (speedInt > 0) {
          finalSpeedVal = speedInt;
        } else {
          finalSpeedVal = null;
        }
        tracker.maxSpeed = finalSpeedVal;
        val payload = speed.NotificationPayload(SpeedTracker.SpeedKind.MAX_SPEED,
            finalSpeedVal);
        @Suppress("UNCHECKED_CAST")
        val finishCallback = target as (Any?) -> Any?;
        // The callback in target gets the same value just stored in maxSpeed, tagged MAX_SPEED.
        finishCallback.invoke(payload);
        return Unit
      }

      else -> {
        // Any mode other than 0 to 5 lands here and updates a BriviNo.
        val connection = p1 as SQLiteConnection
        val crossing = source as BriviNoDao2
        crossing.__updateAdapterOfBriviNo.handle(connection,
            target as BriviNo)
        return Unit
      }
    }
  }
}
