package widgetsupport

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.RemoteViews
import app.route2.TalririxRoute
import nl.talririx.R
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.models.data.destinations.Destination
import java.util.concurrent.TimeUnit

/**
 * Fills the route widgets' RemoteViews (every size and theme has the same three texts: title,
 * address and duration, in a clickable container). A tap on the title opens the app; a tap on a
 * route or basic state sends the provider's own intent back with "forceRouteUpdate", so the
 * route is calculated again (BaseRouteWidget.onReceive).
 */
object WidgetViewBinder {

    /** A destination that is known but has no route yet: its name and address, route pending. */
    @JvmStatic
    fun bindBasic(views: RemoteViews, context: Context, to: Destination, refreshIntent: Intent) {
        views.setTextViewText(R.id.widgetTitleTxt, destinationTitle(context, to))
        views.setTextViewText(R.id.widgetAddressTxt, addressOf(context, to))
        views.setTextViewText(R.id.widgetDurationTxt, context.getString(R.string.widget_route_calculating))
        views.setOnClickPendingIntent(R.id.widgetTitleTxt, openAppIntent(context, null))
        views.setOnClickPendingIntent(R.id.container, refreshPendingIntent(context, refreshIntent))
    }

    /** Home and work are set, but nothing is to be suggested now: the widget's name, no route. */
    @JvmStatic
    fun bindDefault(views: RemoteViews, context: Context) {
        views.setTextViewText(R.id.widgetTitleTxt, context.getString(R.string.widget_title))
        views.setTextViewText(R.id.widgetAddressTxt, context.getString(R.string.widget_route_no_route))
        views.setViewVisibility(R.id.widgetDurationTxt, View.GONE)
        views.setOnClickPendingIntent(R.id.container, openAppIntent(context, null))
    }

    /**
     * Home or work (or both) is not known: the tap opens the app to add the missing one (home first),
     * the same "addHome"/"addWork" actions as the route planner widget.
     */
    @JvmStatic
    fun bindNoAddress(views: RemoteViews, context: Context, from: Destination?, to: Destination?) {
        views.setTextViewText(R.id.widgetTitleTxt, context.getString(R.string.widget_title))
        views.setTextViewText(R.id.widgetAddressTxt, context.getString(R.string.widget_address_unknown))
        views.setViewVisibility(R.id.widgetDurationTxt, View.GONE)
        val action = if (from == null) "addHome" else if (to == null) "addWork" else null
        views.setOnClickPendingIntent(R.id.container, openAppIntent(context, action))
    }

    /**
     * The active route ([active], destination null: the route's own name) or a suggested route to
     * [destination]: arrival time and travel minutes. [withAddress] (the medium sizes) also shows the
     * address line with the number of reports on the route; the small sizes hide it.
     */
    @JvmStatic
    fun bindActiveRoute(
        views: RemoteViews,
        context: Context,
        route: TalririxRoute,
        destination: Destination?,
        reportsOnRoute: List<BaseReport>,
        withAddress: Boolean,
        active: Boolean,
        refreshIntent: Intent,
    ) {
        val title = if (destination != null) destinationTitle(context, destination) else route.routeName
        views.setTextViewText(R.id.widgetTitleTxt, title)
        val seconds = if (active) route.remainingSeconds else route.travelDurationInSeconds
        views.setTextViewText(
            R.id.widgetDurationTxt,
            "${route.formatEtaTime()} (${TimeUnit.SECONDS.toMinutes(seconds)} min)",
        )
        if (withAddress) {
            val address = if (destination != null) addressOf(context, destination) else route.formatDistance(false)
            views.setTextViewText(
                R.id.widgetAddressTxt,
                if (reportsOnRoute.isEmpty()) address else "$address · ${reportsOnRoute.size}",
            )
        } else {
            views.setViewVisibility(R.id.widgetAddressTxt, View.GONE)
        }
        views.setOnClickPendingIntent(R.id.widgetTitleTxt, openAppIntent(context, null))
        // The active route is followed in the app; a suggestion is recalculated on a tap.
        views.setOnClickPendingIntent(
            R.id.container,
            if (active) openAppIntent(context, null) else refreshPendingIntent(context, refreshIntent),
        )
    }

    private fun destinationTitle(context: Context, destination: Destination): String = when {
        destination.isHomeDestination -> context.getString(R.string.Home)
        destination.isWorkDestination -> context.getString(R.string.Work)
        else -> destination.locationName
    }

    private fun addressOf(context: Context, destination: Destination): String =
        destination.locationName.ifBlank { context.getString(R.string.widget_address_unknown) }

    private fun openAppIntent(context: Context, action: String?): PendingIntent {
        val intent = Intent(context, LauncherActivity::class.java)
        if (action != null) intent.action = action
        return PendingIntent.getActivity(
            context, action?.hashCode() ?: 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    private fun refreshPendingIntent(context: Context, intent: Intent): PendingIntent {
        intent.putExtra("forceRouteUpdate", true)
        return PendingIntent.getBroadcast(
            context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }
}
