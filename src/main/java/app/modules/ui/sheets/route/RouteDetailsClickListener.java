package app.modules.ui.sheets.route;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.route2.TalririxRoute;
import routesearch.SearchDestinationStore;

import kotlin.Unit;

import nl.talririx.controllers.activities.route.RouteActivity;
import nl.talririx.controllers.bottomsheets.route.RouteBottomSheet;

/**
 * The route sheet's details link: opens the route screen on the active route's destination (its
 * "destination" extra shows the routes to it) and closes the sheet. Without a stored destination
 * the route screen opens on its search.
 */
public final class RouteDetailsClickListener implements View.OnClickListener {
    public final RouteBottomSheet sheet;

    public RouteDetailsClickListener(RouteBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onClick(View v) {
        TalririxRoute route = sheet.routeManager.getCurrentRoute();
        if (route == null) {
            return;
        }
        final Context context = v.getContext();
        new SearchDestinationStore(context).loadDestination(route.destinationId, destination -> {
            Intent intent = new Intent(context, RouteActivity.class);
            if (destination != null) {
                intent.putExtra("destination", destination);
            }
            context.startActivity(intent);
            return Unit.INSTANCE;
        });
        sheet.dismissAllowingStateLoss();
    }
}
