/*
 * Restart lambda that calls OnboardingProPurchaseScreenKt.ProBackgroundBox again with the captured
 * modifier and the Composer passed to invoke.
 */
package app.ui.components2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public ModifierComposable(Modifier.Companion modifier,
                                              int changed) {
            this.$modifier = modifier;
            this.$$changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        // The lowest bit forces the call; updateChangedFlags then adapts the stored mask for a
        // restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        OnboardingProPurchaseScreenKt.ProBackgroundBox(this.$modifier, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
