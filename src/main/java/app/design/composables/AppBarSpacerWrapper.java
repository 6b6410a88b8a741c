/*
 * Replays a ShadowsKt.BottomShadow call with the stored padding and elevation values when Compose
 * restarts that scope.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarSpacerWrapper implements Function2 {

    public final float $padding;
    public final float $elevationDp;
    public final int $$changed;

    public AppBarSpacerWrapper(float padding, float elevationDp, int changed) {
        this.$padding = padding;
        this.$elevationDp = elevationDp;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // A literal 0 is passed as the default mask instead of a stored one, so no parameter
        // counts as defaulted on replay.
        ShadowsKt.BottomShadow(this.$padding, this.$elevationDp, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
