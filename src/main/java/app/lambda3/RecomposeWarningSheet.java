/*
 * Restart callback that redraws the wrong-way-driver warning sheet with the saved companion
 * modifier and close callback.
 */
package app.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeWarningSheet implements Function2 {
    public final Modifier.Companion $modifier;
    public final Function0 $onClose;
    public final int $$changedFlags;

    public RecomposeWarningSheet(int changedFlags, Modifier.Companion modifier, Function0 onClose) {
        this.$modifier = modifier;
        this.$onClose = onClose;
        this.$$changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Bit 0 is set on the saved flags before they are normalised, so the sheet runs again
        // rather than being skipped. The close callback is passed through as it was saved.
        WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetContent(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), composer, this.$modifier, this.$onClose);
        return Unit.INSTANCE;
    }
}
