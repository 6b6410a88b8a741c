/*
 * Deferred refresh step for the route widgets. When invoked, it builds one RemoteViews per widget
 * id from the current fields of the BaseRouteWidget it holds and pushes each one through
 * AppWidgetManager. onUpdate creates it before the route work starts; it holds references to the
 * widget, context, manager and id array, so it sees any field changes made before it runs.
 */
package nl.talririx.services.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class WidgetUpdater extends Lambda implements Function0 {
    public final int[] ids;
    public final BaseRouteWidget routeWidget;
    public final Context appContext;
    public final AppWidgetManager appWidgetManager;

    @Override
    public final Object invoke() {
        int[] appWidgetIds = this.ids;
        // A null id array skips every update, but invoke still returns Unit.
        if (appWidgetIds != null) {

            BaseRouteWidget routeWidget = this.routeWidget;
            Context context = this.appContext;
            AppWidgetManager appWidgetManager = this.appWidgetManager;

            for (int appWidgetId : appWidgetIds) {
                RemoteViews rv = null;

                // States are tried in priority order: active route, suggestion (needs both a
                // suggested route and a selected destination), basic, no address, then default.
                // For example, with no active route, a suggested route but no selected
                // destination, and both start and end set, the default view is chosen.
                if (routeWidget.activeRoute != null) {
                    BaseRouteWidget.WidgetLogger.log("Route active state set");
                    rv = routeWidget.createActiveRouteView(context, routeWidget.activeRoute, routeWidget.reportsOnRoute);
                } else if (routeWidget.suggestedRoute != null && routeWidget.selectedDestination != null) {
                    BaseRouteWidget.WidgetLogger.log("Route suggestion state set");
                    rv = routeWidget.createSuggestionView(context, routeWidget.suggestedRoute, routeWidget.selectedDestination, routeWidget.reportsOnRoute);
                } else if (routeWidget.selectedDestination != null) {
                    BaseRouteWidget.WidgetLogger.log("Basic state set");
                    rv = routeWidget.createBasicView(context, routeWidget.selectedDestination);
                } else if (routeWidget.startDestination == null || routeWidget.endDestination == null) {
                    BaseRouteWidget.WidgetLogger.log("No Address state set");
                    rv = routeWidget.createNoAddressView(context, routeWidget.startDestination, routeWidget.endDestination);
                } else {
                    BaseRouteWidget.WidgetLogger.log("Default state set");
                    rv = routeWidget.createDefaultView(context);
                }

                BaseRouteWidget.WidgetLogger.log("Got RemoteViews, now updating!");

                // A failure for one id is logged and the loop goes on with the remaining ids.
                try {
                    appWidgetManager.updateAppWidget(appWidgetId, rv);
                } catch (Exception e) {
                    logging2.AppLogger.warn("[Widget] Exception updating widget: " + e);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public WidgetUpdater(int[] ids, BaseRouteWidget routeWidget, Context appContext, AppWidgetManager appWidgetManager) {
        super(0);
        this.ids = ids;
        this.routeWidget = routeWidget;
        this.appContext = appContext;
        this.appWidgetManager = appWidgetManager;
    }
}
