/*
 * Builds the turn-by-turn notification for MapLibre navigation as a custom RemoteViews layout with
 * the direction icon, a coloured road-number badge, the direction name and the distance. When the
 * car connection is projection and TalririxApplication.appStarted is false, it adds a
 * CarAppExtender with a title, text and car-app intent. Every buildNotification call mutates one
 * shared NotificationCompat.Builder, so settings from earlier calls carry over unless they are
 * overwritten. updateNotification subscribes once to NavigationBus.busNewDirection through
 * EventHandlerLambda, and onNavigationStopped empties that group so the next update subscribes
 * again.
 */
package app.navigation5

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import androidx.car.app.connection.CarConnection
import androidx.car.app.notification.CarAppExtender
import androidx.car.app.notification.CarPendingIntent
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.RoadNameParser
import app.eventbus.SubscriptionGroup
import app.fcd.EventHandlerLambda
import kotlinx.coroutines.runBlocking
import nl.talririx.TalririxApplication
import nl.talririx.R
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.eventbuses.NavigationBus
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.services.car.BaseCarAppService
import org.maplibre.navigation.android.navigation.v5.navigation.notification.NavigationNotification
import org.maplibre.navigation.android.navigation.v5.routeprogress.RouteProgress
import app.datasource.SourceProvider
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.EmptyCoroutineContext

class DirectionNavigationNotification(context: Context) : NavigationNotification {

    val appContext: Context = context.applicationContext
    /**
     * The builder is created with DEFAULT_CHANNEL, but buildNotification sets the channel again on
     * every call.
     */
    val builder = NotificationCompat.Builder(context, DEFAULT_CHANNEL)
    val subscriptions = SubscriptionGroup()
    /**
     * The source is resolved through the Hilt entry point on first access, in the first
     * buildNotification call, not at construction.
     */
    val navigationStateLazy = lazy { EntryPointAccessors.fromApplication(context, SourceProvider::class.java).getSource() }

    // A road number is at most 4 characters with a numeric middle part
    fun isValidRoadNumber(roadNumberTest: String): Boolean {
        // The middle is everything except the first and last character. Two-character strings
        // always fail because their middle is empty, and the last character is never checked. For
        // example, "A12" and "N201" pass, while "A1" and "Main" fail.
        return roadNumberTest.length > 1 && roadNumberTest.length <= 4 && roadNumberTest.substring(1, roadNumberTest.length - 1).toIntOrNull() != null
    }

    @Suppress("COMPATIBILITY","RedundantSuppression","Deprecation")
    fun buildNotification(roadImage: Int, primaryText: String, primaryTextDistance: String, secondaryText: String): Notification {
        builder.setSmallIcon(roadImage)

        // runBlocking reads the setting on the calling thread and blocks it until read() returns.
        // When the setting is disabled, the notification is still built, only at minimum priority.
        val notificationEnabled = runBlocking(EmptyCoroutineContext) {
            navigationStateLazy.value.navigationNotificationEnabled.read()
        }
        builder.priority = if (notificationEnabled) NotificationCompat.PRIORITY_DEFAULT else NotificationCompat.PRIORITY_MIN

        // Projection connections use the Android Auto channel; every other connection type,
        // including none, uses the default channel.
        builder.setChannelId(
            when (TalririxApplication.carConnectionType) {
                CarConnection.CONNECTION_TYPE_PROJECTION -> ANDROID_AUTO_CHANNEL
                else -> DEFAULT_CHANNEL
            }
        )

        // A fresh RemoteViews is made on each call, so any view not set below keeps its layout
        // default.
        val remoteViews = RemoteViews(appContext.packageName, R.layout.view_navigation_directions_simple)

        remoteViews.setImageViewResource(R.id.directionImg, roadImage)

        // The badge prefers secondaryText. primaryText is used only when secondaryText is not a
        // road number, and if neither is one the badge is hidden.
        when {
            isValidRoadNumber(secondaryText) -> {
                // roadClassOf results 0 and 2 get white text, while 1, 3, 4 and 5 get black text,
                // each on its own background. Any other value reuses the look of class 0.
                when (RoadNameParser.roadClassOf(secondaryText)) {
                    0 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_a_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                    1 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_n_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    2 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_e_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                    3 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_r_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    4 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_b_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    5 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_s_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    else -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_a_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                }
                remoteViews.setViewVisibility(R.id.directionRoadNumber, View.VISIBLE)
                remoteViews.setTextViewText(R.id.directionRoadNumber, secondaryText)
            }
            // Uses the same class-to-style table as above, applied to primaryText.
            isValidRoadNumber(primaryText) -> {
                when (RoadNameParser.roadClassOf(primaryText)) {
                    0 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_a_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                    1 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_n_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    2 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_e_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                    3 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_r_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    4 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_b_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    5 -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_s_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.black))
                        }
                    }
                    else -> {
                        remoteViews.apply {
                            setInt(R.id.directionRoadNumber, "setBackgroundResource", R.drawable.bg_road_type_a_rounded)
                            setTextColor(R.id.directionRoadNumber, ContextCompat.getColor(appContext, R.color.fm_white))
                        }
                    }
                }
                remoteViews.setViewVisibility(R.id.directionRoadNumber, View.VISIBLE)
                remoteViews.setTextViewText(R.id.directionRoadNumber, primaryText)
            }
            else -> remoteViews.setViewVisibility(R.id.directionRoadNumber, View.GONE)
        }

        when {
            // When secondaryText is empty or a road number, primaryText becomes the name unless it
            // is itself a road number, in which case the name view keeps its layout default.
            // Otherwise secondaryText is the name. For example, primary "Main St" with secondary
            // "N201" shows badge N201 and name Main St, while primary "A12" with secondary ""
            // shows only the badge.
            secondaryText == "" || isValidRoadNumber(secondaryText) -> if (!isValidRoadNumber(primaryText)) remoteViews.setTextViewText(R.id.directionName, primaryText)
            else -> remoteViews.setTextViewText(R.id.directionName, secondaryText)
        }

        remoteViews.setTextViewText(R.id.directionDistance, primaryTextDistance)

        // Tapping the layout opens MainActivity. Using request code 0 with an equal intent means
        // every build yields the same PendingIntent.
        val intent = Intent(appContext, MainActivity::class.java)
        remoteViews.setOnClickPendingIntent(
            R.id.notificationLayout,
            PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE))

        // Holds the layout of the most recent build, and both content views below are taken from
        // it.
        lastRemoteViews = remoteViews

        // Add notification to builder
        builder.setCustomContentView(lastRemoteViews)
        builder.setCustomHeadsUpContentView(lastRemoteViews)

        // These are car-only settings. Because the builder is shared, the ongoing flag, category
        // and colour set here stay on later builds even after this condition stops holding.
        if (TalririxApplication.carConnectionType == CarConnection.CONNECTION_TYPE_PROJECTION
            && !TalririxApplication.appStarted) {
            builder.setSmallIcon(roadImage)
            builder.setCategory(NotificationCompat.CATEGORY_NAVIGATION)
            builder.setOngoing(true)
            builder.setColorized(true)
            builder.color = appContext.resources.getColor(R.color.fm_blue,null)

            val carExtender = CarAppExtender.Builder()
            when {
                // A blank primaryText leaves only the distance as the title, for example "300 m"
                // instead of "300 m • Main St".
                primaryText.isNotBlank() -> carExtender.setContentTitle("$primaryTextDistance • $primaryText")
                else -> carExtender.setContentTitle(primaryTextDistance)
            }

            carExtender.setContentText(secondaryText)
            // Targets BaseCarAppService with ACTION_OPEN_AUTO_APP and request code 1337.
            carExtender.setContentIntent(CarPendingIntent.getCarApp(appContext,1337,
                Intent(ACTION_OPEN_AUTO_APP)
                    .setComponent(ComponentName(appContext,BaseCarAppService::class.java)),
                PendingIntent.FLAG_IMMUTABLE))

            carExtender.setImportance(NotificationManager.IMPORTANCE_HIGH)

            val extender = carExtender.build()

            // Add car information to notification
            builder.extend(extender)

            // Only alert once while the direction texts are unchanged
            if(lastDirection?.directionTextPrimary == primaryText) {
                if(lastDirection?.directionTextSecondary == secondaryText) {
                    builder.setOnlyAlertOnce(true)
                } else {
                    builder.setOnlyAlertOnce(false)
                }
            } else {
                builder.setOnlyAlertOnce(false)
            }
        }

        return builder.build()
    }

    override fun getNotification(): Notification {
        val appName = appContext.getString(R.string.app_name)
        val navigationName = appContext.getString(R.string.common_navigation)

        // The initial notification uses the app name as primaryText, no distance, and the
        // navigation label as secondaryText. Unless either string passes isValidRoadNumber, no
        // badge is shown and the name view shows the navigation label.
        return buildNotification(R.drawable.ic_navigation, appName, "", navigationName)
    }

    override fun getNotificationId(): Int {
        // The id is fixed, so each posting replaces the same notification rather than adding a new
        // one.
        return 133780085
    }

    override fun onNavigationStopped(context: Context) {
        // Emptying the group lets the next updateNotification subscribe afresh.
        subscriptions.unsubscribeAll()
    }

    /**
     * routeProgress is not read; progress updates only make sure the direction subscription
     * exists.
     */
    override fun updateNotification(routeProgress: RouteProgress) {
        // An observer is added only when the group is empty, so repeated progress updates don't
        // stack observers.
        val hasSubscriptions = synchronized(subscriptions) {
            subscriptions.subscriptions.size > 0
        }
        if (!hasSubscriptions) {
            // Each direction is built into the notification and posted (EventHandlerLambda's direction kind).
            subscriptions.addSubscription(NavigationBus.busNewDirection().observe(EventHandlerLambda(this, 8)))
        }
    }

    /**
     * Compared with primaryText and secondaryText in the car branch to decide setOnlyAlertOnce.
     */
    var lastDirection: MapLibreNavigationDirection? = null
    /**
     * Set on every buildNotification call to the views just built.
     */
    var lastRemoteViews : RemoteViews? = null

    companion object {
        /**
         * These are the channel ids chosen per call from carConnectionType.
         */
        private const val DEFAULT_CHANNEL = "Talririx-Mapbox-Navigation"
        private const val ANDROID_AUTO_CHANNEL = "Talririx-Android-Auto-Navigation"
        /**
         * The action is set on the car-app intent built in the projection branch.
         */
        private const val ACTION_OPEN_AUTO_APP = "ACTION_OPEN_AUTO_APP"
    }
}
