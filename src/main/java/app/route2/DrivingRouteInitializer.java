/*
 * Coroutine body that precomputes lookup data for a DrivingRoute. It splits the GPS path into
 * segments and gathers two geohash sets from them. It then resolves countries from geoHashes5 and
 * from sampled path points. Finally it writes the geohash sets, the countries and the segments
 * onto the route. No route field changes until every lookup has run.
 */
package app.route2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import app.country.CountryDetectorService;

import repository.CountryRepository;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import location.LocationUtil;

import logging2.AppLogger;


import nl.talririx.fmcore.data.model.geohash.GeoHash;
import nl.talririx.fmcore.data.routes.BaseRoute;

import org.json.JSONException;
import kotlin.collections.CollectionsKt;

@DebugMetadata(
        c = "nl.talririx.fmcore.data.routes.fm.TalririxRoute$1",
        f = "TalririxRoute.kt",
        l = {},
        m = "invokeSuspend"
)
public final class DrivingRouteInitializer extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DrivingRoute route;

    public DrivingRouteInitializer(DrivingRoute route, Continuation<? super DrivingRouteInitializer> completion) {
        super(2, (Continuation) completion);
        this.route = route;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DrivingRouteInitializer(route, (Continuation<? super DrivingRouteInitializer>) completion);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DrivingRouteInitializer) (Object) create((CoroutineScope) scope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        DrivingRoute drivingRoute = route;
        Context context = drivingRoute.context;
        HashSet<GeoHash> geoHashes5 = new HashSet<>();
        HashSet<GeoHash> geoHashes7 = new HashSet<>();
        ArrayList<RoutePart> routeParts = new ArrayList<>();
        HashSet countries = new HashSet<>();
        BaseRoute baseRoute = drivingRoute.route;

        List<LatLng> gpsPath = baseRoute.getGpsPath();
        int size = gpsPath.size();
        int index = 0;
        // Each point is paired with the next one. The last point has no successor, so getOrNull
        // returns null and the loop ends. An empty or single-point path yields no parts.
        while (index < size) {
            LatLng start = gpsPath.get(index);
            index++;
            Object next = CollectionsKt.getOrNull(gpsPath, index);
            if (next == null) {
                break;
            }
            LatLng end = (LatLng) next;
            // Consecutive identical points are skipped, so no zero-length RoutePart is made. For
            // example, the path A, A, B gives one part, from A to B.
            if (start.latitude != end.latitude || start.longitude != end.longitude) {
                RoutePart part = new RoutePart(start, end);
                // The sets collapse geohashes that neighbouring segments share.
                geoHashes5.addAll(part.geoHashes5);
                geoHashes7.addAll(part.geoHashes7);
                routeParts.add(part);
            }
        }

        try {
            // Lets the compiler accept the JSONException handler below
            if (false) {
                throw (JSONException) null;
            }

            CountryRepository instance = CountryRepository.Companion.getInstance(context);

            // Countries found per geohash go into a temporary set first. If a JSONException ends
            // the loop part-way, it is logged and none of these countries are added. The
            // sampled-point lookup below still runs.
            AbstractCollection collection = new HashSet();
            Iterator iterator = geoHashes5.iterator();
            while (iterator.hasNext()) {
                collection.addAll(instance.getCountriesFor((GeoHash) iterator.next()));
            }

            countries.addAll(collection);
        } catch (JSONException e) {
            AppLogger.logError("Exception getting countries from geohashes");
        }

        // Short paths are checked point by point, longer ones at every quarter plus the last point
        ArrayList countryCheckingGeoLocations = new ArrayList();
        List waypoints = countryCheckingGeoLocations;
        if (baseRoute.getGpsPath().size() <= 5) {
            waypoints = baseRoute.getGpsPath();
        } else {
            // This branch needs more than five points, so the step, size / 4 in integer division,
            // is at least 1 and the loop always advances. For 10 points the step is 2, which
            // samples indices 0, 2, 4, 6 and 8.
            for (int pointIndex = 0; pointIndex < baseRoute.getGpsPath().size(); pointIndex += baseRoute.getGpsPath().size() / 4) {
                countryCheckingGeoLocations.add(baseRoute.getGpsPath().get(pointIndex));
            }

            // The last point is always appended, even if the stride already took it. With 9 points
            // the step is 2, the stride takes index 8, and index 8 is added again. The repeat only
            // repeats a lookup, since countries is a set.
            countryCheckingGeoLocations.add(baseRoute.getGpsPath().get(baseRoute.getGpsPath().size() - 1));
        }

        Iterator waypointIterator = ((Iterable<?>) waypoints).iterator();

        while (waypointIterator.hasNext()) {
            LatLng point = (LatLng) waypointIterator.next();
            // Each sampled point is resolved through the country detector and merged into the same
            // set as the countries found from geohashes.
            countries.add(CountryDetectorService.instanceHolder.getInstance(context).findCountryAt(LocationUtil.toLocation(point)));
        }

        // The route's fields are assigned only here, replacing any sets the route held before.
        drivingRoute.geoHashes = geoHashes5;
        drivingRoute.geoHashes7 = geoHashes7;
        drivingRoute.countries = countries;
        drivingRoute.routeParts = routeParts;
        return Unit.INSTANCE;
    }
}
