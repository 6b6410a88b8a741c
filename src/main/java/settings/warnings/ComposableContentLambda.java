/*
 * Restart lambda that re-invokes SettingsHeaderItem with the modifier, content and changed flags
 * captured at the first call, so Compose can recompose that item on its own.
 */
package settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final ComposableLambda content;
    /**
     * Holds the changed flags captured from the first call; the int the composer passes in is not
     * used.
     */
    public final int getValue;
    public final Modifier initialize;

    public ComposableContentLambda(Modifier modifier, ComposableLambda composableLambda, int i) {
        this.getValue = i;
        this.initialize = modifier;
        this.content = composableLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // OR-ing in 1 sets the force bit, so the item recomposes rather than skipping;
        // updateChangedFlags then adjusts the flags for reuse.
        int IntsToLong = RecomposeScopeImplKt.updateChangedFlags(this.getValue | 1);
        SettingsHeaderItemKt.SettingsHeaderItem(this.initialize, this.content, composer, IntsToLong);
        return Unit.INSTANCE;
    }
}
