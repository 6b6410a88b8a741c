/*
 * Captures a modifier, an EventAhead, an enabled flag and a changed mask. On invoke it replays
 * DaltaRioReportItem with them in that order, followed by the composer and the updated mask.
 */
package app.daltario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.talririx.fmcore.service.lookahead.model.EventAhead;

// Recomposes a report item with the captured arguments.
public final class EventAheadFlagComposable implements Function2 {
    public final Modifier modifier;
    public final EventAhead eventAhead;
    /**
     * Forwarded unchanged as the third argument of DaltaRioReportItem.
     */
    public final boolean enabled;
    /**
     * The mask stored at construction. invoke derives the call's mask from this value alone; for
     * example, 4 becomes 5 before updateChangedFlags.
     */
    public final int flags;

    public EventAheadFlagComposable(Modifier modifier, EventAhead eventAhead, boolean enabled, int flags) {
        this.modifier = modifier;
        this.eventAhead = eventAhead;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 forces DaltaRioReportItem to recompose. The changed argument passed to invoke is
        // not used.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DaltaRioKt.DaltaRioReportItem(this.modifier, this.eventAhead, this.enabled, composer2, $changed);
        return Unit.INSTANCE;
    }
}
