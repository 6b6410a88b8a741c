/*
 * Builds and posts the notifications shown when a trip ends. checkEndOfTripNotifications first
 * builds an optional "closed" notification from NotificationHelper.autoCloseSource. It then builds
 * the achievement, advertisement, permission, device-update and traffic-camera notifications on
 * Dispatchers.Default and posts them under consecutive ids. Several of these reads consume shared
 * state: the auto-close source, the pending end-of-trip notification, the device update flag and
 * one-time preference flags are all reset once used, so the same notification is not produced
 * again on the next trip. It finally may schedule parking payment reminders and records when the
 * last trip notifications ran.
 */
package app.notifications

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager
import app.account.AccountManager
import app.core.AppPrefs as CoreAppPrefs
import app.location.cache.CountrySettings
import app.location.cache.RoadWarningState
import app.notification.AppNotificationUtil
import app.notification.AppPrefs
import app.notification.PermissionHelper
import app.notification.PreferenceKeys
import app.parking3.ParkingLogUtils
import app.util.wrappedContext
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import trip.achievement.AchievementManager
import text.Analytics
import logging2.AppLogger
import notification.alarm.NotificationScheduler2
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.enums.FMDeviceVersion
import nl.talririx.fmcore.data.enums.UserCountries
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.data.model.achievement.Achievement
import nl.talririx.lba.manager.PassedLBAManager
import nl.talririx.local_notifications.EndOfTripLocalNotification
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.AutoCloseSource
import nl.talririx.parking.domain.model.ParkingPaymentMethod
import nl.talririx.parking.domain.repository.ParkingRepository
import nl.talririx.services.base.TalririxBaseService
import nl.talririx.services.parking.Parking4411Service
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the service as context for every preference, string, resource and PendingIntent lookup in
 * the methods below.
 */
class CheckEndOfTripNotifications(private val mService: TalririxBaseService) {

    /**
     * Runs the steps in a fixed order: build the closed notification, build the other
     * notifications, post everything, check the parking payment reminders, then store the time.
     * The builders run before anything is posted, and several of them mark their notification as
     * shown while building it.
     */
    suspend fun checkEndOfTripNotifications() {
        // When this setting is off, no closed notification is built, and autoCloseSource is
        // neither read nor cleared.
        val showEndOfTrip = AppPrefs.getBooleanPref(mService, AppPrefs.bluetoothStopNotification)

        val closedNotificationBuilder: NotificationCompat.Builder? = if (showEndOfTrip) {
            val autoSource = NotificationHelper.autoCloseSource
            // A null source means the trip was not closed automatically, so there is nothing to
            // report.
            if (autoSource != null) {
                val duration: String = if (autoSource == AutoCloseSource.BLUETOOTH) {
                    val pref = AppPrefs.startTimeBluetooth
                    // The non-null assertion throws if the preference yields null; -1 is the value
                    // meaning no start time was recorded.
                    val startTime: Long = AppPrefs.getLongPref(mService, pref)!!
                    if (startTime != -1L) {
                        // Worked example: 3,725,000 ms elapsed gives seconds 3725 % 60 = 5,
                        // minutes 62 % 60 = 2 and hours 1, shown as "01:02:05". Hours wrap at 24,
                        // so a 25-hour trip shows as 01.
                        val date = Math.abs(System.currentTimeMillis() - startTime)
                        val seconds = date / 1000 % 60
                        val minutes = date / (1000 * 60) % 60
                        val hours = date / (1000 * 60 * 60) % 24
                        val formatter = DecimalFormat("00")

                        val d = String.format(
                            mService.getString(R.string.common_total_trip_time_new),
                            formatter.format(hours) + ":" + formatter.format(
                                minutes
                            ) + ":" + formatter.format(seconds)
                        )
                        // Resets the start time so a later trip cannot reuse it, and a second call
                        // here yields an empty duration.
                        AppPrefs.setLongPref(mService, pref, -1)
                        d
                    } else ""
                } else ""

                val accent_color = AppNotificationUtil.accentColor
                // This when is an expression with no else branch, so it must cover every
                // AutoCloseSource value; adding a value to the enum requires a branch here.
                val content = when (autoSource) {
                    AutoCloseSource.IDLE -> {
                        // With at least one paired device, the message names the last connected
                        // device version: TWO selects R.string.two, and any other value falls back
                        // to R.string.one.
                        if (BleDeviceManager.getInstance(mService).pairedDevices.isNotEmpty()) {
                            mService.getString(
                                R.string.you_do_not_drive_anymore_x_is_ready_to_connect,
                                mService.getString(
                                    when (BleDeviceManager.getInstance(mService).lastConnectedDeviceVersion) {
                                        FMDeviceVersion.TWO -> R.string.two
                                        else -> R.string.one
                                    }
                                )
                            )

                        } else {
                            // Belgian users get the configurable exit text, which falls back to
                            // the bundled Belgian default when the preference is unset.
                            if (UserCountries.isBelgium(CountrySettings.country)) {
                                PreferenceKeys.uitschakelenTextBe.getStringOrDefault(
                                    mService,
                                    mService.getString(
                                        R.string.config_on_exit_be_text_default
                                    )
                                )
                            } else {
                                mService.getString(R.string.config_on_exit_text_default)
                            }
                        }
                    }
                    AutoCloseSource.BLUETOOTH -> mService.getString(R.string.common_bluetooth_closed_new)
                }
                // When duration is empty (idle close, or no recorded start), the message simply
                // ends with a space.
                val message = "$content $duration"
                val watchedReports = ArrayList<Notification>()
                val speedCamsById = RoadWarningState.speedCamsById
                val roadworksById = RoadWarningState.roadworksById
                val speedTrapsById = RoadWarningState.speedTrapsById
                // The passed-reports page is added only when at least one of the three maps has
                // entries.
                if (!speedCamsById.isEmpty() || !roadworksById.isEmpty() || !speedTrapsById.isEmpty()) {
                    val trafficReportNotificationBuilder = NotificationCompat.Builder(mService, "FMCore-Alerts")
                        .setColor(ContextCompat.getColor(mService, R.color.permanent_notification_color))
                        .setContentTitle(mService.getString(R.string.passed_reports))

                    val inboxStyle2 = NotificationCompat.InboxStyle()
                    // The keys of all three maps are millisecond timestamps. They are merged and
                    // sorted ascending, so the inbox lines appear in the order the warnings were
                    // passed.
                    val arl = ArrayList<Long>()
                    arl.addAll(speedCamsById.keys)
                    arl.addAll(roadworksById.keys)
                    arl.addAll(speedTrapsById.keys)
                    arl.sort()
                    // Uses the device's default locale and time zone, so 14:05 local time shows as
                    // "14:05".
                    val dateFormat = SimpleDateFormat("HH:mm")
                    for (timeStamp in arl) {
                        val cam = speedCamsById[timeStamp]
                        val road = roadworksById[timeStamp]
                        val trap = speedTrapsById[timeStamp]
                        val timestamp = dateFormat.format(Date(timeStamp))

                        val accentColor = AppNotificationUtil.accentColor
                        if (cam != null) {
                            AppNotificationUtil.run { inboxStyle2.addInboxLines(timestamp, mService.getString(R.string.common_speed_cam), cam.road ?: "") }
                        }
                        if (road != null) {
                            AppNotificationUtil.run { inboxStyle2.addInboxLines(timestamp, mService.getString(R.string.common_speed_trap), road) }
                        }
                        if (trap != null) {
                            AppNotificationUtil.run { inboxStyle2.addInboxLines(timestamp, mService.getString(R.string.common_trajectcontrole), trap) }
                        }
                    }

                    // This built notification becomes a wearable page, attached through the
                    // extender below. It is never posted on its own.
                    watchedReports.add(trafficReportNotificationBuilder.setStyle(inboxStyle2).build())
                }

                Analytics.logEvent(mService, "automatisch_afgesloten", StringParam("Message", message))

                val builder = NotificationCompat.Builder(mService, "FMCore-Alerts")
                builder.setContentTitle(mService.getString(R.string.common_idle_closed, mService.getString(R.string.app_name)))
                    .setSmallIcon(R.drawable.ic_fm_closed)
                    .setContentText(message)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true).color = mService.resources.getColor(R.color.permanent_notification_color)
                // The restart action opens LauncherActivity, and tapping the body sends the
                // "cancelClosedNotification" broadcast. Each PendingIntent takes a fresh
                // requestCodeCounter value, so FLAG_CANCEL_CURRENT never cancels the other one.
                builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .addAction(R.drawable.ic_action_replay, mService.getString(R.string.action_restart),
                        PendingIntent.getActivity(mService, AppNotificationUtil.requestCodeCounter++, Intent(mService, LauncherActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .setContentIntent(PendingIntent.getBroadcast(mService, AppNotificationUtil.requestCodeCounter++, Intent("cancelClosedNotification"), PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE))
                    .priority = Notification.PRIORITY_MAX

                val extender = NotificationCompat.WearableExtender().addPages(watchedReports)
                builder.extend(extender)
                // Consumes the source, so the closed notification is built only once per automatic
                // close.
                NotificationHelper.autoCloseSource = null
                builder
            } else {
                null
            }
        } else {
            null
        }

        // Id 526 is reserved for the closed notification. The other notifications count up from
        // it, starting one higher only when the closed notification is posted. For example, a
        // closed notification plus two achievements plus the permission notification use 526, 527,
        // 528 and 529; without the closed one, the two achievements use 526 and 527.
        val notificationId = 526
        var personalNotificationId = notificationId

        // These builders run one after another, each on the Default dispatcher, and all finish
        // before anything is posted.
        val gamificationNotifications = withContext(Dispatchers.Default) { gamificationNotifications() }
        val advertisementNotification = withContext(Dispatchers.Default) { advertisementNotification() }
        val permissionNotification = withContext(Dispatchers.Default) { permissionNotification() }
        val fmTwoUpdateNotification = withContext(Dispatchers.Default) { fmTwoUpdateNotification() }
        val trafficCamsNotification = withContext(Dispatchers.Default) { trafficCamNotification() }

        // post "Closed" notification
        if (closedNotificationBuilder != null) {
            personalNotificationId = notificationId + 1
            NotificationHelper.notify(mService, notificationId, closedNotificationBuilder.build())
        }
        // post the pending end-of-trip notification
        val parkingNotification = NotificationHelper.endOfTripNotification
        // The pending end-of-trip notification always uses the fixed id 8310, outside the counting
        // sequence, and is cleared so it is posted only once.
        if (parkingNotification != null) {
            NotificationHelper.notify(mService, 8310, parkingNotification)
            NotificationHelper.endOfTripNotification = null
        }
        // post "Achievement" notification
        for (gamificationNotification in gamificationNotifications) {
            // The postfix increment posts under the current id and advances it for the next
            // notification.
            NotificationHelper.notify(mService, personalNotificationId++, gamificationNotification)
        }
        // post parking persuade notification / LBA notification
        if (advertisementNotification != null) {
            NotificationHelper.notify(mService, personalNotificationId++, advertisementNotification)
        }
        if (permissionNotification != null) {
            NotificationHelper.notify(mService, personalNotificationId++, permissionNotification)
        }
        if (fmTwoUpdateNotification != null) {
            NotificationHelper.notify(mService, personalNotificationId++, fmTwoUpdateNotification)
        }

        //Special Traffic camera notification
        if (trafficCamsNotification != null) {
            NotificationHelper.notify(mService, personalNotificationId++, trafficCamsNotification)
        }

        // prompt the user
        if (ParkingRepository.getInstance(mService).customerPaymentMethod == ParkingPaymentMethod.NONE.value && AccountManager.getInstance(mService).user?.isParkingEnabled == true &&
                ParkingRepository.getInstance(mService).customerPaymentMethod == ParkingPaymentMethod.NONE.value && AccountManager.getInstance(mService).user?.has4411Account == true) {

            // Notification 1 is shown after 10 days, notification 2 after 33 days

            val userUpdatedToVersion = PreferenceKeys.userUpdatedToVersion.getLong(mService)
            // Worked example: 11 days elapsed is 950,400,000 ms, which gives 15,840 minutes and
            // then 11 days. Division truncates, so partial days don't count. A missing timestamp
            // (-1) counts as 0 days, which schedules no reminder.
            val deltaInDays = if (userUpdatedToVersion != -1L) {
                val deltaInMinutes = (System.currentTimeMillis() - userUpdatedToVersion) / 1000 / 60
                val deltaInDays = (deltaInMinutes / 60 / 24).toInt()
                ParkingLogUtils.LOG.info("Days user no payment methode to parking account: $deltaInDays")
                deltaInDays
            } else
                0

            // The 33-day case is tested first, so a user at day 40 takes only that branch. Because
            // that branch also sets the first flag, the 10-day branch cannot fire for this user
            // afterwards.
            when {
                // Day 33 or later
                deltaInDays >= 33 -> {
                    // Guarded by the second flag only: a user who already received the day-10
                    // reminder still gets this one, and a user who skipped past day 10 gets a
                    // single reminder.
                    if (!PreferenceKeys.paymentNotificationShownCopy.getBoolean(mService)) {
                        NotificationHelper.scheduleParkingReminder(mService)

                        // Mark both the first and the second reminder as shown
                        PreferenceKeys.paymentNotificationShown.putBoolean2(mService, true)
                        PreferenceKeys.paymentNotificationShownCopy.putBoolean2(mService, true)
                    }
                }

                // Day 10 or later
                deltaInDays >= 10 -> {
                    // Runs only between day 10 and day 32, and at most once, because of the flag.
                    if (!PreferenceKeys.paymentNotificationShown.getBoolean(mService)) {
                        NotificationHelper.scheduleParkingReminder(mService)
                        PreferenceKeys.paymentNotificationShown.putBoolean2(mService, true)
                    }
                }
            }
        }
        // Set on every call, even when nothing was posted. elapsedRealtime counts from boot and is
        // not affected by wall-clock changes.
        NotificationHelper.lastTripNotificationTime = SystemClock.elapsedRealtime()
    }

    /**
     * Checks three sources in order: a pending local notification first, then the one-time parking
     * persuade notification, then the location-based notification from PassedLBAManager. Passed
     * LBAs are cleared in the first two cases.
     */
    private suspend fun advertisementNotification(): Notification?
    {
        // This method reads localNotification but does not reset it.
        if (EndOfTripLocalNotification.localNotification != null)
        {
            // The local notification takes this slot, so the passed LBAs are dropped instead of
            // being offered on a later trip.
            PassedLBAManager.clearPassedLBAs()
            return EndOfTripLocalNotification.localNotification
        }

        val shownNotificationParkingPersuadeUser = PreferenceKeys.parkingPersuadeUserNotificationShown
        // The persuade notification applies only to a user who is inside a parking zone, cannot
        // park yet, and has not been shown it before.
        if (Parking4411Service.getInstance(mService).isUserInParkingZone() && !ParkingRepository.getInstance(mService).userCanPark
                && !shownNotificationParkingPersuadeUser.getBoolean(mService))
        {
            val msg = mService.wrappedContext.getString(R.string.parking_persuade_title)
            val desc = mService.wrappedContext.getString(R.string.parking_persuade_content)
            val wrapper = mService.wrappedContext
            val intent = Intent(mService, LauncherActivity::class.java)
            intent.data = Uri.parse("talririx://parking")
            intent.putExtra("persuade", true)

            // Fixed request code 7628 with FLAG_CANCEL_CURRENT: a newer persuade intent replaces
            // an older one. The deep link and the "persuade" extra tell LauncherActivity where to
            // go.
            val pi = PendingIntent.getActivity(wrapper, 7628, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            // The persuade notification is scheduled through NotificationScheduler2 under id 7892,
            // 30 seconds from now, instead of being returned. That is why this path returns null
            // and takes no id from the posting sequence.
            NotificationScheduler2.scheduleNotification(
                    mService,
                    7892,
                    msg,
                    desc,
                    pi,
                    TimeUnit.SECONDS.toMillis(30),
                    false,
                    0,
                    mService.wrappedContext.getString(R.string.parking_persuade_action))

            // Marks the notification as shown, so the condition above fails on every later trip.
            shownNotificationParkingPersuadeUser.putBoolean2(mService, true)
            Analytics.logEvent(mService, "Parking_persuade_notification", StringParam("action", "shown"))
            PassedLBAManager.clearPassedLBAs()
            return null
        }
        parkingPersuadeBlock(mService)
        // May return null, in which case the caller posts nothing for this slot.
        return PassedLBAManager.getLBANotification(mService)
    }

    /**
     * Runs the parking persuade block on the IO dispatcher.
     */
    private fun parkingPersuadeBlock(mService: TalririxBaseService) = runBlocking(Dispatchers.IO)
    {
    }

    /**
     * Returns one notification for each achievement that is achieved but not yet notified, or an
     * empty list when achievement notifications are turned off. Each achievement is marked as
     * notified and dated while its notification is built, before it is posted, so it is never
     * produced twice.
     */
    private fun gamificationNotifications(): MutableList<Notification> {
        val personalNotifications = ArrayList<Notification>()

        if (CoreAppPrefs.achievementNotificationsEnabled.getBoolean(mService)) {
            val allAchievements = AchievementManager.getInstance(mService).achievements
            val achievedAchievements: MutableList<Achievement> = ArrayList()
            for (allAchievement in allAchievements) {
                if (allAchievement.isAchieved(mService))
                    achievedAchievements.add(allAchievement)
            }

            val nonNotifiedAchievements: MutableList<Achievement> = ArrayList()
            for (achievedAchievement in achievedAchievements) {
                if (!achievedAchievement.isNotificationShown(mService))
                    nonNotifiedAchievements.add(achievedAchievement)
            }

            for (nonNotifiedAchievement in nonNotifiedAchievements) {
                personalNotifications.add(AppNotificationUtil.createAchievementNotification(mService, nonNotifiedAchievement))
                nonNotifiedAchievement.setNotificationShown(mService, true)
                nonNotifiedAchievement.setAchievedDate(mService)

                Analytics.logEvent(mService, "unlock_badge",
                        StringParam("id", nonNotifiedAchievement.id))

                val message = "[TripStatistics] User achieved a new achievement! " + nonNotifiedAchievement.id +
                        " (" + nonNotifiedAchievement.getCurrentScore(mService) + "/" + nonNotifiedAchievement.getAchievableScore(mService)
                AppLogger.getDefaultLogger()?.info(message)
                // FirebaseCrashlytics.getInstance throws IllegalStateException when Firebase is
                // not initialised. That error is logged, and the loop continues with the next
                // achievement.
                try {
                    FirebaseCrashlytics.getInstance().log(message)
                } catch (e: IllegalStateException) {
                    AppLogger.logErrorWithException("Exception logging to firebase crashlytics", e)
                }
            }
        }

        return personalNotifications
    }

    /**
     * Returns a one-time notification asking the user to grant background location. It returns
     * null when the permission is not needed or the notification was already shown.
     */
    private suspend fun permissionNotification(): Notification?
    {
        //Variables
        var pendingIntent: PendingIntent
        var builder: NotificationCompat.Builder

        //Check if user needs to go into app to enable always on background permissions!
        if (PermissionHelper.needsBackgroundLocationPermission(mService)) {

            // The "location_permission_notification_check" flag is written with commit(), which
            // saves it synchronously before the notification is built. The notification therefore
            // counts as shown even if it is never posted.
            val prefs = PreferenceManager.getDefaultSharedPreferences(mService)

            //Check if already shown (this is a one time notification)
            if(prefs == null || !prefs.getBoolean("location_permission_notification_check", false)) {

                //Make sure that the notification only appears once!
                PreferenceManager.getDefaultSharedPreferences(mService).edit().putBoolean("location_permission_notification_check",true).commit()

                val accent_color = AppNotificationUtil.accentColor

                val context = mService.wrappedContext

                //builder
                builder = NotificationCompat.Builder(mService, "FMCore-Base")

                builder
                    .setSmallIcon(R.drawable.ic_fm_notified)
                    .setContentTitle(context.getString(R.string.check_location_permission))
                    .setContentText(context.getString(R.string.location_permission_notification_description_1))
                    .setStyle(NotificationCompat.BigTextStyle().bigText(context.getString(R.string.location_permission_notification_description_1)))
                    .setWhen(System.currentTimeMillis())
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setAutoCancel(true)
                    .color = ContextCompat.getColor(mService, R.color.permanent_notification_color)

                // Fixed request code 6782 without FLAG_UPDATE_CURRENT, so an existing matching
                // PendingIntent is reused. FLAG_ACTIVITY_NEW_TASK is set because the activity is
                // launched from a notification.
                pendingIntent = PendingIntent.getActivity(mService,6782, Intent(mService, LauncherActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_NEW_TASK }, PendingIntent.FLAG_IMMUTABLE)

                builder.setContentIntent(pendingIntent)

                //Return notification
                return builder.build()
            }
        }

        //Non found
        return null
    }

    /**
     * Returns a notification about a pending device update, or null when no update is pending.
     */
    private suspend fun fmTwoUpdateNotification(): Notification?
    {
        //Variables
        var pendingIntent: PendingIntent
        var builder: NotificationCompat.Builder


        //Check if an update for the FM device is pending
        val mg = BleDeviceManager.getInstance(mService)
        // The pending flag is cleared before the notification is built, so each flagged update
        // produces exactly one notification.
        if(mg.pendingUpdateAvailable) {
            mg.pendingUpdateAvailable = false

            val accent_color = AppNotificationUtil.accentColor
            val text = mService.getString(R.string.two_update_description)

            //builder
            builder = NotificationCompat.Builder(mService, "Talririx-ONE")

            builder
                .setSmallIcon(R.drawable.ic_fm_notified)
                .setContentTitle(mService.getString(R.string.two_update_title))
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .color = ContextCompat.getColor(mService, R.color.permanent_notification_color)
            builder.setStyle(NotificationCompat.BigTextStyle().bigText(text))

            // The action string tells LauncherActivity to open the device settings. A fresh
            // request code plus FLAG_UPDATE_CURRENT keeps this intent separate from the others
            // built here.
            pendingIntent = PendingIntent.getActivity(mService, AppNotificationUtil.requestCodeCounter++, Intent(mService, LauncherActivity::class.java).apply { action = "action_open_fm_device_settings" }, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

            builder.setContentIntent(pendingIntent)

            //Return notification
            return builder.build()
        }

        //Non found
        return null
    }

    /**
     * Delegates to NotificationHelper and passes its result, which may be null, straight back to
     * the caller.
     */
    private suspend fun trafficCamNotification(): Notification?
    {
        return NotificationHelper.buildTrafficCamsNotification(mService)
    }
}
