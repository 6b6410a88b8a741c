/*
 * Restart lambda that re-runs speedCamExtraDetails with a captured modifier, index, enabled flag
 * and text. The int Compose passes is ignored, and the stored changed value, ORed with 1, goes
 * through updateChangedFlags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StringFlagComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int index;
    public final boolean enabled;
    public final String text;
    public final int changed;
    public final int flags;

    public StringFlagComposable(Modifier.Companion modifier, int index, boolean enabled, String text, int changed, int flags) {
        this.modifier = modifier;
        this.index = index;
        this.enabled = enabled;
        this.text = text;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // flags follows the adjusted changed value and is passed exactly as captured; only changed
        // is recomputed.
        ExtraReportDetailsViewsKt.speedCamExtraDetails(modifier, index, enabled, text, composer, updatedChanged, flags);
        return Unit.INSTANCE;
    }
}
