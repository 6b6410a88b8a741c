/*
 * Medium widget on day layouts. Each factory inflates a medium day layout and hands it to
 * WidgetViewBinder, and the WidgetType returned here is what BaseRouteWidget adds to or removes
 * from the stored enabled list. The active-route and suggestion states share one layout and differ
 * only in the arguments they pass to bindActiveRoute.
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

public final class RouteWidgetMedium extends BaseRouteWidget {
    /**
     * Must differ from the other subclasses' types, because onEnabled and onDisabled tell widget
     * kinds apart in the stored list by this value alone.
     */
    public final WidgetType widgetType = WidgetType.ROUTE_WIDGET_MEDIUM;

    @Override
    public final RemoteViews createBasicView(Context context, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_basic_state_medium_day);
        // Each binder call that takes an Intent gets one aimed at this class, not at the base
        // class or another widget size.
        WidgetViewBinder.bindBasic(rv, context, to, new Intent(context, RouteWidgetMedium.class));
        return rv;
    }

    @Override
    public final RemoteViews createDefaultView(Context context) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_default_state_medium_day);
        WidgetViewBinder.bindDefault(rv, context);
        return rv;
    }

    @Override
    public final RemoteViews createNoAddressView(Context context, Destination from, Destination to) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_no_adress_medium_day);
        WidgetViewBinder.bindNoAddress(rv, context, from, to);
        return rv;
    }

    @Override
    public final RemoteViews createActiveRouteView(Context context, TalririxRoute activeRoute, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_medium_day);
        // Active route: no destination, and the two flags are true, true; the suggestion view
        // passes true, false, and the small widgets pass false as the first flag.
        WidgetViewBinder.bindActiveRoute(rv, context, activeRoute, null, reportsOnRoute, true, true, new Intent(context, RouteWidgetMedium.class));
        return rv;
    }

    @Override
    public final RemoteViews createSuggestionView(Context context, TalririxRoute suggestedRoute, Destination destination, List<? extends BaseReport> reportsOnRoute) {
        RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.widget_route_active_medium_day);
        // Unlike the active view, this passes the selected destination along with the suggested
        // route.
        WidgetViewBinder.bindActiveRoute(rv, context, suggestedRoute, destination, reportsOnRoute, true, false, new Intent(context, RouteWidgetMedium.class));
        return rv;
    }

    @Override
    public final WidgetType getWidgetType() {
        // Read by the base class's onEnabled and onDisabled when they update the enabled list.
        return widgetType;
    }
}
