/*
 * Function2 that stores the arguments of one switchItem call, so the call can be run again later
 * with a new Composer and the same values. The Integer second argument is only checked for type.
 * The changed bits passed on come from the stored flags.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ButtonComposable implements Function2 {
    public final ComposableLambda content;
    public final boolean enabled;
    public final ComposableLambda footer;
    public final int flags;
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final boolean checked;
    public final boolean selected;
    public final boolean disabled;

    public ButtonComposable(Modifier modifier, Function1 onValueChange, boolean enabled, ComposableLambda content, ComposableLambda footer, boolean checked, boolean selected, boolean disabled, int flags) {
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.content = content;
        this.footer = footer;
        this.checked = checked;
        this.selected = selected;
        this.disabled = disabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both arguments are cast first, so a wrong type or a null second argument throws before
        // switchItem runs. The Integer's value is never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The stored flags get their lowest bit set and are passed through updateChangedFlags
        // before switchItem receives them.
        SwitchItemComposables.switchItem(this.modifier, this.onValueChange, this.enabled, this.content, this.footer, this.checked, this.selected, this.disabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
