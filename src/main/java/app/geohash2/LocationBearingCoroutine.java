/*
 * Coroutine body that passes one captured Location and its RelevantGeoHashManager to
 * RelevantGeoHashBearing.onLocationChanged. invoke builds a fresh copy through create, bound to
 * the given completion continuation, and runs it at once. The body finishes without suspending and
 * returns Unit.
 */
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
    public final Location location;
    public final RelevantGeoHashManager manager;

    public LocationBearingCoroutine(Location location, RelevantGeoHashManager relevantGeoHashManager, Continuation<? super LocationBearingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.location = location;
        this.manager = relevantGeoHashManager;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // The value argument is ignored. The copy takes only the location and manager captured
        // here, so every run made from this object works on the same pair.
        return (Continuation<Unit>) (Continuation) new LocationBearingCoroutine(this.location, this.manager, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((LocationBearingCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result handed to resume is rethrown here before anything else, so
        // onLocationChanged is not called in that case.
        ResultKt.throwOnFailure(result);
        RelevantGeoHashBearing.onLocationChanged(this.manager, this.location);
        return Unit.INSTANCE;
    }
}
