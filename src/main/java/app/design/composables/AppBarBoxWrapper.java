/*
 * Replays a StatusBarSpacerKt.StatusBarSpacer call when Compose restarts that scope. The
 * constructor stores the call's modifier, radius, width, height and both flag words, and invoke
 * calls the function again with them, using the composer that Compose supplies.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarBoxWrapper implements Function2 {
    public final Modifier.Companion $modifier;
    public final long $radius;
    public final float $width;
    public final float $height;
    public final int $$changed;
    public final int $$default;

    public AppBarBoxWrapper(Modifier.Companion modifier, long radius, float width, float height, int changed, int defaults) {
        this.$modifier = modifier;
        this.$radius = radius;
        this.$width = width;
        this.$height = height;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The stored flags get bit 0 set before updateChangedFlags, and the default mask is passed
        // on unchanged, so the same parameters count as defaulted as on the first call.
        StatusBarSpacerKt.StatusBarSpacer(this.$modifier, this.$radius, this.$width, this.$height, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
