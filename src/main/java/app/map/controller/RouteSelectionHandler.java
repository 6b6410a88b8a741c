/*
 * Listener for a new primary route being selected. It ignores the route object it receives.
 * Instead it asks the owner to show its captured route list with its fixed index, so the index is
 * set when the handler is created.
 */
package app.map.controller;

import java.util.ArrayList;

import org.maplibre.navigation.android.navigation.v5.models.DirectionsRoute;
import org.maplibre.navigation.android.navigation.v5.route.OnRouteSelectionChangeListener;

public final class RouteSelectionHandler implements OnRouteSelectionChangeListener {
    public final MapController owner;
    public final ArrayList routes;
    public final int index;

    public RouteSelectionHandler(MapController owner, ArrayList routes, int index) {
        this.owner = owner;
        this.routes = routes;
        this.index = index;
    }

    @Override
    public final void onNewPrimaryRouteSelected(DirectionsRoute selectedRoute) {
        ArrayList routes = this.routes;
        owner.showRoutes(this.index, routes);
    }
}
