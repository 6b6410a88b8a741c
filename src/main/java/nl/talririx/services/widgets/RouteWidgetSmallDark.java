/*
 * Small widget on night layouts, mirroring RouteWidgetSmall in everything else. Each factory
 * inflates a small night layout and hands it to WidgetViewBinder, and getWidgetType supplies the
 * value BaseRouteWidget keeps in the stored enabled list. Active-route and suggestion views share
 * the combined small night layout and differ only in the destination and the final flag given to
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

public final class RouteWidgetSmallDark extends BaseRouteWidget {
    /**
     * Keeps this variant apart from the small day widget, so enabling or disabling one changes
     * only its own entry in the stored list.
     */
    public final WidgetType widgetType = WidgetType.ROUTE_WIDGET_SMALL_DARK;

    @Override
    public final RemoteViews createBasicView(Context context, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_basic_state_small_night);
        // The binder receives an Intent aimed at RouteWidgetSmallDark rather than at any other
        // widget class.
        WidgetViewBinder.bindBasic(rv, context, to, new Intent(context, RouteWidgetSmallDark.class));
        return rv;
    }

    @Override
    public final RemoteViews createDefaultView(Context context) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_default_state_small_night);
        WidgetViewBinder.bindDefault(rv, context);
        return rv;
    }

    @Override
    public final RemoteViews createNoAddressView(Context context, Destination from, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_no_adress_small_night);
        WidgetViewBinder.bindNoAddress(rv, context, from, to);
        return rv;
    }

    @Override
    public final RemoteViews createActiveRouteView(Context context, TalririxRoute activeRoute, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_suggestion_small_night);
        // Active route: destination null, first flag false as for both small sizes, second flag
        // true.
        WidgetViewBinder.bindActiveRoute(rv, context, activeRoute, null, reportsOnRoute, false, true, new Intent(context, RouteWidgetSmallDark.class));
        return rv;
    }

    @Override
    public final RemoteViews createSuggestionView(Context context, TalririxRoute suggestedRoute, Destination destination, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_suggestion_small_night);
        // Suggestion: the selected destination is passed and the last flag is false; layout and
        // first flag match the active view.
        WidgetViewBinder.bindActiveRoute(rv, context, suggestedRoute, destination, reportsOnRoute, false, false, new Intent(context, RouteWidgetSmallDark.class));
        return rv;
    }

    @Override
    public final WidgetType getWidgetType() {
        // Read by the base class when it updates the enabled list.
        return widgetType;
    }
}
