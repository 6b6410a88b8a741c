/*
 * Replays a DefaultTopAppBar call when Compose restarts that scope. DefaultTopAppBar builds it
 * after resolving defaults, so the modifier, colors, textColor, insets and lambdas it holds are
 * concrete values rather than the caller's placeholders. The original change flags and default
 * mask are kept alongside them.
 */
package app.design.composables;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AppBarTopWrapper implements Function2 {

    public final Modifier MODIFIER;
    public final String $title;
    public final TopAppBarColors $colors;
    public final long $textColor;
    public final WindowInsets $windowInsets;
    public final ComposableLambda $navigationIcon;
    public final ComposableLambda $actions;
    public final int $$changed;
    public final int $$default;

    public AppBarTopWrapper(Modifier modifier, String title, TopAppBarColors colors, long textColor, WindowInsets windowInsets, ComposableLambda navigationIcon, ComposableLambda actions, int changed, int defaults) {
        this.MODIFIER = modifier;
        this.$title = title;
        this.$colors = colors;
        this.$textColor = textColor;
        this.$windowInsets = windowInsets;
        this.$navigationIcon = navigationIcon;
        this.$actions = actions;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Number) changedObject).intValue();
        // Bit 0 is set on the replayed flags. With that bit set and valid defaults,
        // DefaultTopAppBar skips its defaults block, so the resolved values stored here are the
        // ones used.
        DefaultTopAppBarKt.DefaultTopAppBar(this.MODIFIER, this.$title, this.$colors, this.$textColor, this.$windowInsets, this.$navigationIcon, this.$actions, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
