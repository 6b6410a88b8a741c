/*
 * Holds the arguments of one proSwitchItem call so the call can be replayed with a new Composer.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToggleRowComposable implements Function2 {
    public final Modifier modifier;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final String text;
    public final boolean enabled;
    public final int changedFlags2;
    public final boolean checked;
    public final boolean selected;
    /**
     * This is an ordinary argument of proSwitchItem, passed between selected and expanded. It is
     * not changed bits.
     */
    public final int flags;
    public final boolean expanded;
    public final int changedFlags;
    public final int flags2;

    public ToggleRowComposable(Modifier modifier, Function1 onValueChange, Function0 onDismiss, String text, boolean enabled, boolean checked, boolean selected, int flags, boolean expanded, int changedFlags, int changedFlags2, int flags2) {
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.text = text;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.flags = flags;
        this.expanded = expanded;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags2 = flags2;
    }

    /**
     * The Integer argument is only type-checked. changedFlags gets its lowest bit set and goes
     * through updateChangedFlags, changedFlags2 goes through updateChangedFlags without that bit,
     * and flags2 is passed raw. All three follow the Composer, in that order.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        SwitchItemComposables.proSwitchItem(this.modifier, this.onValueChange, this.onDismiss, this.text, this.enabled, this.checked, this.selected, this.flags, this.expanded, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.flags2);
        return Unit.INSTANCE;
    }
}
