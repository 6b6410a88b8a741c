/*
 * Reruns ButtonsKt.expandableSwitchToggleButton for a restarted scope. It passes the captured
 * modifier factory, label, leading and trailing content, click callback, the enabled, checked and
 * selected flags and the color value. It shares no state with other classes, and every rerun uses
 * the values fixed at construction.
 */
package app.ui.buttons;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class OptionLambda implements Function2 {
    public final Modifier.Companion modifierFactory;
    public final String label;
    public final ComposableLambda leadingContent;
    public final ComposableLambda trailingContent;
    public final Function1 onClick;
    public final boolean enabled;
    public final boolean checked;
    public final boolean selected;
    public final long colorValue;
    public final int changedFlags;

    public OptionLambda(Modifier.Companion modifierFactory, String label, ComposableLambda leading, ComposableLambda trailingContent, Function1 onClick, boolean enabled, boolean checked, boolean selected, long color, int changedFlags) {
        this.modifierFactory = modifierFactory;
        this.label = label;
        this.leadingContent = leading;
        this.trailingContent = trailingContent;
        this.onClick = onClick;
        this.enabled = enabled;
        this.checked = checked;
        this.selected = selected;
        this.colorValue = color;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // OR-ing in 1 marks the rerun as forced so it does not skip, and updateChangedFlags then
        // adjusts the remaining change bits.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean z2 = this.selected;
        long v2 = this.colorValue;
        // ComposableLambda also implements Function3, so both casts succeed. The trailing 0 is a
        // defaults mask that marks no argument as defaulted.
        ButtonsKt.expandableSwitchToggleButton(this.modifierFactory, this.label, (Function3) this.leadingContent, (Function3) this.trailingContent, this.onClick, this.enabled, this.checked, z2, v2, composer0, v, 0);
        return Unit.INSTANCE;
    }
}
