/*
 * Decides which single notification the app's top line shows, drawing on a dozen independent state
 * sources. Each source is a MutableStateFlow or an external flow that other code writes; for
 * example, RoadChangeCheck fills gasNotificationState and LocationUpdateDelay raises
 * dashNotificationsState. The second init block combines them in a fixed priority order into the
 * notifications StateFlow. handleNotification dismisses whatever is shown by resetting the state
 * behind it, so the combine reruns and the next pending source surfaces. The class is a singleton
 * created through its companion holder, which also holds the quietStart and quietEnd times.
 */
package app.parking.notification

import android.Manifest
import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import app.datamanager.ReportsSyncWorker
import app.dashboard.DashNotificationVisibilityTask
import app.datasource.SourceProvider
import app.eventbus.SubscriptionGroup
import app.permissions.PermissionChecker
import app.singleton.SingletonHolder
import zalbebex.NorsavexTask
import crashlytics.CrashlyticsLogger
import di.ColorScheme
import di.WarningLevel
import app.services.ServiceLocator
import java.time.LocalTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import logging2.AppLogger
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.tol.NorsavexGeoLocation
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.models.eventbuses.ReportedBus

@StabilityInferred(parameters = 0)
class TopNotificationManager(val context: Context) {

    var report: BaseReport? = null
    val pendingSpeeds = ArrayList<Int>()
    val subscriptions = SubscriptionGroup()
    /** Set by the main screen while it is shown: shows a text in its top notification line. */
    var onNotificationText: ((String) -> Unit)? = null
    /**
     * Null means no 0-100 notification; a value is shown as the milliseconds of
     * ZeroToHundredNotification.
     */
    val zeroToHundredState = MutableStateFlow<Long?>(null)
    val topSpeedState = MutableStateFlow<Int?>(null)
    val reportedReportState = MutableStateFlow<ReportedBus.UserReportedEvent?>(null)
    val dashNotificationsState = MutableStateFlow(false)
    /**
     * Inverted flag: true means ACCESS_FINE_LOCATION is not granted. It is checked once at
     * construction and again when the notification is dismissed.
     */
    val locationPermissionState = MutableStateFlow(!PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION))
    /**
     * Holds the road type copied in by RoadChangeCheck; the combine shows it as the maxSpeed of
     * HopHopGasEropNotification, and null hides it.
     */
    val gasNotificationState = MutableStateFlow<Int?>(null)
    /**
     * NO_WARNING here and ColorScheme.GPS below are the resting values that show nothing.
     */
    val dataWarningState = MutableStateFlow(WarningLevel.NO_WARNING)
    val gpsConnectionState = MutableStateFlow(ColorScheme.GPS)
    var sourceFlow: Job? = null
    var pendingFlow: Job? = null
    /**
     * RoadChangeCheck treats null here like a bundle whose isRoadChanged is false.
     */
    var roadInfo: RoadInfoBundle? = null
    /**
     * RoadChangeCheck compares this with RoadInfo.roadClass and copies it into
     * gasNotificationState when they match.
     */
    var roadType = 0

    init {
        val sourceProvider = ServiceLocator.getEntryPoint(context, SourceProvider::class.java)
        val preferenceSource = sourceProvider.getSource()
        val shouldShowWarningsOnDashNotification = combine(
            preferenceSource.userHasDash.asFlow(),
            preferenceSource.dashModeAllWarningsDisabled.asFlow()
        ) { userHasDash: Boolean, dashModeAllWarningsDisabled: Boolean ->
            userHasDash && dashModeAllWarningsDisabled
        }
    }

    /**
     * Initializers and init blocks run in declaration order, so these two states must stay above
     * the init that reads them; declared below it, they would still be null when sources is built.
     */
    val firstWarningState = MutableStateFlow(false)
    val secondWarningState = MutableStateFlow(false)
    val notifications: StateFlow<TopNotification>

    init {
        // A true value from this flow becomes NotificationsOnDashNotification, the lowest-priority
        // notification.
        val shouldShowWarnings = DashNotificationVisibilityTask.getInstance(context).shouldShowWarnings
        // The array order must match the values indices read in the combine lambda; inserting a
        // source shifts every later index and breaks the casts.
        val sources = arrayOf<Flow<Any?>>(
            topSpeedState,
            zeroToHundredState,
            reportedReportState,
            gasNotificationState,
            dataWarningState,
            gpsConnectionState,
            dashNotificationsState,
            locationPermissionState,
            firstWarningState,
            secondWarningState,
            shouldShowWarnings,
            NorsavexTask.activeAlertRef
        )
        // The first matching state, in order of priority, decides which notification is shown
        notifications = combine(*sources) { values ->
            val topSpeed = values[0] as? Int
            val zeroToHundred = values[1] as? Long
            val userReportedEvent = values[2] as? ReportedBus.UserReportedEvent
            val maxSpeed = values[3] as? Int
            // Hard casts are used only for flows with non-null types; nullable sources use as? so
            // that null means absent.
            val dataWarning = values[4] as WarningLevel
            val gpsConnection = values[5] as ColorScheme
            val disableDash = values[6] as Boolean
            val locationPermissionMissing = values[7] as Boolean
            val firstWarning = values[8] as Boolean
            val secondWarning = values[9] as Boolean
            val notificationsOnDash = values[10] as Boolean
            val norsavexGeoLocation = values[11] as? NorsavexGeoLocation
            // For example, with topSpeedState at 120 and the location permission missing,
            // TopSpeedNotification(120) is shown, and the permission notice appears only after
            // topSpeed is cleared. With every source at its resting value the result is
            // NoNotification.
            val notification: TopNotification = when {
                norsavexGeoLocation != null -> TopNotification.NorsavexNotification(norsavexGeoLocation)
                disableDash -> TopNotification.DisableDashNotification
                topSpeed != null -> TopNotification.TopSpeedNotification(topSpeed)
                zeroToHundred != null -> TopNotification.ZeroToHundredNotification(zeroToHundred)
                userReportedEvent != null -> TopNotification.ReportedReportNotification(userReportedEvent)
                maxSpeed != null -> TopNotification.HopHopGasEropNotification(maxSpeed)
                locationPermissionMissing -> TopNotification.LocationPermissionNotification
                dataWarning != WarningLevel.NO_WARNING -> TopNotification.DataWarningNotification(dataWarning)
                gpsConnection != ColorScheme.GPS -> TopNotification.GpsConnectionNotification(gpsConnection)
                firstWarning -> TopNotification.FirstWarningNotification
                secondWarning -> TopNotification.SecondWarningNotification
                notificationsOnDash -> TopNotification.NotificationsOnDashNotification
                else -> TopNotification.NoNotification
            }
            // stateIn starts with NoNotification and runs the combine on Dispatchers.Default only
            // while notifications has a collector. It keeps the last computed value for reads of
            // notifications.value.
            notification
        }.stateIn(CoroutineScope(Dispatchers.Default), SharingStarted.WhileSubscribed(), TopNotification.NoNotification)
    }

    /**
     * Each subtype matches one branch of the priority when and one case in handleNotification.
     */
    @StabilityInferred(parameters = 1)
    sealed class TopNotification {
        @StabilityInferred(parameters = 1)
        object FirstWarningNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        object SecondWarningNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        data class DataWarningNotification(val dataWarning: WarningLevel) : TopNotification()

        @StabilityInferred(parameters = 1)
        data class GpsConnectionNotification(val gpsConnection: ColorScheme) : TopNotification()

        @StabilityInferred(parameters = 1)
        data class HopHopGasEropNotification(val maxSpeed: Int) : TopNotification()

        @StabilityInferred(parameters = 1)
        object LocationPermissionNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        object NoNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        data object NotificationsOnDashNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        data class ReportedReportNotification(val userReportedEvent: ReportedBus.UserReportedEvent) : TopNotification()

        @StabilityInferred(parameters = 0)
        data class NorsavexNotification(val norsavexGeoLocation: NorsavexGeoLocation) : TopNotification()

        @StabilityInferred(parameters = 1)
        data class TopSpeedNotification(val speed: Int) : TopNotification()

        @StabilityInferred(parameters = 1)
        object DisableDashNotification : TopNotification()

        @StabilityInferred(parameters = 1)
        data class ZeroToHundredNotification(val milliseconds: Long) : TopNotification()
    }

    // Dismisses the notification currently shown by resetting the state behind it
    fun handleNotification() {
        // Dismissal works by side effect: the reset changes a source, the combine reruns, and the
        // next pending notification takes over. For example, clearing topSpeedState while
        // gasNotificationState holds 2 yields HopHopGasEropNotification(2).
        when (notifications.value) {
            is TopNotification.NorsavexNotification -> {
                val logger = AppLogger.getDefaultLogger()
                logger?.info("[NorsavexTask] Clearing current norsavex geolocation")
                // An IllegalStateException from the crash logger is logged and swallowed, so the
                // alert is still cleared below.
                try {
                    CrashlyticsLogger.getInstance().log("[NorsavexTask] Clearing current norsavex geolocation")
                } catch (exception: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", exception)
                }
                NorsavexTask.activeAlert.value = null
            }
            is TopNotification.GpsConnectionNotification -> {
                gpsConnectionState.value = ColorScheme.GPS
            }
            is TopNotification.HopHopGasEropNotification -> {
                gasNotificationState.value = null
            }
            is TopNotification.DataWarningNotification -> {
                // Instead of forcing NO_WARNING, this resynchronises with
                // ReportsSyncWorker.dataWarningState, so the notification stays while that field
                // still reports a warning.
                dataWarningState.value = ReportsSyncWorker.dataWarningState
            }
            is TopNotification.LocationPermissionNotification -> {
                // Re-checks the permission rather than clearing the flag, so the notification
                // stays while the permission is still denied.
                locationPermissionState.value = !PermissionChecker.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
            }
            is TopNotification.ReportedReportNotification -> {
                reportedReportState.value = null
            }
            is TopNotification.TopSpeedNotification -> {
                topSpeedState.value = null
            }
            is TopNotification.ZeroToHundredNotification -> {
                zeroToHundredState.value = null
            }
            is TopNotification.DisableDashNotification -> {
                // LocationUpdateDelay sets this flag to true again three seconds after it starts.
                dashNotificationsState.value = false
            }
            is TopNotification.FirstWarningNotification -> {
                firstWarningState.value = false
            }
            is TopNotification.SecondWarningNotification -> {
                secondWarningState.value = false
            }
            TopNotification.NotificationsOnDashNotification -> {
                // This notification has no state of its own in this class to reset; instead, it
                // sets the suppressed flag on the shared visibility task instance.
                DashNotificationVisibilityTask.getInstance(context).suppressed.value = true
            }
            // Nothing is shown, so there is nothing to reset.
            TopNotification.NoNotification -> {
            }
        }
    }

    /**
     * SingletonHolder receives the constructor reference and builds the instance from the Context
     * it is given.
     */
    companion object InstanceCreator : SingletonHolder<TopNotificationManager>(::TopNotificationManager) {
        /**
         * quietStart and quietEnd bound a ten-minute window, 18:55 to 19:05 as times of day.
         */
        val quietStart: LocalTime = LocalTime.of(18, 55)

        val quietEnd: LocalTime = LocalTime.of(19, 5)
    }
}
