/*
 * Recompose callback that calls ProStatusKt.NotPro again with a captured modifier, content and
 * changed flags, ignoring its own second argument apart from a type check.
 */
package app.compose.util;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifiedContentLambda implements Function2 {
    public final ComposableLambda $content;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    public ModifiedContentLambda(Modifier.Companion $modifier, ComposableLambda $content, int $changed) {
        this.$modifier = $modifier;
        this.$content = $content;
        this.$$changed = $changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        ProStatusKt.NotPro(
                this.$modifier,
                (Function2) this.$content,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
        return Unit.INSTANCE;
    }
}
