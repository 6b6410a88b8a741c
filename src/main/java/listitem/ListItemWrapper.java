/*
 * Restart block Compose runs to recompose a HeaderItem. It calls HeaderItem again with the
 * modifier, title, leading and trailing content captured at first composition.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListItemWrapper implements Function2 {
    public final Modifier modifier;
    public final String title;
    public final ComposableLambda leading;
    public final ComposableLambda trailing;
    public final int changedFlags;
    public final int mask;

    public ListItemWrapper(Modifier modifier, String title, ComposableLambda leading,
                            ComposableLambda trailing, int changedFlags, int mask) {
        this.modifier = modifier;
        this.title = title;
        this.leading = leading;
        this.trailing = trailing;
        this.changedFlags = changedFlags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        ((Integer) flags).getClass();
        // OR-ing in 1 sets bit 0 of the stored changed flags. For example, 6 becomes 7, and
        // updateChangedFlags then adjusts the result for the restart.
        int flagged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        ComposableLambda trailingLambda = trailing;
        int m = mask;
        // The mask passes through unchanged so the recomposed HeaderItem sees the same defaults as
        // the first call.
        HeaderItemKt.HeaderItem(modifier, title, (Function2) leading, (Function2) trailingLambda, c, flagged, m);
        return Unit.INSTANCE;
    }
}
