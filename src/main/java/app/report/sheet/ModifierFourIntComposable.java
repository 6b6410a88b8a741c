/*
 * Restart lambda that re-runs roadWorksExtraDetails with a captured modifier and three ints. On
 * each call the stored changed value gets bit 1 ORed in and passes through updateChangedFlags; a
 * stored 4, for example, becomes 5 before that call.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierFourIntComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int first;
    public final int second;
    public final int changed;
    public final int third;

    public ModifierFourIntComposable(Modifier.Companion modifier, int first, int second, int changed, int third) {
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.third = third;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // third is passed after the composer and the adjusted changed value, not beside first and
        // second.
        ExtraReportDetailsViewsKt.roadWorksExtraDetails(modifier, first, second, composer, updatedChanged, third);
        return Unit.INSTANCE;
    }
}
