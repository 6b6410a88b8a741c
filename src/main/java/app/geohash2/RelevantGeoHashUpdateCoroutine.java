/*
 * Coroutine body that RelevantGeoHashManager.updateRelevantGeoHashes launches on the default
 * dispatcher after storing the new geohash as current. It takes the neighbours of that geohash
 * along the manager's last bearing and writes the resulting list into the shared MutableStateFlow,
 * which the manager also exposes as relevantGeoHashes and sharedEventFlow.
 */
package app.geohash2;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;

import nl.talririx.fmcore.data.model.geohash.GeoHash;

import kotlinx.coroutines.flow.MutableStateFlow;

import geohash.GeoHashUtilsKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.service.geohash.RelevantGeoHashManager$start$1$1", f = "RelevantGeoHashManager.kt", l = {}, m = "invokeSuspend")
public final class RelevantGeoHashUpdateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RelevantGeoHashManager manager;
    public final GeoHash geoHash;

    public RelevantGeoHashUpdateCoroutine(RelevantGeoHashManager relevantGeoHashManager, GeoHash geoHash, Continuation<? super RelevantGeoHashUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.manager = relevantGeoHashManager;
        this.geoHash = geoHash;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RelevantGeoHashUpdateCoroutine(this.manager, this.geoHash, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((RelevantGeoHashUpdateCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // The bearing is read when the body runs, not when it was launched, so a bearing updated
        // in between is the one used.
        float bearing = this.manager.lastBearing;
        ArrayList neighboursAlongHeading = GeoHashUtilsKt.neighboursAlongHeading(this.geoHash, bearing);
        MutableStateFlow stateFlow = RelevantGeoHashManager.mutableRelevantGeoHashes;
        stateFlow.getClass();
        // A StateFlow skips any value equal to its current one. A list holding the same geohashes
        // in the same order therefore does not notify collectors again.
        stateFlow.setValue(neighboursAlongHeading);
        return Unit.INSTANCE;
    }
}
