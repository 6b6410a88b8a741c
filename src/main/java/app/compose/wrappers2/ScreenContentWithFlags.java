/*
 * Restart lambda for a Compose scope that calls ThemeKt.AppTheme again with the captured state
 * flow and content, using the Composer given to invoke.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContentWithFlags implements Function2 {
    public final StateFlow $state;
    public final int $flags;
    /**
     * Second mask handed to AppTheme unchanged; only $flags gets the forced bit and goes through
     * updateChangedFlags.
     */
    public final int $$changed;
    public final ComposableLambda $content;

    public ScreenContentWithFlags(StateFlow stateFlowSource,
                                   ComposableLambda composableLambda,
                                   int flags, int changed) {
            this.$state = stateFlowSource;
            this.$content = composableLambda;
            this.$flags = flags;
            this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).getClass();
        {
        // The lowest bit set here forces AppTheme to run instead of skipping on this restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        ThemeKt.AppTheme(this.$state, (Function2) this.$content, composer, updateChangedFlags, this.$$changed);
        return Unit.INSTANCE;
    }
}
}
