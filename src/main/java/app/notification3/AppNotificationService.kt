package app.notification3

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.booleanPreferencesKey
import alerts.ActiveAlerts
import alerts.sound.SoundAlertManager
import app.notification.AppNotificationUtil
import app.notification.AppPrefs
import app.preferences2.Preference
import app.preferences2.dataStore
import app.singleton.SingletonHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import nl.talririx.TalririxApplication
import nl.talririx.fmcore.data.model.reports.AvgSpeedCheck
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.Incident
import nl.talririx.fmcore.models.eventbuses.AlertStatus
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import nl.talririx.fmcore.models.eventbuses.AppNotificationBus
import nl.talririx.fmcore.models.eventbuses.NotificationEvent
import nl.talririx.fmcore.models.eventbuses.NotificationType
import text.Analytics

/**
 * Keeps the reports the user is being alerted about while driving and posts their notifications:
 * a report comes in with updateReport(report, true) and goes with updateReport(report, false),
 * discardReport, removeReport or deactivateReport. Notifications are posted only while the app is
 * in the background and alerts are enabled.
 */
class AppNotificationService(val context: Context) {

    /** The alert switch the *AlertEnabled checks read. */
    class AlertSettings(context: Context) {
        val alertsEnabled = Preference(context.dataStore, booleanPreferencesKey("pref_alerts_enabled"), true)
    }

    val settingsRepository = AlertSettings(context)

    private val reports = CopyOnWriteArrayList<BaseReport>()

    /** A copy of the reports alerted about now, oldest first. */
    val alertedReports: List<BaseReport>
        get() = reports.toList()

    @JvmName("alertedReportsCopy")
    fun getAlertedReports(): List<BaseReport> = alertedReports

    /** The report shown as active (being rated or edited), if any. */
    var activeReport: BaseReport? = null
        private set

    /** The average speed check last alerted about. */
    var lastAvgSpeedCheck: AvgSpeedCheck? = null

    /** The lane closure last alerted about; deactivateCitsLaneClosedAfterDelay clears it. */
    var lastLaneClosed: BaseReport? = null

    /** The pending bad-GPS notification of GpsStateHandler. */
    var vibrateJob: Job? = null

    fun getNotificationContext(): Context = context

    /** Notifications are posted while the app is in the background and alerts are enabled. */
    fun isAlertingAllowed(): Boolean = TalririxApplication.inBackground &&
        runBlocking { settingsRepository.alertsEnabled.read() }

    /**
     * A new report ([alerted] true) joins the alerted reports and is notified; otherwise it leaves
     * them and its notification is removed.
     */
    fun updateReport(report: BaseReport, alerted: Boolean) {
        if (alerted) {
            val isNew = !reports.remove(report)
            reports.add(report)
            if (report is AvgSpeedCheck) lastAvgSpeedCheck = report
            if (report is AvgSpeedCheck) ActiveAlerts.avgSpeedCheck = report
            if (report is Incident) ActiveAlerts.incident = report
            logAnalyticsForReport(report)
            publish(report, NotificationType.ALERTED)
            // A new alert sounds and is spoken (its title) through the app's audio queue.
            if (isNew) SoundAlertManager.getInstance(context).playReportAlert(report, false, false, report.reportTitleText(context)) {}
            if (isAlertingAllowed()) {
                postNotification(AppNotificationUtil.createReportBuilder(context, report), notificationId(report))
                vibrateIfNeeded()
            }
        } else {
            removeReport(report)
        }
    }

    fun updateActiveReport(report: BaseReport?) {
        activeReport = report
    }

    /** Re-posts the notification of the average speed check, when it is still alerted. */
    fun updateAvgSpeedCheck() {
        val check = lastAvgSpeedCheck ?: return
        if (reports.contains(check) && isAlertingAllowed()) {
            postNotification(AppNotificationUtil.createReportBuilder(context, check), notificationId(check))
        }
    }

    fun removeReport(report: BaseReport) {
        val wasAlerted = reports.remove(report)
        if (activeReport == report) activeReport = null
        if (lastAvgSpeedCheck == report) lastAvgSpeedCheck = null
        if (ActiveAlerts.avgSpeedCheck == report) ActiveAlerts.avgSpeedCheck = null
        if (ActiveAlerts.incident == report) ActiveAlerts.incident = null
        cancelNotification(notificationId(report))
        if (wasAlerted) publish(report, NotificationType.REMOVED)
    }

    /**
     * Tells the map, the alert views and the other listeners of AppNotificationBus: the reports
     * alerted about now (as the alert view's re-show posts them) and what happened to [report].
     */
    internal fun publish(report: BaseReport, type: NotificationType) {
        val alerted = reports.map { AlertedReport(it, AlertStatus.ACTIVE) }
        AppNotificationBus.BusAlertedReports.post(alerted)
        AppNotificationBus.BusNotificationEvent.post(NotificationEvent(report, type, alerted.size))
    }

    /** The user dismissed the report (rated it or closed its alert). */
    fun discardReport(report: BaseReport) = removeReport(report)

    fun deactivateReport(report: BaseReport) {
        if (lastLaneClosed == report) lastLaneClosed = null
        removeReport(report)
    }

    fun logAnalyticsForReport(report: BaseReport) {
        Analytics.logEvent(context, "alert", "type" to report.javaClass.simpleName)
    }

    /** Vibrates once when the vibration setting is on. */
    fun vibrateIfNeeded() {
        if (!AppPrefs.getBooleanPref(context, AppPrefs.SOUNDOFF_VIBRATE)) return
        val vibrator = context.getSystemService(Vibrator::class.java) ?: return
        vibrator.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun postNotification(builder: NotificationCompat.Builder, id: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) return
        NotificationManagerCompat.from(context).notify(id, builder.build())
    }

    fun showNotification(builder: NotificationCompat.Builder, id: Int) = postNotification(builder, id)

    fun cancelNotification(id: Int) {
        NotificationManagerCompat.from(context).cancel(id)
    }

    private fun notificationId(report: BaseReport): Int = REPORT_NOTIFICATION_ID + (report.hashCode() and 0xFFFF)

    companion object {
        private const val REPORT_NOTIFICATION_ID = 100_000
        private var nextId = 1

        @JvmField
        val FACTORY = SingletonHolder(ServiceConstructorRef.factory)

        @JvmStatic
        fun getInstance(context: Context): AppNotificationService = FACTORY.getInstance(context)

        /** Posts [builder] under a new id, so it adds to the notifications already shown. */
        @JvmStatic
        fun notifyWithNextId(service: AppNotificationService, builder: NotificationCompat.Builder) {
            service.postNotification(builder, synchronized(this) { nextId++ })
        }

        @JvmStatic
        fun showNotification(service: AppNotificationService, builder: NotificationCompat.Builder) =
            notifyWithNextId(service, builder)
    }
}
