/*
 * Restart callback for a composable call: it keeps the column scope, state flag, weight, click
 * handler, content lambda and the caller's change flags. When Compose re-runs the scope, the typed
 * invoke calls NavigationViewKt.extraNavigationInstruction again with those same values and the
 * new composer. The generic invoke only unboxes the composer and the flags and then hands off to
 * the typed one.
 */
package app.flow.combine;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ColumnWeightedContent implements Function2 {
    public final ComposableLambda $content;
    public final ColumnScopeInstance $extraContent;
    public final Function1 $onClick;
    public final float $onClick$1;
    public final boolean $state;
    public final int $$changed;

    public ColumnWeightedContent(ColumnScopeInstance columnScopeInstance, boolean state, float weight, Function1 onClick, ComposableLambda content, int changed) {
        this.$extraContent = columnScopeInstance;
        this.$state = state;
        // The weight argument is kept in $onClick$1 and goes out third, after the state flag, in
        // the same order the constructor took it.
        this.$onClick$1 = weight;
        this.$onClick = onClick;
        this.$content = content;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        invoke((Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer applyTextStyle, int changed) {
        // ORing in bit 0 makes the re-run count as forced, and updateChangedFlags adjusts the
        // other captured bits before they reach the composable.
        NavigationViewKt.extraNavigationInstruction(this.$extraContent, this.$state, this.$onClick$1, this.$onClick, this.$content, applyTextStyle, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
