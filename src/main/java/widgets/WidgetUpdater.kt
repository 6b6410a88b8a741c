package widgets

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.singleton.SingletonHolder
import nl.talririx.services.widgets.RoutePlannerWidget
import nl.talririx.services.widgets.RouteWidgetMedium
import nl.talririx.services.widgets.RouteWidgetMediumDark
import nl.talririx.services.widgets.RouteWidgetSmall
import nl.talririx.services.widgets.RouteWidgetSmallDark

/**
 * Redraws the app's home-screen widgets after a setting they depend on changed (the vehicle's
 * size, for the routes they show): each widget provider that has widgets placed gets an update
 * broadcast for them.
 */
class WidgetUpdater private constructor(private val context: Context) {

    fun refresh() {
        val manager = AppWidgetManager.getInstance(context)
        for (provider in PROVIDERS) {
            val ids = manager.getAppWidgetIds(ComponentName(context, provider))
            if (ids.isNotEmpty()) {
                context.sendBroadcast(
                    Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                        .setClass(context, provider)
                        .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
                )
            }
        }
    }

    companion object {
        private val PROVIDERS = listOf(
            RoutePlannerWidget::class.java,
            RouteWidgetSmall::class.java,
            RouteWidgetSmallDark::class.java,
            RouteWidgetMedium::class.java,
            RouteWidgetMediumDark::class.java,
        )

        @JvmField val holder = SingletonHolder(::WidgetUpdater)
    }
}
