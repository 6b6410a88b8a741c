/*
 * Suspend lambda that passes a list of nearby parkings to the callback stored under the event's
 * request ID in the shared CitsManager.parkingCallbacks map, then removes that entry. invoke
 * builds a fresh copy through create, bound to the given continuation, and runs it at once with
 * Unit. The body never suspends, so one call finishes the work.
 */
package app.cits2;

import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.ResultKt;
import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "nl.talririx.fmcore.managers.cits.CitsManager$onParkingBaseEvent$1", f = "CitsManager.kt", l = {}, m = "invokeSuspend")
public final class OnParkingNearEventLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingsNearEvent parkingEvent;
    public final ArrayList parkingList;

    public OnParkingNearEventLambda(ParkingsNearEvent parkingsNearEvent, ArrayList arrayList, Continuation continuation) {
        this.parkingEvent = parkingsNearEvent;
        this.parkingList = arrayList;
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnParkingNearEventLambda(this.parkingEvent, this.parkingList, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((OnParkingNearEventLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any callback is looked up.
        ResultKt.throwOnFailure(obj);
        HashMap hashMap = CitsManager.parkingCallbacks;
        ParkingsNearEvent parkingsNearEvent = this.parkingEvent;
        Function1 function1 = (Function1) hashMap.get(parkingsNearEvent.requestID);
        if (function1 != null) {
            function1.invoke(this.parkingList);
        }
        // The entry is removed even when no callback was found, so a repeated event for the same
        // ID does nothing; if the callback throws, this line is skipped and the entry stays.
        hashMap.remove(parkingsNearEvent.requestID);
        return Unit.INSTANCE;
    }
}
