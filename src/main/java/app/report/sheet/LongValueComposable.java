/*
 * Restart lambda that re-runs trafficJamExtraDetails with the captured modifier and two long
 * values. Each call derives the flags from the stored changed value, with bit 1 ORed in, through
 * updateChangedFlags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LongValueComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final long valueA;
    public final long valueB;
    public final int changed;
    public final int flags;

    public LongValueComposable(Modifier.Companion modifier, long valueA, long valueB, int changed, int flags) {
        this.modifier = modifier;
        this.valueA = valueA;
        this.valueB = valueB;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Argument order matters: flags comes after the adjusted changed value and is passed as
        // stored, never recomputed.
        ExtraReportDetailsViewsKt.trafficJamExtraDetails(modifier, valueA, valueB, composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
