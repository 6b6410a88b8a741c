/*
 * Combining function for the do-not-disturb screen. Given the two latest flags and the previous
 * state, it returns a new state object. It never suspends, so each call finishes in one step.
 */
package settings.advanced;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

@DebugMetadata(c = "nl.talririx.fmx.composables.settings.advanced.DoNotDisturbSettingsViewModel$uiState$1", f = "DoNotDisturbSettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class DoNotDisturbUiStateCollector extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public DoNotDisturbSettingsViewModel.DoNotDisturbUIState uiState;
    public boolean isEnabled;
    public boolean isPermissionGranted;

    // The arity passed to the base class counts the continuation, so 4 here stands for three
    // values plus the continuation.
    public DoNotDisturbUiStateCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        boolean booleanValue = ((Boolean) p1).booleanValue();
        boolean booleanValue2 = ((Boolean) p2).booleanValue();
        DoNotDisturbSettingsViewModel.DoNotDisturbUIState doNotDisturbUIState =
                (DoNotDisturbSettingsViewModel.DoNotDisturbUIState) p3;
        // A fresh instance holds the arguments of each call, so calls do not share fields.
        DoNotDisturbUiStateCollector completion =
                new DoNotDisturbUiStateCollector(4, (Continuation) p4);
        completion.isEnabled = booleanValue;
        completion.isPermissionGranted = booleanValue2;
        completion.uiState = doNotDisturbUIState;
        return completion.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the value passed in is a failure result.
        ResultKt.throwOnFailure(obj);
        boolean enabled = this.isEnabled;
        boolean permissionGranted = this.isPermissionGranted;
        // The previous state is only checked for null, and a null value throws a
        // NullPointerException; its values are not used.
        this.uiState.getClass();
        return new DoNotDisturbSettingsViewModel.DoNotDisturbUIState(
                permissionGranted, enabled);
    }
}
