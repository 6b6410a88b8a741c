package app.geohash2;

import android.location.Location;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

import kotlinx.coroutines.flow.MutableStateFlow;

import geohash.GeoHashUtilsKt;

import location.LocationUtil;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.service.geohash.RelevantGeoHashManager$start$2$1", f = "RelevantGeoHashManager.kt", l = {}, m = "invokeSuspend")
public final class LocationBearingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Each instance handles one location fix against the manager's stored bearing.
    public final Location location;
    public final RelevantGeoHashManager manager;

    public LocationBearingCoroutine(Location location, RelevantGeoHashManager relevantGeoHashManager, Continuation<? super LocationBearingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.location = location;
        this.manager = relevantGeoHashManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // A fresh instance is made for each launch, carrying the same fix and manager.
        return (Continuation<Unit>) (Continuation) new LocationBearingCoroutine(this.location, this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // This finishes within one call, because invokeSuspend never suspends.
        return ((LocationBearingCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Location location = this.location;
        // lastBearing changes only when the difference exceeds 30 degrees. With a stored 0, a fix
        // at 20 leaves it at 0, so the next fix at 40 is compared with 0, not 20.
        if (LocationUtil.angleDifference(new Float(location.getBearing()), new Float(this.manager.lastBearing)) > 30.0f) {
            float bearing = location.getBearing();
            RelevantGeoHashManager relevantGeoHashManager = this.manager;
            // The bearing is stored before the null check, so it is kept even when no geohash is
            // known yet.
            relevantGeoHashManager.lastBearing = bearing;
            float newBearing = relevantGeoHashManager.lastBearing;
            GeoHash geoHash = relevantGeoHashManager.currentGeoHash;
            // Until a current geohash is set, a turn only updates the bearing and publishes
            // nothing.
            if (geoHash != null) {
                ArrayList<GeoHash> neighboursAlongHeading = GeoHashUtilsKt.neighboursAlongHeading(geoHash, newBearing);
                MutableStateFlow stateFlow = RelevantGeoHashManager.mutableRelevantGeoHashes;
                stateFlow.getClass();
                // This replaces the shared list with neighbours along the new heading.
                stateFlow.setValue(neighboursAlongHeading);
            }
        }
        return Unit.INSTANCE;
    }
}
