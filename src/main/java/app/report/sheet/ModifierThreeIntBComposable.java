/*
 * Restart lambda that re-runs maxSpeedDetails with the captured modifier and two ints. The
 * incoming int is ignored. The changed value it passes is the stored one ORed with 1 (0 becomes
 * 1), then run through updateChangedFlags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierThreeIntBComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int first;
    public final int changed;
    public final int third;

    public ModifierThreeIntBComposable(Modifier.Companion modifier, int first, int changed, int third) {
        this.modifier = modifier;
        this.first = first;
        this.changed = changed;
        this.third = third;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The modifier goes last here, after the composer, following the parameter order of
        // maxSpeedDetails.
        ExtraReportDetailsViewsKt.maxSpeedDetails(first, updatedChanged, third, composer, modifier);
        return Unit.INSTANCE;
    }
}
