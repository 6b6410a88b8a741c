/*
 * Restart lambda that re-runs hotspotExtraDetails with the captured modifier, size and padding.
 * Each invocation ignores the int it receives and derives the changed flags from the stored value
 * ORed with 1 through updateChangedFlags.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierThreeIntComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int size;
    public final int changed;
    public final int padding;

    public ModifierThreeIntComposable(Modifier.Companion modifier, int size, int changed, int padding) {
        this.modifier = modifier;
        this.size = size;
        this.changed = changed;
        this.padding = padding;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // The order is size, adjusted changed, padding, composer, then modifier, so the changed
        // value sits between the two ints rather than after the composer.
        ExtraReportDetailsViewsKt.hotspotExtraDetails(size, updatedChanged, padding, composer, modifier);
        return Unit.INSTANCE;
    }
}
