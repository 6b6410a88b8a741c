/*
 * Restart lambda that re-runs avgSpeedCheckExtraDetails with the captured modifier and
 * IndexedLabel whenever Compose invokes it. The incoming int is unboxed and ignored. Instead, the
 * stored changed value, with bit 1 ORed in, is passed through updateChangedFlags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final IndexedLabel info;
    public final int changed;

    public LabelComposable(Modifier.Companion modifier, IndexedLabel info, int changed) {
        this.modifier = modifier;
        this.info = info;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        ExtraReportDetailsViewsKt.avgSpeedCheckExtraDetails(modifier, info, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
