/*
 * Suspend lambda that delivers a trip-advice response to the callback stored under the response's
 * own request ID in the shared CitsManager.tripAdviceCallbacks map, then removes that entry so the
 * request is answered once. invoke creates a copy holding the same response for the given
 * continuation and runs it straight away. Nothing in the body suspends.
 */
package app.cits2;

import landeto.cits.sdk.core.model.response.parking.tripadvice.ParkingsTripAdviceResponse;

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

@DebugMetadata(c = "nl.talririx.fmcore.managers.cits.CitsManager$onParkingBaseEvent$2", f = "CitsManager.kt", l = {}, m = "invokeSuspend")
public final class OnParkingTripAdviceLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ParkingsTripAdviceResponse tripAdviceResponse;

    public OnParkingTripAdviceLambda(ParkingsTripAdviceResponse parkingsTripAdviceResponse, Continuation continuation) {
        this.tripAdviceResponse = parkingsTripAdviceResponse;
        super(2, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnParkingTripAdviceLambda(this.tripAdviceResponse, continuation);
    }

    @Override // Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((OnParkingTripAdviceLambda) (Object) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here, so no callback runs for it.
        ResultKt.throwOnFailure(obj);
        HashMap tripAdviceCallbacks = CitsManager.tripAdviceCallbacks;
        ParkingsTripAdviceResponse parkingsTripAdviceResponse = this.tripAdviceResponse;
        Function1 function1 = (Function1) tripAdviceCallbacks.get(parkingsTripAdviceResponse.requestID);
        if (function1 != null) {
            // The callback receives the whole response rather than a list taken from it.
            function1.invoke(parkingsTripAdviceResponse);
        }
        // Removal happens whether or not a callback existed; an exception from the callback skips
        // it and leaves the entry in place.
        tripAdviceCallbacks.remove(parkingsTripAdviceResponse.requestID);
        return Unit.INSTANCE;
    }
}
