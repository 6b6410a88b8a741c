/*
 * Captures every argument of FuelSelectionComponentsKt.CheckboxCircle so it can be called again
 * later with only a Composer. Each invoke passes back, unchanged, the stored modifier, change
 * callback, content lambda, checked flag and both colours, together with the captured change bits
 * and defaults mask.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {

    public final Modifier modifier;
    public final Function1 onChange;
    public final ComposableLambda content;
    public final boolean checked;
    public final long color;
    public final long secondaryColor;
    public final int changed;
    public final int defaults;

    public ComposableCallWrapper(Modifier modifier, Function1 onChange, ComposableLambda content, boolean checked, long color, long secondaryColor, int changed, int defaults) {
        this.modifier = modifier;
        this.onChange = onChange;
        this.content = content;
        this.checked = checked;
        this.color = color;
        this.secondaryColor = secondaryColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The Int argument is unboxed but ignored. The change bits come from the captured changed
        // value with its lowest bit set, run through updateChangedFlags, while defaults is passed
        // as stored.
        FuelSelectionComponentsKt.CheckboxCircle(this.modifier, this.onChange, this.content, this.checked, this.color, this.secondaryColor, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
