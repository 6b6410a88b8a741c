/*
 * Restart lambda that re-runs OnboardingProPurchaseScreenKt.Footer inside a column scope, passing
 * the captured scope, modifier and two Function0 values along with the Composer given to invoke.
 * The changed mask is forced and updated on each restart.
 */
package app.ui.components2;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ColumnComposable implements Function2 {
    public final ColumnScopeInstance $scope;
    public final Modifier.Companion $modifier;
    /**
     * Changed mask from the original call; the lowest bit is set on top of it before reuse, so
     * Footer runs instead of skipping.
     */
    public final int $$changed;
    public final Function0 $header;
    public final Function0 $content;

    public ColumnComposable(ColumnScopeInstance columnScopeInstance,
                                          Modifier.Companion modifier,
                                          Function0 header,
                                          Function0 content,
                                          int changed) {
            this.$scope = columnScopeInstance;
            this.$modifier = modifier;
            this.$header = header;
            this.$content = content;
            this.$$changed = changed;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object i) {
        Composer composer = (Composer) obj;
        ((Integer) i).getClass();
        {
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // Header and content go in constructor order. Both are Function0, so swapping them would
        // still compile.
        OnboardingProPurchaseScreenKt.Footer(this.$scope, this.$modifier, this.$header, this.$content, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
}
