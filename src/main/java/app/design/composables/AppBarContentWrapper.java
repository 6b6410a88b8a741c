/*
 * Replays an OrientationKt.Landscape call with its stored content lambda when Compose restarts
 * that scope, using the composer passed to invoke.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarContentWrapper implements Function2 {
    public final ComposableLambda $content;
    public final int $$changed;

    public AppBarContentWrapper(ComposableLambda content, int changed) {
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // The content goes back as a Function2, and the original flags are passed on with bit 0
        // set through updateChangedFlags.
        OrientationKt.Landscape((Function2) this.$content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
