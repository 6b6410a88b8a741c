/*
 * Replays a ProgressLoaderKt.ProgressLoader call when Compose restarts that scope. It stores the
 * modifier, size, disabled flag, stroke width, radius and colour, and passes them back in the same
 * order with the composer given to invoke.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarTextWrapper implements Function2 {
    public final Modifier.Companion $modifier;
    public final float $size;
    public final boolean $disabled;
    public final float $strokeWidth;
    public final float $radius;
    public final long $color;
    public final int $$changed;

    public AppBarTextWrapper(Modifier.Companion modifier, float size, boolean disabled, float strokeWidth, float radius, long color, int changed) {
        this.$modifier = modifier;
        this.$size = size;
        this.$disabled = disabled;
        this.$strokeWidth = strokeWidth;
        this.$radius = radius;
        this.$color = color;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // This callee takes no default mask, so every stored value is used as given. Only the
        // change flags are altered, gaining bit 0 through updateChangedFlags.
        ProgressLoaderKt.ProgressLoader(this.$modifier, this.$size, this.$disabled, this.$strokeWidth, this.$radius, this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
