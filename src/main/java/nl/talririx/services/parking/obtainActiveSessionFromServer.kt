/*
 * Fetches the active parking session on the IO dispatcher and sorts the reply into four outcomes:
 * no reply, a stopped session with server content, an empty reply, or a running session. Each
 * outcome logs, may update service state and may show a dialog or the default error. The failure
 * outcomes end by passing null to the optional callback. The running outcome stores the session,
 * looks up its location if none is known, and passes the session to the callback.
 */
package nl.talririx.services.parking

import notification.alarm.NotificationScheduler2 as NotificationScheduler
import crashlytics.CrashlyticsLogger as CrashReporter
import di.WarningLevel
import app.shared.ui.dialogs.message.MessageDialog
import app.ui.listeners.ParkingDialog
import app.eventbus.EventBusSubscription

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.LogCategory
import alerts2.LoggerProvider
import logging2.AppLogger
import logsetup.LogSetup

import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.models.eventbuses.AppLaunchState
import nl.talririx.models.eventbuses.appLaunchStateBus
import nl.talririx.parking.domain.model.Parking4411Session

internal suspend fun Parking4411Service.obtainActiveSessionFromServer(completionCallback: ((Parking4411Session?) -> Unit)? = null) {

    val parkingSessionResponse = withContext(Dispatchers.IO) {
        // The !! throws if activeSessionId is unset, and that exception leaves this function
        // before any callback runs.
        parkingRepository.getSession(activeSessionId!!)
    }

    // Logging is initialised before the parking logger is fetched. An IllegalStateException from
    // the crash reporter is caught, so a logging failure cannot stop the error handling.
    if (parkingSessionResponse == null) {
        LogSetup.ensureInitialized()
        LoggerProvider.getLogger(LogCategory.PARKING)
            ?.info("[ParkingService] No parking session found, user should call 4411 customer support")
        try {
            CrashReporter.getInstance()
                .log("[ParkingService] No parking session found, user should call 4411 customer support")
        } catch (e: IllegalStateException) {
            AppLogger.logException("Exception logging to firebase crashlytics", e)
        }

        // The default error is skipped once the retrieval dialog has been shown, so the user is
        // not told twice.
        if (!retrievingCurrentSessionDialogShown) {
            defaultSessionError()
        }

        completionCallback?.invoke(null)
        return
    }

    // The reply counts as having no running session when the outer or inner content is missing, or
    // when the session is flagged stopped. A null isStopped does not count, because only == true
    // matches.
    if (parkingSessionResponse.content == null ||
        parkingSessionResponse.content?.content == null ||
        parkingSessionResponse.content?.content?.isStopped == true
    ) {
        // There is a message inside, but there is no parking session. So the session is stopped.
        if (parkingSessionResponse.content != null) {
            LogSetup.ensureInitialized()
            LoggerProvider.getLogger(LogCategory.PARKING)
                ?.info("[ParkingService] Parking session found, but it has been stopped")
            try {
                CrashReporter.getInstance()
                    .log("[ParkingService] Parking session found, but it has been stopped")
            } catch (e: IllegalStateException) {
                AppLogger.logException("Exception logging to firebase crashlytics", e)
            }

            // The stop is handled locally first. The dialog is then skipped if MainActivity
            // already shows its parking dialog, and it is also skipped when no activity is
            // current.
            stopParkingSessionHandleSuccess(parkingSessionResponse.content?.content)

            // Show dialog
            TalririxApplication
                .currentActivity
                ?.let { currentActivity ->

                    // Check if dialog isn't already being shown
                    if (currentActivity is MainActivity && currentActivity.parkingDialog?.isShowing == true) {
                        // Dialog is already showing
                    } else {
                        // The dialog's button callback only cancels the dialog.
                        parkingSessionResponse.content?.let { sessionResult ->
                            ParkingDialog(
                                currentActivity,
                                sessionResult.content
                            ) {
                                it.cancel()
                            }.show()
                        }
                    }
                }

            // Cancels the scheduler's repetitive notifications so none keep firing after the
            // session has stopped.
            NotificationScheduler.cancelRepetitiveNotifications(context)

            completionCallback?.invoke(null)
            return
        }

        // There is no parking session, and there is no message from the server about why it is stopped.
        AppLogger.logToLoggerAndCrashlytics(
            AppLogger.parkingLogger,
            "[ParkingService] Something came back, but there was no response. There might be an issue here... "
        )

        // Declared before subscribing so the listener can unsubscribe itself through it.
        var bus: EventBusSubscription? = null

        // The user is informed only when no session is held locally and no retrieval dialog has
        // been shown. A reply of NO_RESPONSE, or OTHER together with a WARNING or WARNING_LONG
        // data state, is read as missing internet. For example, OTHER with no warning only gets
        // logged.
        if (activeParkingSession == null && !retrievingCurrentSessionDialogShown) {
            // Something went wrong, so we need to inform the user

            if (parkingSessionResponse.responseStatus == ResponseStatus.NO_RESPONSE || (parkingSessionResponse.responseStatus == ResponseStatus.OTHER && (dataWarningState == WarningLevel.WARNING_LONG || dataWarningState == WarningLevel.WARNING))
            ) {
                AppLogger.logToLoggerAndCrashlytics(
                    AppLogger.parkingLogger,
                    "[ParkingService] Issue found, user has no internet; send notification now..."
                )

                // Show the message once the app has been launched
                bus = appLaunchStateBus.subscribe {
                    // Launch states other than LAUNCHED are ignored and keep the subscription
                    // alive. The first LAUNCHED event shows the message and then detaches the
                    // listener.
                    if (it == AppLaunchState.LAUNCHED) {
                        bus?.unsubscribe()
                        TalririxApplication.currentActivity?.let { activity ->
                            MessageDialog(
                                activity,
                                R.string.oops,
                                R.string.parking_retrieving_active_session_no_internet
                            ).show()
                        }

                        // Setting this flag suppresses the default error in later calls of this
                        // function.
                        retrievingCurrentSessionDialogShown = true
                    }
                }
            } else {
                AppLogger.logToLoggerAndCrashlytics(
                    AppLogger.parkingLogger,
                    "[ParkingService] Issue couldn't be determined, wtf-case"
                )
                AppLogger.logToLoggerAndCrashlytics(
                    AppLogger.parkingLogger,
                    "[ParkingService] Internet connection: ${dataWarningState.toString()}"
                )
                AppLogger.logToLoggerAndCrashlytics(
                    AppLogger.parkingLogger,
                    "[ParkingService] Success: ${parkingSessionResponse.responseStatus.isSuccess}\nDescription: ${parkingSessionResponse.responseStatus.description}\nType: ${parkingSessionResponse.responseStatus.name}"
                )
            }
        } else {
            // A session is already held locally, or a dialog was shown, so the default error
            // appears only if no dialog has been shown yet.
            if (!retrievingCurrentSessionDialogShown) {
                defaultSessionError()
            }
        }

        completionCallback?.invoke(null)

        return
    }

    // There is an **ACTIVE** parking session.
    AppLogger.logToLoggerAndCrashlytics(
        AppLogger.parkingLogger,
        "[PARKING] [RESPONSE STATUS:] ${parkingSessionResponse.content}"
    )
    AppLogger.logToLoggerAndCrashlytics(
        AppLogger.parkingLogger,
        "[ParkingService] Parking session found, and it's not stopped"
    )

    // If content is null here, the function returns without calling the callback.
    val session = parkingSessionResponse.content ?: return
    // The session is stored before sendUpdateToBus is called.
    activeParkingSession = session.content
    sendUpdateToBus()

    // The location is looked up only while none is stored. A missing location code leaves it null,
    // so a later call tries the lookup again.
    if (activeParkingSessionLocation == null) {
        activeParkingSessionLocation =
            session.content.details?.locationCode?.let { locationCode ->
                withContext(Dispatchers.IO) {
                    obtainParkingLocation(
                        this@obtainActiveSessionFromServer,
                        locationCode
                    )
                }
            }
    }
    // The callback runs only after the location lookup has finished.
    completionCallback?.invoke(session.content)
}
