/*
 * Captures a style, label and color with the modifier so Compose can repeat the same detail call
 * when it invokes this lambda. On every call the stored changed value is ORed with 1 and passed
 * through updateChangedFlags, and the incoming int is ignored.
 */
package app.report.sheet;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for galbeZoExtraDetails. The color is held as a primitive long and passed
 * unchanged.
 */
public final class ModifierLongComposable implements Function2 {

    public final Modifier.Companion modifier;
    public final int style;
    public final String label;
    public final long color;
    public final int changed;

    public ModifierLongComposable(Modifier.Companion modifier, int style, String label, long color, int changed) {
        this.modifier = modifier;
        this.style = style;
        this.label = label;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer composer = (Composer)a;
        ((Number)b).intValue();
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
        // Here the adjusted changed value is the last argument, with no separate default mask
        // after it.
        ExtraReportDetailsViewsKt.galbeZoExtraDetails(modifier, style, label, color, composer, updatedChanged);
        return Unit.INSTANCE;
    }
}
