/*
 * Restart block Compose runs to recompose a ComposableHeaderItem. It replays the toggle and click
 * callbacks, label, the enabled, loading and highlighted flags, and the content captured at first
 * composition.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

public final class SwitchContentWrapper implements Function2 {
    /**
     * Typed as Modifier.Companion, so only the default empty modifier can be stored here.
     */
    public final Modifier.Companion modifier;
    public final Function1 onToggle;
    public final Function0 onClick;
    public final String label;
    public final boolean enabled;
    public final boolean loading;
    public final boolean highlighted;
    public final ComposableLambda content;
    public final int changedFlags;

    public SwitchContentWrapper(Modifier.Companion modifier, Function1 onToggle, Function0 onClick, String label,
                                 boolean enabled, boolean loading, boolean highlighted,
                                 ComposableLambda content, int changedFlags) {
        this.modifier = modifier;
        this.onToggle = onToggle;
        this.onClick = onClick;
        this.label = label;
        this.enabled = enabled;
        this.loading = loading;
        this.highlighted = highlighted;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer c = (Composer) composer;
        ((Integer) flags).getClass();
        // Setting bit 0 of the stored flags before updateChangedFlags marks this call as a
        // restart. For example, stored flags 4 become 5.
        int flagged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // Unlike the HeaderItem restart, no default mask is passed, so all arguments come from the
        // captured fields.
        ComposableHeaderItemKt.ComposableHeaderItem(
                modifier, onToggle, onClick, label, enabled, loading, highlighted, content, c, flagged);
        return Unit.INSTANCE;
    }
}
