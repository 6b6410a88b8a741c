/*
 * Small widget on day layouts. Each factory inflates a small day layout and fills it through
 * WidgetViewBinder, and getWidgetType supplies the value BaseRouteWidget stores when this widget
 * is enabled or disabled. Active-route and suggestion views use one combined small layout and
 * differ only in the destination and the last flag passed to bindActiveRoute.
 */
package nl.talririx.services.widgets;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import java.util.List;

import widgetsupport.WidgetViewBinder;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.models.enums.deeplink.WidgetType;

import app.route2.TalririxRoute;

public final class RouteWidgetSmall extends BaseRouteWidget {
    /**
     * Identifies the small day widget in the enabled list; the base class adds or removes exactly
     * this value.
     */
    public final WidgetType widgetType = WidgetType.ROUTE_WIDGET_SMALL;

    @Override
    public final RemoteViews createBasicView(Context context, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_basic_state_small_day);
        // The Intent passed to the binder targets RouteWidgetSmall, so it differs from the Intent
        // each other size passes.
        WidgetViewBinder.bindBasic(rv, context, to, new Intent(context, RouteWidgetSmall.class));
        return rv;
    }

    @Override
    public final RemoteViews createDefaultView(Context context) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_default_state_small_day);
        WidgetViewBinder.bindDefault(rv, context);
        return rv;
    }

    @Override
    public final RemoteViews createNoAddressView(Context context, Destination from, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_no_adress_small_day);
        WidgetViewBinder.bindNoAddress(rv, context, from, to);
        return rv;
    }

    @Override
    public final RemoteViews createActiveRouteView(Context context, TalririxRoute activeRoute, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_suggestion_small_day);
        // Active route: destination null, and the first flag is false, where both medium widgets
        // pass true; the second flag is true for the active case.
        WidgetViewBinder.bindActiveRoute(rv, context, activeRoute, null, reportsOnRoute, false, true, new Intent(context, RouteWidgetSmall.class));
        return rv;
    }

    @Override
    public final RemoteViews createSuggestionView(Context context, TalririxRoute suggestedRoute, Destination destination, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_suggestion_small_day);
        // Suggestion: same layout and first flag as the active view, but with the selected
        // destination and false as the last flag.
        WidgetViewBinder.bindActiveRoute(rv, context, suggestedRoute, destination, reportsOnRoute, false, false, new Intent(context, RouteWidgetSmall.class));
        return rv;
    }

    @Override
    public final WidgetType getWidgetType() {
        // Used by onEnabled and onDisabled in the base class.
        return widgetType;
    }
}
