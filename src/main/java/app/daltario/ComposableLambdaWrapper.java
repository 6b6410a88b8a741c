/*
 * Stores a modifier, an untyped content object and flags. On invoke it calls one of three
 * composables chosen by kind: 0 calls DaltaRioRoad, 1 calls UnlockExtraDialog, and any other value
 * calls HistoryBottomSheet. Each branch casts content to the type its callee needs, so the kind
 * given at construction decides what content must be.
 */
package app.daltario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.dialogs5.UnlockExtraDialogKt;
import app.dialogs5.UnlockExtraDialogViewModel;

import parking.ui.ParkingHistorySheet;

// Recomposes one of several composables, chosen by kind, with the captured arguments.
public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    /**
     * Must be a ComposableLambda for kind 0, an UnlockExtraDialogViewModel for kind 1 and a
     * Function0 otherwise. A mismatch throws ClassCastException in invoke.
     */
    public final Object content;
    public final int flags;
    public final Modifier modifier;

    public ComposableLambdaWrapper(Modifier modifier, Object content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int $changed;
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        switch (this.kind) {
            case 0: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                DaltaRioKt.DaltaRioRoad(this.modifier, (ComposableLambda) this.content, composer2, $changed);
                return Unit.INSTANCE;
            }
            case 1: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                UnlockExtraDialogKt.UnlockExtraDialog((Modifier.Companion) this.modifier, (UnlockExtraDialogViewModel) this.content, composer2, $changed);
                return Unit.INSTANCE;
            }
            default: {
                $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // HistoryBottomSheet takes the changed mask first and the composer second, unlike
                // the other branches. As in kind 1, the modifier must be Modifier.Companion itself
                // or the cast fails.
                ParkingHistorySheet.HistoryBottomSheet($changed, composer2, (Modifier.Companion) this.modifier, (Function0) this.content);
                return Unit.INSTANCE;
            }
        }
    }
}
