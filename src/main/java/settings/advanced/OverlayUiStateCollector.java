/*
 * Combining function for the overlay screen. It takes the overlayEnabled, canDrawPermission and
 * alwaysLocationPermission values and the previous state, and returns a new state with the three
 * flags in that same order. It runs to completion without suspending.
 */
package settings.advanced;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;

@DebugMetadata(c = "nl.talririx.fmx.composables.settings.advanced.OverlaySettingsViewModel$uiState$1", f = "OverlaySettingsViewModel.kt", l = {}, m = "invokeSuspend")
public final class OverlayUiStateCollector extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
    public boolean overlayEnabled;
    public boolean canDrawPermission;
    public boolean alwaysLocationPermission;
    public OverlaySettingsViewModel.OverlayUIState uiState;

    // An arity of 5 means four values plus the continuation.
    public OverlayUiStateCollector(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5) {
        boolean booleanValue = ((Boolean) p1).booleanValue();
        boolean booleanValue2 = ((Boolean) p2).booleanValue();
        boolean booleanValue3 = ((Boolean) p3).booleanValue();
        OverlaySettingsViewModel.OverlayUIState overlayUIState = (OverlaySettingsViewModel.OverlayUIState) p4;
        // Each call works on a new instance, so concurrent calls keep their own copies of the
        // values.
        OverlayUiStateCollector completion = new OverlayUiStateCollector(5, (Continuation) p5);
        completion.overlayEnabled = booleanValue;
        completion.canDrawPermission = booleanValue2;
        completion.alwaysLocationPermission = booleanValue3;
        completion.uiState = overlayUIState;
        return completion.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here before any state is built.
        ResultKt.throwOnFailure(obj);
        boolean z = this.overlayEnabled;
        boolean z2 = this.canDrawPermission;
        boolean z3 = this.alwaysLocationPermission;
        // The previous state only has to be non-null: getClass throws on null, and its fields are
        // ignored.
        this.uiState.getClass();
        return new OverlaySettingsViewModel.OverlayUIState(z, z2, z3);
    }
}
