/*
 * Captures every input of NorsavexHomeScreen in final fields and replays them on each invocation,
 * using the composer that Compose supplies. Before the call, the stored flags get their lowest bit
 * set and are run through updateChangedFlags. The screen is then composed with the same callbacks
 * and state sources as before.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import flow.internal.StateFlowSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for NorsavexHomeScreen. It keeps every argument, so the screen can be composed
 * again with the same inputs.
 */
public final class NorsavexContentComposable implements Function2 {
    public final Modifier.Companion modifier;
    public final Function1 onBack;
    /**
     * Typed as Object but always assigned from a StateFlowSource parameter. invoke casts it back
     * to that type.
     */
    public final Object state;
    public final Object dialogState;
    public final Function0 onAction;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final int flags;

    /**
     * The arguments follow the screen's parameter order, with the changed flags last.
     */
    public NorsavexContentComposable(Modifier.Companion companion, Function1 function1, StateFlowSource stateFlowSource, StateFlowSource stateFlowSource2, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.modifier = companion;
        this.onBack = function1;
        this.state = stateFlowSource;
        this.dialogState = stateFlowSource2;
        this.onAction = function0;
        this.onDismiss = function02;
        this.onConfirm = function03;
        this.onCancel = function04;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set before updateChangedFlags. Compose reads that bit as a forced
        // recomposition, so the screen does not skip.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        Object stateFlowSource = this.state;
        Object stateFlowSource2 = this.dialogState;
        Function0 function0 = this.onConfirm;
        Function0 function02 = this.onCancel;
        // onConfirm and onCancel go after onDismiss. This order must match the parameter order of
        // NorsavexHomeScreen.
        NorsavexHomeScreenKt.NorsavexHomeScreen(this.modifier, this.onBack, (StateFlowSource) stateFlowSource, (StateFlowSource) stateFlowSource2, this.onAction, this.onDismiss, function0, function02, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
