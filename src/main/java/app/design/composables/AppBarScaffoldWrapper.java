/*
 * Replays a DefaultScaffoldKt.DefaultScaffold call when Compose restarts that scope. The
 * constructor stores the modifier, three show flags, four composable lambdas and both flag words.
 * invoke hands them back in the same order, with the composer Compose supplies.
 */
package app.design.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarScaffoldWrapper implements Function2 {

    public final Modifier MODIFIER;
    public final boolean $showTopAppBar;
    public final boolean $showBottomAppBar;
    public final boolean $showFloatingActionButton;
    public final ComposableLambda $topAppBar;
    public final ComposableLambda $bottomAppBar;
    public final ComposableLambda $floatingActionButton;
    public final ComposableLambda $body;
    public final int $$changed;
    public final int $$default;

    /**
     * Only references are stored and nothing is copied, so the lambdas used on replay are the very
     * instances the first call received.
     */
    public AppBarScaffoldWrapper(Modifier modifier, boolean showTopAppBar, boolean showBottomAppBar, boolean showFloatingActionButton, ComposableLambda topAppBar, ComposableLambda bottomAppBar, ComposableLambda floatingActionButton, ComposableLambda body, int changed, int defaults) {
        this.MODIFIER = modifier;
        this.$showTopAppBar = showTopAppBar;
        this.$showBottomAppBar = showBottomAppBar;
        this.$showFloatingActionButton = showFloatingActionButton;
        this.$topAppBar = topAppBar;
        this.$bottomAppBar = bottomAppBar;
        this.$floatingActionButton = floatingActionButton;
        this.$body = body;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Arguments keep the constructor order. The default mask is passed unchanged, so the
        // callee treats the same parameters as defaulted, and bit 0 is added to the stored change
        // flags.
        DefaultScaffoldKt.DefaultScaffold(this.MODIFIER, this.$showTopAppBar, this.$showBottomAppBar, this.$showFloatingActionButton, this.$topAppBar, this.$bottomAppBar, this.$floatingActionButton, this.$body, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
