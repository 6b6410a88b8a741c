/*
 * Builds the app's Android notifications: report alerts, speed-trap rating prompts for GalbeZo,
 * early warnings, wdw warnings, achievements, logged-out and parking messages, and the ongoing BLE
 * notification. Most builders fill a NotificationCompat.Builder on the "FMCore-Alerts" channel.
 * The GalbeZo, early-warning and wdw builders instead switch to a "Talririx-Android-Auto-Alerts"
 * builder with a CarAppExtender when the app's start and car-connection state call for it. The
 * three request-code counters are shared mutable state, and each PendingIntent built from them
 * takes the next value. The GalbeZo and wdw builders call queueReport before building, and
 * setVibrationFlags blocks on preference reads to set vibration on a builder that has already been
 * filled.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews

import androidx.car.app.connection.CarConnection
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.combine
import kotlin.math.roundToInt

import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.model.achievement.Achievement
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.managers.ble.BleDeviceType
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.parking.domain.util.LicensePlateUtil
import nl.talririx.services.car.BaseCarAppService
import nl.talririx.services.car.util.CarNotificationUtil
import nl.talririx.services.rating.RatingService

import app.util.isNotificationEnabled
import app.util.maxSpeedOf
import app.ui2.getReportTitle
import app.car.callbacks.FeatureFlags
import app.location.cache.LocationCache
import app.location.cache.RoadWarningState
import app.language.LanguageManager as AppLocaleHelper
import app.ble.BleDeviceHelper
import app.featureflags.FeatureAccessChecker
import preference.PreferenceRepositoryService
import app.preferences2.Preference
import app.preferences2.PreferenceStore
import kotlinx.coroutines.flow.first
import app.coroutines.CoroutineLauncher

/**
 * Singleton holder; its only mutable state is the three request-code counters below, so repeated
 * calls change later request codes but nothing else.
 */
object AppNotificationUtil {

    /**
     * Post-incremented for each PendingIntent in createBleNotification (two per call) and
     * createGalbeZoBuilder (three per call). Starting at 589, one BLE notification uses 589 and
     * 590 and leaves 591. Android matches PendingIntents by request code plus intent, so distinct
     * codes keep FLAG_CANCEL_CURRENT from cancelling intents held by earlier notifications.
     */
    var requestCodeCounter = 589
    /**
     * Request code for the "see" action of createAchievementNotification, incremented per
     * notification so each posted achievement keeps its own action intent.
     */
    var achievementRequestCode = 240
    /**
     * Request code for createCarAppIntent, incremented on each call in both of its branches.
     */
    var carAppRequestCode = 420

    /**
     * LED color of the alert notifications.
     */
    val accentColor = Color.argb(255, 17, 109, 202)

    /**
     * Vibration pattern used when the long vibration is enabled.
     */
    val vibrationPattern = longArrayOf(0, 5_000)

    /**
     * Adds a line with a bold [title] followed by [subtitle], and an italic [notificationLine].
     */
    fun NotificationCompat.InboxStyle.addInboxLines(
        title: String,
        subtitle: String,
        notificationLine: String
    ) {
        // The bold span covers only the first title.length characters, so the space and subtitle
        // stay plain; for title "A2" and subtitle "Utrecht" only "A2" is bold.
        SpannableString("$title $subtitle").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, title.length, 0)
            addLine(this)
        }

        // The whole line is italic, so each call adds exactly two lines to the inbox style.
        SpannableString(notificationLine).apply {
            setSpan(StyleSpan(Typeface.ITALIC), 0, this.length, 0)
            addLine(this)
        }
    }

    /**
     * Create [NotificationCompat.Builder] to be used for report alert notifications
     *
     * @param context Android context
     * @param report some sort of [BaseReport] to notify
     */
    fun createReportBuilder(context: Context, report: BaseReport): NotificationCompat.Builder {
        // Shares the "FMCore-Alerts" channel with the achievement, logged-out and phone-side
        // warning notifications, so channel settings apply to all of them.
        val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
        builder.setSmallIcon(R.drawable.ic_fm_notified)
        builder.setTicker(report.getShortDescription(context))
        // The content title is set only when reportType is non-null; otherwise the notification
        // has no title unless a caller sets one.
        report.reportType?.also { builder.setContentTitle(it.getTypeString(context)) }
        builder.setContentText(report.getShortDescription(context))
        builder.setWhen(System.currentTimeMillis())
        // Blinks the LED in accentColor, 1500 ms on and 5000 ms off, where the device and channel
        // honour per-notification lights.
        builder.setLights(accentColor, 1500, 5000)
        builder.setAutoCancel(true)
        builder.setColor(ContextCompat.getColor(context, R.color.permanent_notification_color))
        builder.setStyle(
            NotificationCompat.BigTextStyle().bigText(report.getShortDescription(context))
        )
        // Tapping opens the report through MainActivity's factory; createGalbeZoBuilder keeps this
        // intent for its phone branch.
        builder.setContentIntent(
            MainActivity.ReportIntentFactory.createReportPendingIntent(
                context,
                report
            )
        )

        // The same RemoteViews serve as both heads-up and collapsed view; for an
        // EarlyWarningReport it is null and the standard title/text layout is used.
        buildNotificationHeadsUp(report, context)?.also {
            builder.setCustomHeadsUpContentView(it)
            builder.setCustomContentView(it)
        }

        return builder
    }

    /**
     * Builds the custom view of a report notification, or null for an [EarlyWarningReport].
     * Shows the max speed when the report has one, else the lane closed icon or the report icon.
     */
    private fun buildNotificationHeadsUp(report: BaseReport, context: Context): RemoteViews? {
        // Early-warning reports get no custom layout, so createReportBuilder falls back to the
        // plain notification template.
        if (report is EarlyWarningReport) {
            return null
        }
        val views = RemoteViews(context.packageName, R.layout.view_report_notification_simple)
        // A positive max speed wins over the other two indicators; zero or a negative value falls
        // through to the lane-closed or generic icon. Views not made visible keep the visibility
        // from the layout file.
        if (maxSpeedOf(report) > 0) {
            val maxSpeedText = maxSpeedOf(report).toString()
            views.setViewVisibility(R.id.reportMaxSpeed, View.VISIBLE)
            // Three or more digits get a smaller font: "80" gives 16 dp, "100" gives 14 dp.
            views.setTextViewTextSize(
                R.id.reportMaxSpeed,
                TypedValue.COMPLEX_UNIT_DIP,
                if (maxSpeedText.length < 3) 16f else 14f
            )
            views.setTextViewText(R.id.reportMaxSpeed, maxSpeedText)
        } else if (report is CitsLaneClosed) {
            views.setViewVisibility(R.id.laneClosedIcon, View.VISIBLE)
        } else {
            views.setViewVisibility(R.id.reportIconContainer, View.VISIBLE)
            views.setImageViewResource(R.id.reportIcon, report.icon)
        }
        // The title is set in every branch, after the indicator has been chosen.
        views.setTextViewText(R.id.reportTitle, report.getReportTitle(context, false))
        return views
    }

    /**
     * Creates the pending intent for entering Android Auto.
     * Uses a dynamic request code to insure multiple notifications can be created without their intents overlapping
     *
     * @param context Android context
     * @param reportBaseReport if not null, rateable and the car feature is enabled, the intent opens the rating of this report instead of the Android Auto app
     */
    fun createCarAppIntent(context: Context, reportBaseReport: BaseReport?): PendingIntent {
        // The rating intent needs all three: a report, that report being rateable, and the car
        // feature flag. Any other case, including a null report, opens the car app. Both intents
        // target BaseCarAppService and differ only in action and the report-id extra.
        return if (reportBaseReport != null && reportBaseReport.isReportRateable() && FeatureFlags.carEnabled) {
            CarPendingIntent.getCarApp(
                context,
                carAppRequestCode++,
                Intent("ACTION_OPEN_RATING")
                    .putExtra("nl.talririx.INTENT.EXTRA_REPORT_ID", reportBaseReport.id)
                    .setComponent(ComponentName(context, BaseCarAppService::class.java)),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            CarPendingIntent.getCarApp(
                context,
                carAppRequestCode++,
                Intent(
                    "ACTION_OPEN_AUTO_APP"
                ).setComponent(
                    ComponentName(context, BaseCarAppService::class.java)
                ),
                PendingIntent.FLAG_IMMUTABLE
            )
        }
    }

    /**
     * Used for converting a drawable resource to a bitmap
     *
     * @param resId resource id for the drawable to convert
     */
    fun drawableToBitmap(resId: Int, context: Context): Bitmap? {
        // Returns null when the resource gives no drawable. For a BitmapDrawable it returns that
        // drawable's own bitmap instead of a new one.
        val drawable = ContextCompat.getDrawable(context, resId!!) ?: return null
        if (drawable is BitmapDrawable) {
            return drawable.bitmap
        }
        // Other drawables are drawn into a new ARGB_8888 bitmap sized to their intrinsic width and
        // height.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds are set to the full canvas so the drawable fills the bitmap instead of drawing at
        // its previous bounds.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * Create notification for [Achievement]
     *
     * @param context Android context
     * @param achievement [Achievement] to notify the user about
     */
    fun createAchievementNotification(context: Context, achievement: Achievement): Notification {
        // The content intent uses a fixed request code with FLAG_CANCEL_CURRENT, so building a new
        // achievement notification cancels the content PendingIntent of any earlier one; the "see"
        // action below uses the counter instead.
        val newIntent = Intent(context, LauncherActivity::class.java)
        newIntent.action = "viewAchievements"

        val pendingNewIntent = PendingIntent.getActivity(
            context,
            8306,
            newIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        // Produces "name - achieved message", both resolved through the AppLocaleHelper-wrapped
        // context so they follow the app language. The ticker and action label use the plain
        // context.
        val result = String.format(
            "%s - %s",
            AppLocaleHelper.wrapContext(context).getString(achievement.nameRes),
            AppLocaleHelper.wrapContext(context).getString(
                achievement.achievedMessageRes
            )
        )

        val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
        builder.setSmallIcon(R.drawable.ic_fm_notified)
        // The large icon is null when the achievement's icon drawable cannot be loaded.
        builder.setLargeIcon(ContextCompat.getDrawable(context, achievement.iconRes)?.toBitmap())
        builder.setContentTitle(AppLocaleHelper.wrapContext(context).getString(R.string.hoppa_achievement))
        builder.setTicker(context.getString(R.string.app_name))
        builder.setContentText(result)
        builder.setContentIntent(pendingNewIntent)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(result))
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
        builder.addAction(
            R.drawable.ic_trophy,
            context.getString(R.string.action_see),
            PendingIntent.getActivity(
                context,
                achievementRequestCode++,
                Intent(context, LauncherActivity::class.java).apply {
                    action = "viewAchievements"
                },
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )

        // PRIORITY_MAX governs ranking only before channels existed; on newer systems the
        // channel's importance decides.
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.color = context.resources.getColor(R.color.permanent_notification_color)

        return builder.build()!!
    }

    /**
     * Create notification for BLE device
     *
     * @param context Android context wrapper
     * @param bleDeviceType Type of BLE device connected, if null then assume no device is connected
     */
    fun createBleNotification(context: ContextWrapper, bleDeviceType: BleDeviceType?): Notification {
        // Uses the separate "FMCore-Base" channel with low priority, unlike the alert
        // notifications.
        val builder = NotificationCompat.Builder(context, "FMCore-Base")
        builder.setSmallIcon(R.drawable.permanent_notification_icon)
        builder.setContentTitle(context.getString(R.string.app_name))

        // A null bleDeviceType gives the "open app" text. FM_ONE fills app_opened_with with
        // R.string.one, and every other device type uses R.string.two.
        val textLine = when (bleDeviceType) {
            null -> context.getString(
                R.string.common_open_app, context.getString(
                    R.string.app_name
                )
            )

            else -> context.getString(
                R.string.app_opened_with,
                context.getString(R.string.app_name),
                context.getString(
                    when (bleDeviceType) {
                        BleDeviceType.FM_ONE -> R.string.one
                        else -> R.string.two
                    }
                )
            )
        }

        builder.setContentText(textLine)
        builder.setLargeIcon(
            BitmapFactory.decodeResource(context.resources, R.drawable.app_icon)
        )
        // The exit action sends a broadcast whose action is the intent_close_app string resource;
        // the Intent has no component, so any receiver registered for that action can get it.
        builder.addAction(
            R.drawable.ic_action_cancel,
            context.getString(R.string.action_exit),
            PendingIntent.getBroadcast(
                context,
                requestCodeCounter++,
                Intent(context.getString(R.string.intent_close_app)),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        // Takes a second counter value, so each BLE notification uses two consecutive request
        // codes.
        builder.setContentIntent(
            PendingIntent.getActivity(
                context,
                requestCodeCounter++,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
            )
        )
        builder.setColor(context.resources.getColor(R.color.permanent_notification_color))
        builder.setWhen(System.currentTimeMillis())
        builder.priority = NotificationCompat.PRIORITY_LOW

        val notification = builder.build()
        // The flags are added after build: ongoing keeps the user from swiping it away, and
        // auto-cancel removes it when its content intent is tapped.
        notification.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_AUTO_CANCEL

        return notification
    }

    /**
     * Build the [NotificationCompat.Builder] to display an [EarlyWarning].
     *
     * @param context Android context
     * @param warning The early warning to display.
     */
    fun createEarlyWarningBuilder(
        context: Context,
        warning: EarlyWarning
    ): NotificationCompat.Builder {
        val alertsActivityIntent =
            Intent(context, TelvaVexAlertActivity::class.java)
        // NEW_TASK lets the alert activity start even when the notification is tapped outside any
        // app task.
        alertsActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        // With a cached location the distance is rounded to the nearest 25 m: 137 m gives 5.48,
        // rounded to 5, times 25 is "125"; 140 m gives 5.6, rounded to 6, giving "150". Without a
        // cached location the "right now" string is used.
        val distance = LocationCache.lastLocation?.let { userLocation ->
            // Distance rounded to steps of 25 meters
            val distInt = ((userLocation.distanceTo(warning.location) / 25).roundToInt() * 25).toString()
            val mDistance =
                context.getString(R.string.common_distance_in_x_m, distInt)

            mDistance ?: context.getString(R.string.right_now)
        } ?: run {
            context.getString(R.string.right_now)
        }

        // The phone builder is used when Android Auto is enabled and the app has started, or when
        // the car connection is not a projection. Only a projection connection without both of
        // those gets the Android Auto builder. The phone branch shows the distance; the car branch
        // shows warning.subTitle instead.
        return if ((FeatureFlags.androidAutoEnabled && TalririxApplication.appStarted)
            || (TalririxApplication.carConnectionType != CarConnection.CONNECTION_TYPE_PROJECTION)
        ) {
            val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            builder.setSmallIcon(warning.iconResource)
            builder.setContentTitle(warning.title)
            builder.setContentText(distance)
            // Request code 0 with FLAG_CANCEL_CURRENT is shared by both branches, so each new
            // early warning replaces the previous warning's content intent.
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    alertsActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            )

            builder
        } else {
            val builder = NotificationCompat.Builder(context, "Talririx-Android-Auto-Alerts")
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            // The car branch uses the app icon as small icon and shows the warning's own icon as
            // large icon, converted through drawableToBitmap.
            builder.setSmallIcon(R.drawable.app_icon)
            builder.setContentTitle(warning.title)
            builder.setContentText(warning.subTitle)
            builder.setContentIntent(
                PendingIntent.getActivity(
                    context,
                    0,
                    alertsActivityIntent,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                )
            )
            builder.setWhen(System.currentTimeMillis())
            builder.setLights(accentColor, 1500, 5000)
            builder.setAutoCancel(true)
            builder.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.permanent_notification_color
                )
            )
            builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setLargeIcon(drawableToBitmap(warning.iconResource, context))
            builder.setTicker(warning.subTitle)

            // The CarAppExtender carries the high importance to the car host; its extras are
            // attached to the builder only when extend is called below.
            val carExtender = CarAppExtender.Builder()
            builder.setLargeIcon(drawableToBitmap(warning.iconResource, context))
            carExtender.setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
            builder.extend(carExtender.build())

            builder
        }
    }

    /**
     * Display the notification when the user is logged out.
     */
    fun createLoggedOutNotification(context: Context): Notification {
        val newIntent = Intent(context, LauncherActivity::class.java)
        newIntent.action = "viewLoginUser"

        // Fixed request code with FLAG_CANCEL_CURRENT, so a later logged-out notification cancels
        // an earlier one's content intent.
        val pendingNewIntent = PendingIntent.getActivity(
            context,
            8305,
            newIntent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
        )

        // Resolved through the wrapped context to follow the app language, while title and ticker
        // use the plain context.
        val message =
            AppLocaleHelper.wrapContext(context).getString(R.string.warning_user_logged_out)

        val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
        builder.setSmallIcon(R.drawable.ic_fm_notified)
        builder.setContentTitle(context.getString(R.string.app_name))
        builder.setTicker(context.getString(R.string.app_name))
        builder.setContentText(message)
        builder.setContentIntent(pendingNewIntent)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.color = context.resources.getColor(R.color.permanent_notification_color)

        return builder.build()!!
    }

    /**
     * Build the [NotificationCompat.Builder] to display an [GalbeZo].
     *
     * @param context Android context
     * @param galbeZo The [GalbeZo] to display.
     * @param distance Distance toward the [GalbeZo].
     * @param announceNotification If TRUE, the vibration flags of the notification are set
     */
    @JvmStatic fun createGalbeZoBuilder(
        context: Context,
        galbeZo: GalbeZo,
        distance: Int,
        announceNotification: Boolean
    ): NotificationCompat.Builder {
        // Runs before the branch choice, so the GalbeZo is offered to the car queue on both
        // branches, subject to queueReportForAhead's checks.
        queueReport(context, galbeZo)

        return if ((FeatureFlags.androidAutoEnabled && TalririxApplication.appStarted)
            || (TalririxApplication.carConnectionType != CarConnection.CONNECTION_TYPE_PROJECTION)
        ) {
            // The phone branch starts from createReportBuilder and overrides title, text, style
            // and color, but keeps its custom RemoteViews, lights, auto-cancel and content intent.
            // The title reads "<speed trap> road - city", e.g. "… N201 - Haarlem".
            val builder = createReportBuilder(context, galbeZo)
            builder.setContentTitle(
                context.getString(R.string.common_speed_trap) + " " +
                        "${galbeZo.road} - ${galbeZo.city}"
            )
            builder.setContentText(context.getString(R.string.common_is_the_speed_trap_still_here))
            builder.setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.common_is_the_speed_trap_still_here
                    )
                )
            )
            builder.color =
                ContextCompat.getColor(context, R.color.report_type_speed_cam)

            // The three actions pass rating values 1 (yes), 2 (no) and 3 (close) with the same
            // distance. Each takes its own counter value, so three distinct PendingIntents exist
            // per notification.
            builder.addAction(
                R.drawable.ic_action_good,
                context.getString(R.string.action_yes),
                RatingService.createPendingIntent(
                    context,
                    galbeZo,
                    1,
                    distance,
                    requestCodeCounter++
                )
            )

            builder.addAction(
                R.drawable.ic_action_bad,
                context.getString(R.string.action_no),
                RatingService.createPendingIntent(
                    context,
                    galbeZo,
                    2,
                    distance,
                    requestCodeCounter++
                )
            )

            builder.addAction(
                R.drawable.ic_action_cancel,
                context.getString(R.string.action_close),
                RatingService.createPendingIntent(
                    context,
                    galbeZo,
                    3,
                    distance,
                    requestCodeCounter++
                )
            )

            builder.priority = NotificationCompat.PRIORITY_MAX
            // Vibration is added only for announced notifications, and only after all other
            // builder settings, because setVibrationFlags may replace the defaults bitmask.
            if (announceNotification) {
                setVibrationFlags(context, builder)
            }
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)

            builder
        } else {
            // The Android Auto branch has no rating actions. Its car content intent comes from
            // createCarAppIntent, which opens rating for a rateable GalbeZo when the car feature
            // is enabled.
            val builder = NotificationCompat.Builder(context, "Talririx-Android-Auto-Alerts")
            builder.setWhen(System.currentTimeMillis())
            builder.setLights(accentColor, 1500, 5000)
            builder.setAutoCancel(true)
            builder.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.permanent_notification_color
                )
            )
            builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setLargeIcon(
                CarNotificationUtil.getLargeIconForAANotification(
                    context,
                    galbeZo
                )
            )
            builder.setContentTitle(context.getString(R.string.common_speed_trap))
            builder.setContentText(galbeZo.getShortDescription(context))
            builder.setTicker(galbeZo.getShortDescription(context))
            builder.setSmallIcon(R.drawable.app_icon)
            builder.setContentIntent(
                MainActivity.ReportIntentFactory.createReportPendingIntent(
                    context,
                    galbeZo
                )
            )

            val carExtender = CarAppExtender.Builder()
            builder.setLargeIcon(
                CarNotificationUtil.getLargeIconForAANotification(
                    context,
                    galbeZo
                )
            )
            carExtender.setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
            carExtender.setContentIntent(createCarAppIntent(context, galbeZo))
            builder.extend(carExtender.build())

            builder
        }
    }

    /**
     * Create the wdw warning notification, for the phone or for Android Auto.
     *
     * @param context Android context
     * @param carActivity If true, the text asks to stop on the express lane; otherwise it shows the alarm number and tapping dials it
     */
    fun createWdwNotification(context: Context, carActivity: Boolean): Notification {
        // Queues before building, as createGalbeZoBuilder does.
        queueReport(context, null)

        val title = AppLocaleHelper.wrapContext(context)
            .getString(R.string.wdw_notification_title)
        // true gives the stop-on-express-lane text and false the alarm-number text.
        val messageText = when {
            carActivity -> AppLocaleHelper.wrapContext(context)
                .getString(R.string.wdw_stop_express_lane)
            carActivity == false -> AppLocaleHelper.wrapContext(context)
                .getString(R.string.call_alarmnumber)
            else -> AppLocaleHelper.wrapContext(context)
                .getString(R.string.wdw_notification_description)
        }

        // Unlike the other car-aware builders, this condition does not check
        // FeatureFlags.androidAutoEnabled: app started, or any connection type other than
        // projection, selects the phone builder.
        return if (TalririxApplication.appStarted || TalririxApplication.carConnectionType != CarConnection.CONNECTION_TYPE_PROJECTION) {
            val builder = NotificationCompat.Builder(context, "FMCore-Alerts")
            builder.setSmallIcon(R.drawable.ic_fm_notified)
            builder.setContentTitle(title)
            builder.setTicker(context.getString(R.string.app_name))
            builder.setContentText(messageText)

            // Only the alarm-number variant gets a content intent. ACTION_DIAL opens the dialer
            // with the tel: number filled in but does not place the call. The fixed request code
            // 8309 makes a newer notification cancel an older one's dial intent.
            if (carActivity === false) {
                val dialIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel: 112")
                )
                val pendingInitialIntent =
                    PendingIntent.getActivity(
                        context,
                        8309,
                        dialIntent,
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT
                    )
                builder.setContentIntent(pendingInitialIntent)
            }

            builder.setStyle(NotificationCompat.BigTextStyle().bigText(messageText))
            builder.setWhen(System.currentTimeMillis())
            builder.setAutoCancel(true)
            builder.priority = NotificationCompat.PRIORITY_MAX

            builder.color = context.resources.getColor(R.color.permanent_notification_color)
            builder.build()!!
        } else {
            // The car branch uses the stop-sign icon as large icon. Its extender intent comes from
            // createCarAppIntent with a null report, so it always opens the car app rather than a
            // rating.
            val builder = NotificationCompat.Builder(context, "Talririx-Android-Auto-Alerts")
            builder.setWhen(System.currentTimeMillis())
            builder.setLights(accentColor, 1500, 5000)
            builder.setAutoCancel(true)
            builder.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.permanent_notification_color
                )
            )
            builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            builder.priority = NotificationCompat.PRIORITY_HIGH
            builder.setLargeIcon(
                CarNotificationUtil.getLargeIconForAANotification(
                    context,
                    R.drawable.ic_stop_sign
                )
            )
            builder.setContentTitle(title)
            builder.setContentText(messageText)
            builder.setTicker(messageText)
            builder.setSmallIcon(R.drawable.app_icon)

            val carExtender = CarAppExtender.Builder()
            builder.setLargeIcon(
                CarNotificationUtil.getLargeIconForAANotification(
                    context,
                    R.drawable.ic_stop_sign
                )
            )
            carExtender.setImportance(NotificationManagerCompat.IMPORTANCE_HIGH)
            carExtender.setContentIntent(createCarAppIntent(context, null))
            builder.extend(carExtender.build())

            return builder.build()
        }
    }

    /**
     * Display the notification when the parking session has started.
     *
     * @param context Android context
     * @param session [Parking4411Session] that started
     */
    @SuppressLint("StringFormatMatches")
    fun createParkingNotification(context: Context, session: Parking4411Session): Notification {
        // session.details may be null, so a null plate is passed on to LicensePlateUtil. The
        // formatted plate is inserted into the localized message, which is the only text; the
        // notification sets no content title or content intent and uses the "Talririx-Parking"
        // channel.
        val licensePlate = LicensePlateUtil.getLicensePlateWithCountry(context, session.details?.licensePlate)
        val licensePlateAsString =
            LicensePlateUtil.formatLicensePlateString(licensePlate.number, licensePlate.country)
        val message =
            AppLocaleHelper.wrapContext(context).getString(
                R.string.parking_action_active_notification_text, licensePlateAsString
            )

        val builder = NotificationCompat.Builder(context, "Talririx-Parking")
        builder.setSmallIcon(R.drawable.ic_fm_notified)
        builder.setTicker(context.getString(R.string.app_name))
        builder.setContentText(message)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.color = context.resources.getColor(R.color.permanent_notification_color)

        return builder.build()!!
    }

    /**
     * Adds a rateable [report] to [RoadWarningState.reports] and updates the report to show ahead in [CarNotificationUtil].
     * Nothing happens when the report is null, not rateable, the car feature is disabled or its notification is enabled.
     *
     * @param context Android context
     * @param report [BaseReport] to queue to display
     * @param renderLatest If TRUE, the report to show ahead is cleared, otherwise it is set to [report]
     */
    fun queueReportForAhead(
        context: Context,
        report: BaseReport?,
        renderLatest: Boolean?
    ) {
        // Each condition returns before any state changes, so a rejected report neither updates
        // the show-ahead report nor enters RoadWarningState.reports.
        if (report == null || !report.isReportRateable() || !FeatureFlags.carEnabled || report.isNotificationEnabled(
                context
            )
        ) return

        // A null renderLatest is handled like false, so the report becomes the one to show ahead.
        if (renderLatest == true) {
            CarNotificationUtil.setReportToShowAhead(null)
        } else {
            CarNotificationUtil.setReportToShowAhead(report)
        }

        // Appends on every accepted call without checking for duplicates, so queuing the same
        // report twice adds it twice.
        RoadWarningState.reports.add(report)
    }

    /**
     * Queues a report to be displayed on AA, like [queueReportForAhead] with renderLatest set to false
     *
     * @param context Android context
     * @param report [BaseReport] to queue to display
     */
    fun queueReport(
        context: Context,
        report: BaseReport?
    ) {
        queueReportForAhead(context, report, false)
    }

    /**
     * Sets the vibration of the notification from the vibration preferences: the long [vibrationPattern]
     * when that is enabled, else the default vibration. When vibration is off, the builder is left untouched.
     *
     * @param context Android context
     * @param builder the notification builder
     */
    fun setVibrationFlags(
        context: Context,
        builder: NotificationCompat.Builder
    ) {
        // runBlocking holds the calling thread until every preference read below has finished, so
        // the builder is changed before this function returns.
        runBlocking {
            // The signalVibrate preference is read only when FeatureAccessChecker grants access;
            // without access it counts as false and the normal-vibration check decides.
            val signalVibrate = if (FeatureAccessChecker().hasAccess(context)) {
                AppPrefs.getBooleanPref(context, AppPrefs.signalVibrate)
            } else {
                false
            }
            // When signalVibrate is off, vibration goes ahead only if both permissionState and
            // "pref_signal_vibrate_normal" (default false) are true; otherwise the builder is left
            // as it is.
            if (!signalVibrate) {
                val store: DataStore<Preferences> = PreferenceStore.getDataStore(context)
                val signalVibrateNormal =
                    Preference(store, booleanPreferencesKey("pref_signal_vibrate_normal"), false)
                // first() takes only the first combined value, so later changes to either flow
                // don't affect this notification.
                val vibrateNormal: Boolean =
                    combine(PreferenceRepositoryService.permissionState, signalVibrateNormal.asFlow()) { enabled, normal ->
                        enabled && normal
                    }.first()
                if (!vibrateNormal) {
                    return@runBlocking
                }
            }

            // The long pattern is also gated on access. With access, signalVibrate on and
            // signalVibrateLong off, the default vibration is used. Without access but with normal
            // vibration allowed, it is the default vibration as well.
            val alertsLoudPref = if (FeatureAccessChecker().hasAccess(context)) {
                AppPrefs.getBooleanPref(context, AppPrefs.signalVibrateLong)
            } else {
                false
            }
            if (alertsLoudPref) {
                // vibrationPattern {0, 5000} starts at once and vibrates for 5 seconds.
                builder.setVibrate(vibrationPattern)
            } else {
                // setDefaults replaces the builder's whole defaults bitmask with DEFAULT_VIBRATE
                // alone, rather than adding vibration to earlier defaults.
                builder.setDefaults(Notification.DEFAULT_VIBRATE)
            }
        }
    }

    /**
     * Cancel the app notification with id 7711.
     *
     * @param context Android context
     */
    @SuppressLint("MissingPermission")
    fun cancelNotification(
        context: Context
    ) {
        BleDeviceHelper.getDeviceNameResId(
            8,
            BleDeviceManager.getInstance(context).pairedTypes
        )

        val notificationManagerCompat = NotificationManagerCompat.from(context)
        // Cancels only a notification this app posted with id 7711 and no tag; any other
        // notification is left alone.
        notificationManagerCompat.cancel(7711)
    }
}
