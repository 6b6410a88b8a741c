/*
 * Captures a modifier, one EventAhead and flags. On invoke it calls DaltaRioReportAheadItemLabel
 * with them, the composer, and the flags with bit 0 set and passed through updateChangedFlags.
 */
package app.daltario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.service.lookahead.model.EventAhead;

// Recomposes the report-ahead item label with the captured arguments.
public final class EventAheadComposable implements Function2 {
    public final EventAhead eventAhead;
    public final Modifier modifier;
    public final int flags;

    public EventAheadComposable(Modifier modifier, EventAhead eventAhead, int flags) {
        this.modifier = modifier;
        this.eventAhead = eventAhead;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // OR-ing 1 sets the force bit of the changed mask, so a stored value of 0 becomes 1 before
        // updateChangedFlags.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DaltaRioKt.DaltaRioReportAheadItemLabel(this.modifier, this.eventAhead, composer2, $changed);
        return Unit.INSTANCE;
    }
}
