/*
 * Captures a modifier and a float fraction. On invoke it calls UserPin with them, the composer,
 * and the stored flags with bit 0 set and passed through updateChangedFlags.
 */
package app.daltario;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Recomposes the user pin with the captured arguments.
public final class FractionComposable implements Function2 {
    /**
     * Passed to UserPin unchanged, with no range check here.
     */
    public final float fraction;
    public final Modifier modifier;
    public final int flags;

    public FractionComposable(Modifier modifier, float fraction, int flags) {
        this.modifier = modifier;
        this.fraction = fraction;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 marks the call as forced, as in the other replay classes of this package.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        DaltaRioKt.UserPin(this.modifier, this.fraction, composer2, $changed);
        return Unit.INSTANCE;
    }
}
