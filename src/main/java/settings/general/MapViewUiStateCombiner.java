/*
 * Transform given to a five-flow combine. Each time a source emits, invoke unboxes the four
 * Boolean values and the latest state, stores them on a fresh instance and runs that instance's
 * invokeSuspend at once. invokeSuspend builds a new MapViewUIState from the four flags alone.
 * Nothing in it suspends, so the state is returned directly to combine.
 */
package settings.general;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function6;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.example.app.composables.settings.general.MapViewViewModel$uiState$1", f = "MapViewViewModel.kt", l = {}, m = "invokeSuspend")
public final class MapViewUiStateCombiner extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
    // Per-call inputs, written by invoke on the new instance before invokeSuspend reads them.
    public boolean isAlwaysNorthEnabledValue;
    public boolean isAutomaticZoomEnabledValue;
    public boolean isProValue;
    public boolean isRouteInformationEnabledValue;
    public MapViewViewModel.MapViewUIState mapViewState;

    public MapViewUiStateCombiner(Continuation<? super MapViewUiStateCombiner> continuation) {
        // Arity 6 covers the five combined values plus the continuation.
        super(6, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object isPro, Object isRouteInformationEnabled, Object isAlwaysNorthEnabled, Object isAutomaticZoomEnabled, Object state, Object continuation) {
        // Unboxing casts throw if a source flow emits null or a non-Boolean.
        boolean isProFlag = (Boolean) isPro;
        boolean isRouteInformationFlag = (Boolean) isRouteInformationEnabled;
        boolean isAlwaysNorthFlag = (Boolean) isAlwaysNorthEnabled;
        boolean isAutomaticZoomFlag = (Boolean) isAutomaticZoomEnabled;
        MapViewViewModel.MapViewUIState previousState = (MapViewViewModel.MapViewUIState) state;
        Continuation completion = (Continuation) continuation;
        MapViewUiStateCombiner combiner = new MapViewUiStateCombiner(completion);
        combiner.isProValue = isProFlag;
        combiner.isRouteInformationEnabledValue = isRouteInformationFlag;
        combiner.isAlwaysNorthEnabledValue = isAlwaysNorthFlag;
        combiner.isAutomaticZoomEnabledValue = isAutomaticZoomFlag;
        combiner.mapViewState = previousState;
        // Passing Unit as the result means throwOnFailure does not throw and the state is computed
        // synchronously.
        return combiner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean isPro = this.isProValue;
        boolean isRouteInformationEnabled = this.isRouteInformationEnabledValue;
        boolean isAlwaysNorthEnabled = this.isAlwaysNorthEnabledValue;
        boolean isAutomaticZoomEnabled = this.isAutomaticZoomEnabledValue;
        // The previous state must be present.
        this.mapViewState.getClass();
        // The previous state's values are not carried over; for example flags (true, false, true,
        // false) always give MapViewUIState(true, false, true, false).
        MapViewViewModel.MapViewUIState state = new MapViewViewModel.MapViewUIState(isPro, isRouteInformationEnabled, isAlwaysNorthEnabled, isAutomaticZoomEnabled);
        return state;
    }
}
