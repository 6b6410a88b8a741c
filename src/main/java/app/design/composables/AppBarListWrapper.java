/*
 * Replays a ConfettiKt.Confetti call with the stored modifier and list whenever Compose restarts
 * that scope, using the composer passed to invoke.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarListWrapper implements Function2 {

    public final Modifier $modifier;
    public final List $confettis;
    public final int $$changed;
    public final int $$default;

    public AppBarListWrapper(Modifier modifier, List confettis, int changed, int defaults) {
        this.$modifier = modifier;
        this.$confettis = confettis;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The same List reference is passed again, so any change made to that list since the first
        // call is seen on replay. The default mask is passed unchanged.
        ConfettiKt.Confetti(this.$modifier, this.$confettis, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
