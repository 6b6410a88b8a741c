/*
 * Medium widget on night layouts, matching RouteWidgetMedium in everything else. Each factory
 * inflates a medium night layout and fills it through WidgetViewBinder, and getWidgetType supplies
 * the value BaseRouteWidget records in the enabled-widget list. Active-route and suggestion views
 * reuse the same night layout and differ only in the destination and the second flag passed to
 * bindActiveRoute.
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

public final class RouteWidgetMediumDark extends BaseRouteWidget {
    /**
     * Keeps this night variant apart from the day medium widget in the stored enabled list, so
     * disabling one leaves the other's entry.
     */
    public final WidgetType widgetType = WidgetType.ROUTE_WIDGET_MEDIUM_DARK;

    @Override
    public final RemoteViews createBasicView(Context context, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_basic_state_medium_night);
        // The Intent given to the binder targets RouteWidgetMediumDark, not the day class.
        WidgetViewBinder.bindBasic(rv, context, to, new Intent(context, RouteWidgetMediumDark.class));
        return rv;
    }

    @Override
    public final RemoteViews createDefaultView(Context context) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_default_state_medium_night);
        WidgetViewBinder.bindDefault(rv, context);
        return rv;
    }

    @Override
    public final RemoteViews createNoAddressView(Context context, Destination from, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_no_adress_medium_night);
        WidgetViewBinder.bindNoAddress(rv, context, from, to);
        return rv;
    }

    @Override
    public final RemoteViews createActiveRouteView(Context context, TalririxRoute activeRoute, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_medium_night);
        // Active route: destination null, first flag true as for both medium sizes, second flag
        // true to mark the active case.
        WidgetViewBinder.bindActiveRoute(rv, context, activeRoute, null, reportsOnRoute, true, true, new Intent(context, RouteWidgetMediumDark.class));
        return rv;
    }

    @Override
    public final RemoteViews createSuggestionView(Context context, TalririxRoute suggestedRoute, Destination destination, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv =  new RemoteViews(context.getPackageName(), R.layout.widget_route_active_medium_night);
        // Suggestion: the selected destination is passed and the second flag is false; the layout
        // is the one the active view uses.
        WidgetViewBinder.bindActiveRoute(rv, context, suggestedRoute, destination, reportsOnRoute, true, false, new Intent(context, RouteWidgetMediumDark.class));
        return rv;
    }

    @Override
    public final WidgetType getWidgetType() {
        // Returned to BaseRouteWidget for adding to or removing from the enabled list.
        return widgetType;
    }
}
