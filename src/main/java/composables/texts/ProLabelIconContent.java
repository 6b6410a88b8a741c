/*
 * Restart lambda that calls ProLabel.ProLabelIcon again with the captured modifier, size and
 * color. The flags it receives are ignored, the captured change mask gets its lowest bit set, and
 * the defaults mask goes through unchanged.
 */
package composables.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class ProLabelIconContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final FontSpec.CustomFont.Size2 size;
    /**
     * The color is kept as a primitive long and forwarded as is.
     */
    public final long color;
    public final int changed;
    public final int defaults;

    public ProLabelIconContent(Modifier modifier, FontSpec.CustomFont.Size2 size, long color, int changed, int defaults) {
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        ProLabel.ProLabelIcon(this.modifier, this.size, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
    }
}
