/*
 * Re-invokes the ReportButton composable with the arguments captured at construction each time it
 * is called with a Composer. The untyped invoke unboxes its arguments and delegates to the typed
 * one.
 */
package app.gps.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

public final class WarningComposableLambda implements Function2 {
    public final int $$changed;
    public final boolean $autoConfirm;
    public final int $flags;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final String $reportingText;
    public final Modifier $this_ReportButton;

    public WarningComposableLambda(Modifier modifier, String reportingText, Function0 onConfirm, Function0 onDismiss, boolean autoConfirm, int changed, int flags) {
        this.$this_ReportButton = modifier;
        this.$reportingText = reportingText;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$autoConfirm = autoConfirm;
        this.$$changed = changed;
        this.$flags = flags;
    }

    public final void invoke(Composer composer, int changed) {
        // Bit 0 is forced on in the captured flags before updateChangedFlags adjusts them. The
        // changed value passed in is ignored, so every call reuses the flags captured at
        // construction, and $flags goes through untouched.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        ReportButtonKt.ReportButton(this.$this_ReportButton, this.$reportingText, this.$onConfirm, this.$onDismiss, this.$autoConfirm, composer, updateChangedFlags, this.$flags);
    }

    /**
     * This untyped entry point casts to Composer and Integer and returns Unit. A null or
     * non-Integer second argument throws.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Integer) changed).intValue());
        return Unit.INSTANCE;
    }
}
