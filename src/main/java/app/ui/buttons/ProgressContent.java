/*
 * Captures the arguments of one RoundedCheckBoxKt.RoundedCheckBox call and replays it with the
 * Composer passed to invoke. The captured values include a modifier, a float width, composable
 * content, two booleans and border colours.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.theme.AppColorScheme;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressContent implements Function2 {
    public final Modifier $wholeWeek;
    public final float $width;
    /**
     * $this_with holds the ComposableLambda content, which is cast to Function2 when replayed.
     */
    public final ComposableLambda $this_with;
    public final boolean $visible;
    public final boolean $contentColor;
    public final AppColorScheme.BorderColors $containerColor;
    /**
     * $isChecked is a Function1 handed on unchanged; this class never calls it.
     */
    public final Function1 $isChecked;
    public final int $$changed;
    public final int $$default;

    public ProgressContent(Modifier wholeWeek, float width, ComposableLambda content, boolean visible, boolean contentColor, AppColorScheme.BorderColors containerColor, Function1 isChecked, int changed, int defaults) {
        this.$wholeWeek = wholeWeek;
        this.$width = width;
        this.$this_with = content;
        this.$visible = visible;
        this.$contentColor = contentColor;
        this.$containerColor = containerColor;
        this.$isChecked = isChecked;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((Number) p2).intValue();
        // changed is ORed with 1 and then reworked by updateChangedFlags, and defaults goes
        // through unchanged. The int second argument is discarded after unboxing.
        RoundedCheckBoxKt.RoundedCheckBox(this.$wholeWeek, this.$width, (Function2) this.$this_with, this.$visible, this.$contentColor, this.$containerColor, this.$isChecked, (Composer) p1, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
