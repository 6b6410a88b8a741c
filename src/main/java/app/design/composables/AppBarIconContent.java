/*
 * Replays a RoundedCheckIcon.RoundedCheck call with the modifier, elevation and two colours it
 * stored, whenever Compose restarts that scope.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarIconContent implements Function2 {
    public final Modifier.Companion $modifier;
    public final float $elevation;
    public final long $tintColor;
    public final long $textColor;
    public final int $$changed;

    public AppBarIconContent(Modifier.Companion modifier, float elevation, long tintColor, long textColor, int changed) {
        this.$modifier = modifier;
        this.$elevation = elevation;
        this.$tintColor = tintColor;
        this.$textColor = textColor;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // No default mask exists for this callee, so all four stored values are passed exactly as
        // first given, with the original flags plus bit 0.
        RoundedCheckIcon.RoundedCheck(this.$modifier, this.$elevation, this.$tintColor, this.$textColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
