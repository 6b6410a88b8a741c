/*
 * Holds the arguments of one switchItemWithColors call so the call can be replayed with a new
 * Composer.
 */
package listitem;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ExpandableComposable implements Function2 {
    public final int changedFlags2;
    public final boolean checked;
    public final long colorValue;
    public final ComposableLambda content;
    public final boolean enabled;
    public final boolean expanded;
    public final int flags;
    public final String label;
    public final Modifier modifier;
    public final boolean selected;
    public final long textColor;
    public final Function1 onValueChange;
    public final Function0 onDismiss;
    public final String text;
    public final boolean visible;
    public final int changedFlags;
    public final int flags2;

    /**
     * The field named flags is an ordinary argument of the callee, placed between expanded and
     * checked, not a changed-bits value. The changed bits are changedFlags, changedFlags2 and
     * flags2.
     */
    public ExpandableComposable(Modifier modifier, Function1 onValueChange, Function0 onDismiss, String text, long colorValue, String label, boolean enabled, boolean selected, ComposableLambda content, boolean visible, boolean expanded, int flags, boolean checked, long textColor, int changedFlags, int changedFlags2, int flags2) {
        this.modifier = modifier;
        this.onValueChange = onValueChange;
        this.onDismiss = onDismiss;
        this.text = text;
        this.colorValue = colorValue;
        this.label = label;
        this.enabled = enabled;
        this.selected = selected;
        this.content = content;
        this.visible = visible;
        this.expanded = expanded;
        this.flags = flags;
        this.checked = checked;
        this.textColor = textColor;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer second argument is only type-checked. Its value is not used.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // changedFlags gets its lowest bit set and goes through updateChangedFlags, changedFlags2
        // goes through updateChangedFlags as it is, and flags2 is passed raw. Swapping any two of
        // these would hand the callee the wrong bits.
        SwitchItemComposables.switchItemWithColors(this.modifier, this.onValueChange, this.onDismiss, this.text, this.colorValue, this.label, this.enabled, this.selected, this.content, this.visible, this.expanded, this.flags, this.checked, this.textColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2), this.flags2);
        return Unit.INSTANCE;
    }
}
