/*
 * Holds the arguments of one LeftCheckableItem call, including its two long color values and its
 * optional elevation, so the call can be replayed with a new Composer.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SwitchComposable implements Function2 {
    public final long containerColor;
    public final long contentColor;
    public final Integer elevation;
    public final boolean enabled;
    /**
     * Typed as Modifier.Companion, so it can only hold the empty companion modifier, not a
     * modifier chain.
     */
    public final Modifier.Companion modifier;
    public final Function1 onValueChange;
    public final String text;
    public final int changedFlags;

    public SwitchComposable(Modifier.Companion modifier, String text, boolean enabled, long containerColor, long contentColor, Integer elevation, Function1 onValueChange, int changedFlags) {
        this.modifier = modifier;
        this.text = text;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.onValueChange = onValueChange;
        this.changedFlags = changedFlags;
    }

    /**
     * The Composer is cast and the Integer argument is type-checked, with its value unused.
     * changedFlags then gets its lowest bit set and goes through updateChangedFlags before
     * LeftCheckableItem receives it.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        CheckableItemKt.LeftCheckableItem(this.modifier, this.text, this.enabled, this.containerColor, this.contentColor, this.elevation, this.onValueChange, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
