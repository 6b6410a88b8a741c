/*
 * Receives current, remaining and maximum progress as three Floats and writes them into the shared
 * ProgressResult. For a traffic jam report it also splits the jam's delay minutes in the same
 * proportion. When a route is set and one of its parts matches the report, it computes
 * route-specific progress from the entry location, the current location and that part's end.
 * ProgressResult is changed in place, and Unit is returned.
 */
package app.util;

import android.location.Location;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import geohash.GeoHashUtilsKt;

import location.LocationUtil;

import app.route2.TalririxRoute;
import app.route2.RoutePart;

import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;

public final class RouteProgressUpdater implements Function3 {
    public final BaseTrajectReport report;
    public final BaseTrajectReport.ProgressResult progressResult;
    public final TalririxRoute route;
    public final List routePoints;
    public final Location currentLocation;

    public RouteProgressUpdater(BaseTrajectReport baseTrajectReport, BaseTrajectReport.ProgressResult progressResult, TalririxRoute navigationRoute, List routePoints, Location location) {
        this.report = baseTrajectReport;
        this.progressResult = progressResult;
        this.route = navigationRoute;
        this.routePoints = routePoints;
        this.currentLocation = location;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        float f = ((Float) obj).floatValue();
        float f2 = ((Float) obj2).floatValue();
        float f3 = ((Float) obj3).floatValue();
        BaseTrajectReport baseTrajectReport = this.report;
        boolean isTrafficJam = baseTrajectReport.isTrafficJam();
        BaseTrajectReport.ProgressResult progressResult = this.progressResult;
        if (isTrafficJam) {
            float minutesDelay = baseTrajectReport.trafficJam().getMinutesDelay();
            // Remaining minutes follow remaining progress: 300 remaining of a max of 1000 with a
            // 10-minute delay gives 3 remaining and 7 current minutes. A max of 0 makes the result
            // non-finite.
            float f4 = (f2 / f3) * minutesDelay;
            progressResult.setCurrentProgressMinutes(minutesDelay - f4);
            progressResult.setRemainingProgressMinutes(f4);
            progressResult.setMaxProgressMinutes(minutesDelay);
        }
        progressResult.setCurrentProgress(f);
        progressResult.setRemainingProgress(f2);
        progressResult.setMaxProgress(f3);
        TalririxRoute navigationRoute = this.route;
        if (navigationRoute != null) {
            RoutePart routePart = null;
            // There is no break, so when several parts match, the last matching one in routeParts
            // wins.
            for (RoutePart routePart2 : navigationRoute.routeParts) {
                // A part matches when its geohashes overlap the report's and its start lies within
                // 30.0 of routePoints, as judged by isNearPolyline.
                if (GeoHashUtilsKt.anyWithin(routePart2.geoHashes5, baseTrajectReport.getGeoHashes()) && LocationUtil.isNearPolyline(routePart2.start, this.routePoints, 30.0d)) {
                    routePart = routePart2;
                }
            }
            // If no part matches, hasRouteResult and the route fields keep their earlier values
            // rather than being reset.
            if (routePart != null) {
                progressResult.setHasRouteResult(true);
                Location locationUserFirstEntered = baseTrajectReport.getLocationUserFirstEntered();
                Location location = this.currentLocation;
                // Without a recorded entry point the current location is used, which makes the
                // travelled distance 0.
                if (locationUserFirstEntered == null) {
                    locationUserFirstEntered = location;
                }
                float distanceTo = locationUserFirstEntered.distanceTo(location);
                float distanceTo2 = LocationUtil.toLocation(routePart.end).distanceTo(location);
                // The distance to the part's end is capped at the overall remaining progress f2.
                if (distanceTo2 > f2) {
                    distanceTo2 = f2;
                }
                float f5 = distanceTo + distanceTo2;
                if (baseTrajectReport.isTrafficJam()) {
                    // Example: 200 travelled plus 300 left gives 500; with a max of 1000 and a
                    // 10-minute delay that is 5 minutes, and 300/500 of it gives 3 remaining and 2
                    // current. If both distances are 0, the split is NaN.
                    float minutesDelay2 = (f5 / f3) * baseTrajectReport.trafficJam().getMinutesDelay();
                    float f6 = (distanceTo2 / f5) * minutesDelay2;
                    progressResult.setCurrentProgressMinutesForRoute(minutesDelay2 - f6);
                    progressResult.setRemainingProgressMinutesForRoute(f6);
                    progressResult.setMaxProgressMinutesForRoute(minutesDelay2);
                }
                progressResult.setCurrentProgressForRoute(distanceTo);
                progressResult.setRemainingProgressForRoute(distanceTo2);
                progressResult.setMaxProgressForRoute(f5);
            }
        }
        return Unit.INSTANCE;
    }
}
