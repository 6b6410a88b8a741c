package app.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import la.c0_2;

import za.a_2;
import za.p_2;

/**
 * Restart body for WrongWayDriverCustomWarningSheetContent. It calls it again with the modifier
 * and onClose captured at the first call.
 */
public final class RecomposeWarningSheet implements p_2 {
    public final Modifier.Companion $modifier;
    public final a_2 $onClose;
    public final int $$changedFlags;

    public RecomposeWarningSheet(int changedFlags, Modifier.Companion modifier, a_2 onClose) {
        this.$modifier = modifier;
        this.$onClose = onClose;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // OR-ing 1 sets the force bit so the restarted call recomposes. For example, captured
        // flags 4 become 5 before updateChangedFlags.
        WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), composer, this.$modifier, this.$onClose);
        return c0_2.a;
    }
}
