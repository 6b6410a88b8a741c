/*
 * Transform for a two-flow combine that turns the latest pro-access and route-information Boolean
 * values into a RouteInformationUIState. invoke copies both values onto a new mapper and runs its
 * invokeSuspend at once. That call never suspends and returns the state directly to combine.
 */
package settings.general;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.example.app.composables.settings.general.RouteInformationViewModel$uiState$1", f = "RouteInformationViewModel.kt", l = {}, m = "invokeSuspend")
public final class RouteInformationUiStateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public boolean isRouteInformationEnabledValue;
    public boolean isProValue;

    // Arity 3 covers the two combined values plus the continuation.
    public RouteInformationUiStateMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object isPro, Object isRouteInformationEnabled, Object continuation) {
        // Argument order matters: the first combined flow is read as pro access, the second as
        // route information; a null or non-Boolean emission throws on unboxing.
        boolean isProFlag = (Boolean) isPro;
        boolean isRouteInformationFlag = (Boolean) isRouteInformationEnabled;
        Continuation completion = (Continuation) continuation;
        RouteInformationUiStateMapper mapper = new RouteInformationUiStateMapper(3, completion);
        mapper.isProValue = isProFlag;
        mapper.isRouteInformationEnabledValue = isRouteInformationFlag;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        boolean isPro = this.isProValue;
        boolean isRouteInformationEnabled = this.isRouteInformationEnabledValue;
        // For example, inputs (false, true) give RouteInformationUIState(isPro=false,
        // isRouteInformationEnabled=true).
        RouteInformationViewModel.RouteInformationUIState state = new RouteInformationViewModel.RouteInformationUIState(isPro, isRouteInformationEnabled);
        return state;
    }
}
