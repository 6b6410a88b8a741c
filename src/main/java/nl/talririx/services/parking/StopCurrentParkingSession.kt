/*
 * Stops the given parking session through the repository and reports the outcome to the callback
 * as a ParkingSessionActionResponseState. On success it cancels repetitive and scheduled
 * notifications and records the parking time when both times are known. It then refreshes the
 * active session from the server and passes ACTION_SUCCESS with the stopped session. On failure it
 * first reports FINISHED_LOADING. A first try may then show a plain error dialog, while a later
 * try shows a dialog offering a call and refreshes the session. When
 * checkActivityIsFinishingAndShowNotification returns true, the final callback is skipped.
 */
package nl.talririx.services.parking

import android.content.Context
import android.text.Html
import android.text.TextUtils
import dialogs.CloseIconHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import notification.alarm.NotificationScheduler2
import nl.talririx.R
import nl.talririx.models.enums.ParkingSessionActionResponseState
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.parking.domain.util.LicensePlateUtil
import app.trips.warnings.TripStatisticsManager
import java.util.Date

suspend fun Parking4411Service.stopCurrentParkingSession(
    context: Context,
    callback: (ParkingSessionActionResponseState, Parking4411Session?) -> Unit,
    firstTry: Boolean,
    showDialogs: Boolean,
    activeParkingSession: Parking4411Session
) {
    // Only the repository call moves to Dispatchers.IO; the notification and dialog work after it
    // runs on the caller's dispatcher.
    val result = withContext(Dispatchers.IO) {
        ParkingRepository.getInstance(context).stopParkingSession(activeParkingSession)
    }
    if (result.responseStatus.isSuccess()) {
        NotificationScheduler2.cancelRepetitiveNotifications(context)

        // Parking time is recorded only when the response carries both dates; missing content or
        // either missing date skips it.
        val start: Date? = result.content?.timeStart
        val stop: Date? = result.content?.timeStop

        if (start != null && stop != null) {
            TripStatisticsManager.addParkingTime(context, start, stop)
        }

        // The active session is re-read from the server before the local success handling and the
        // cleanup of scheduled notifications.
        Parking4411Service.getInstance(context).obtainActiveSessionFromServer()
        stopParkingSessionHandleSuccess()
        cancelScheduledParkingNotifications()
        val state = ParkingSessionActionResponseState.ACTION_SUCCESS
        // If this check returns true, the callback never receives the success state or the stopped
        // session.
        if (checkActivityIsFinishingAndShowNotification(context, state)) {
            return
        }
        callback(state, result.content)
    } else {
        // FINISHED_LOADING is sent before any failure handling, so the caller gets it even when a
        // later return ends the method.
        callback(ParkingSessionActionResponseState.FINISHED_LOADING, null)
        // A first try does not refresh the session; ACTION_FAILED_FIRST_TRY reaches the callback
        // only through the dialog's cancel handler, never when showDialogs is false.
        if (firstTry) {
            if (checkActivityIsFinishingAndShowNotification(context, ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY)) {
                return
            }
            if (showDialogs) {
                CloseIconHolder(
                    context,
                    R.string.unfortunately_common,
                    R.string.parking_4411_error_stop_action
                ) { c -> c.cancel(); callback(ParkingSessionActionResponseState.ACTION_FAILED_FIRST_TRY, null) }
                    .show()
            }
        } else {
            // When details is null, a null plate is passed on to getLicensePlateWithCountry.
            val session = activeParkingSession.details
            val licensePlate = LicensePlateUtil.getLicensePlateWithCountry(context, session?.licensePlate)

            // With dialogs off or the activity finishing, the session is refreshed from the server
            // without the dialog below.
            if (checkActivityIsFinishingAndShowNotification(context, ParkingSessionActionResponseState.ACTION_FAILED) || !showDialogs) {
                Parking4411Service.getInstance(context).obtainActiveSessionFromServer()
                return
            }
            // String arguments are HTML-encoded before they are put into the HTML message.
            val plateText: Any? = LicensePlateUtil.formatLicensePlateString(licensePlate.number, licensePlate.country)
            // A non-String formatting result is passed into the message unencoded.
            val encodedPlateText = if (plateText is String) TextUtils.htmlEncode(plateText) else plateText
            val message = Html.fromHtml(
                context.getString(R.string.parking_zone_error_stopping_call_4411, encodedPlateText),
                Html.FROM_HTML_MODE_LEGACY
            )
            // This dialog has a close icon and a call button; pressing it runs
            // handleCall4411ButtonCallback first and then reports ACTION_FAILED.
            val dialog = CloseIconHolder(context)
            dialog.titleRes = R.string.unfortunately_common
            dialog.message = message
            dialog.showCloseIcon = true
            dialog.buttonTextRes = R.string.parking_4411_call_button
            dialog.onButtonClick = { c -> handleCall4411ButtonCallback(c); callback(ParkingSessionActionResponseState.ACTION_FAILED, null) }
            // show() does not wait for the user, so the server refresh below starts while the
            // dialog is still open.
            dialog.show()

            // Refresh the active session from the server.
            Parking4411Service.getInstance(context).obtainActiveSessionFromServer()
        }
    }
}
