/*
 * Restart lambda that calls ProLabel.GradientLabel again with the captured modifier and text. It
 * ignores the change flags it receives and passes the captured mask instead, with its lowest bit
 * set.
 */
package composables.texts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2<Composer, Integer, Unit> {
    public final Modifier modifier;
    public final String text;
    /**
     * Change mask from the original call, replayed on every restart.
     */
    public final int changed;

    public LabelContent(Modifier modifier, String text, int changed) {
        this.modifier = modifier;
        this.text = text;
        this.changed = changed;
    }

    @Override
    public final Unit invoke(Composer composer, Integer num) {
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int changedFlags) {
        ProLabel.GradientLabel(this.modifier, this.text, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }
}
