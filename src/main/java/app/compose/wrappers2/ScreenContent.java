/*
 * Restart lambda for a Compose scope: each invoke calls ThemeKt.DefaultTheme again with the state
 * flow and content captured at construction, using the Composer it is handed.
 */
package app.compose.wrappers2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.flow.StateFlow;

public final class ScreenContent implements Function2 {
    public final StateFlow $state;
    public final int $flags;
    public final ComposableLambda $content;

    public ScreenContent(StateFlow stateFlowSource,
                          ComposableLambda composableLambda,
                          int flags) {
            this.$state = stateFlowSource;
            this.$content = composableLambda;
            this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object num) {
        Composer composer = (Composer) obj;
        ((Integer) num).getClass();
        {
        // ORing in 1 sets the lowest bit, which Compose treats as a forced call, so DefaultTheme
        // cannot skip on this restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        ThemeKt.DefaultTheme(this.$state, (Function2) this.$content, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
}
