package app.shared.core.display.utils;

import android.content.Context;
import android.location.Location;

import app.shared.core.data.routes.model.Route;
import app.shared.ui.widgets.RouteCalculatedCallback;
import nl.talririx.fmcore.models.data.destinations.Destination;
import nl.talririx.fmcore.models.data.requests.CalculateRouteRequest;
import nl.talririx.fmcore.models.enums.CalculateRouteResponse;
import nl.talririx.fmcore.models.enums.RouteRequestSource;
import routecalculator.DefaultRouteCalculator;

/** The route planner widget's route helpers. */
public final class DisplayUtils {
    private DisplayUtils() {
    }

    public static final class BaseReportDataBus {
        private BaseReportDataBus() {
        }

        /**
         * Calculates the routes from location to the destination through the app's route
         * calculator; without a location or a destination with coordinates the callback hears
         * ERROR_NO_LOCATION at once.
         */
        public static void calculateRoute(Destination destination, Location location, RouteCalculatedCallback callback) {
            Location target = destination != null ? destination.getLocation() : null;
            if (location == null || target == null) {
                callback.onRoutesCalculated(CalculateRouteResponse.ERROR_NO_LOCATION, null, null);
                return;
            }
            CalculateRouteRequest request = new CalculateRouteRequest(location.getLatitude(), location.getLongitude(),
                    target.getLatitude(), target.getLongitude(), RouteRequestSource.HOME_SCREEN_WIDGET,
                    null, destination.getLocationName(), null, null, false, null);
            DefaultRouteCalculator.getInstance(callback.getContext()).calculateRoutes(request, callback);
        }

        /** The arrival time of the route, "H:mm". */
        public static String getEtaText(Route route, Context context) {
            return route.route.formatEtaTime();
        }
    }
}
