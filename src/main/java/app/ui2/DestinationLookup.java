/*
 * Finds the stored Destination for a route's end, as a coroutine body that never suspends. It
 * first asks the destination DAO for an entry at the exact latitude and longitude of the route's
 * end location and returns that entry if one is found. Otherwise, or when the route has no end
 * location, it looks the destination up by the route's destinationId. invoke builds a fresh
 * instance through create for each call and runs it at once.
 */
package app.ui2;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.data.databases.DestinationDatabase;
import nl.talririx.fmcore.models.data.destinations.Destination;

import app.route2.TalririxRoute;

@DebugMetadata(
        f = "TalririxRoute+Extensions.kt",
        l = {},
        m = "invokeSuspend",
        c = "nl.talririx.extensions.TalririxRoute_ExtensionsKt$toDestination$destination$1"
)
public final class DestinationLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TalririxRoute route;
    public final Context context;
    public DestinationLookup(TalririxRoute route, Context context, Continuation continuation) {
        super(2, continuation);
        this.route = route;
        this.context = context;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure delivered in result is rethrown before any lookup.
        ResultKt.throwOnFailure(result);
        TalririxRoute route = this.route;
        LatLng location = route.route.getEndLocation();
        Destination destination = null;

        // prefer a destination stored at the route's end point, else look it up by id
        if (location != null) {
            double latitude = location.latitude;
            double longitude = location.longitude;
            // The match is on the exact coordinates, so an end point that differs in any digit
            // falls through to the id lookup.
            destination = DestinationDatabase.Companion.getDatabase(this.context).destinationDao().findByLocation(latitude, longitude);
            if (destination != null) {
                return destination;
            }
        }

        return DestinationDatabase.Companion.getDatabase(this.context).destinationDao().findById(route.destinationId);

    }

    @Override
    public final Continuation create(Object value, Continuation completion) {

        // Each start gets a new instance that holds the same route and context but its own
        // completion.
        return  (Continuation)(new DestinationLookup(this.route, this.context, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DestinationLookup)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
    }
}
