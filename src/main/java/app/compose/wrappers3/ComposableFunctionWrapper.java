/*
 * Repeats a DimensionSubcomposeLayout call. The constructor keeps the modifier, enabled switch,
 * two composable lambdas and changed flags. invoke sends them back with the Composer passed in and
 * the flags after setting their lowest bit through updateChangedFlags. This call takes no default
 * mask.
 */
package app.compose.wrappers3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposableFunctionWrapper implements Function2 {
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposableLambda firstContent;
    public final ComposableLambda secondContent;
    public final int changed;

    public ComposableFunctionWrapper(
            Modifier modifier,
            boolean enabled,
            ComposableLambda firstContent,
            ComposableLambda secondContent,
            int $changed
    ) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.firstContent = firstContent;
        this.secondContent = secondContent;
        this.changed = $changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer $composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // The incoming Integer is only null-checked and then ignored; the recomputed flags come
        // from the stored field.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Modifier modifier = this.modifier;
        boolean enabled = this.enabled;
        ComposableLambda firstContent = this.firstContent;
        ComposableLambda secondContent = this.secondContent;
        // Both fields have the type ComposableLambda, but they are handed over as a Function2 and
        // a Function3 respectively, matching the two content shapes the layout expects.
        DimensionSubcomposeLayoutKt.DimensionSubcomposeLayout(modifier, enabled, (Function2) firstContent, (Function3) secondContent, $composer, $changed);
        return Unit.INSTANCE;
    }
}
