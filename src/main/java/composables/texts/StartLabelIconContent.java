/*
 * Restart lambda that calls ProLabel.StartLabelIcon again with the captured modifier, size and
 * color. Unlike the other two label icon lambdas, it carries no defaults mask, and it replays the
 * change mask with its lowest bit set.
 */
package composables.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StartLabelIconContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final FontSpec.CustomFont.Size2 size;
    public final long color;
    public final int changed;

    public StartLabelIconContent(Modifier modifier, FontSpec.CustomFont.Size2 size, long color, int changed) {
        this.modifier = modifier;
        this.size = size;
        this.color = color;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        // The changedFlags argument is ignored.
        ProLabel.StartLabelIcon(this.modifier, this.size, this.color, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
