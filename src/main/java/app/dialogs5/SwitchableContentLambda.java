/*
 * Replays one of two composables depending on kind: 0 calls PinConfirmSelectionDialog, and any
 * other value calls ParkingCompleteIcon. target is cast to the type the chosen branch needs, so a
 * kind that does not match its target fails with ClassCastException on invoke.
 */
package app.dialogs5;

import androidx.compose.animation.SharedTransitionScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import parking.ui.ParkingCompleteIconKt;

public final class SwitchableContentLambda implements Function2 {

    public final int kind;
    public final Modifier modifier;
    public final Object target;
    public final int changedFlags;

    /**
     * The argument order is flags, then kind. For example, (m, vm, 6, 0) sets changedFlags to 6
     * and kind to 0, and replays with 6 | 1 = 7 before updateChangedFlags.
     */
    public SwitchableContentLambda(Modifier modifier, Object obj, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.target = obj;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        switch (i) {
            case 0:
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Branch 0 also needs modifier to be a Modifier.Companion, or this cast throws.
                PinConfirmSelectionDialogKt.PinConfirmSelectionDialog((Modifier.Companion) this.modifier, (UserPinConfirmSelectionViewModel) this.target, composer, iUpdateChangedFlags);
                break;
            default:
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                Modifier modifier = this.modifier;
                ParkingCompleteIconKt.ParkingCompleteIcon((SharedTransitionScope) this.target, modifier, composer, iUpdateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}
