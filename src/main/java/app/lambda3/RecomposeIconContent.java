/*
 * Restart callback that redraws one instruction row of the wrong-way-driver sheet from a saved
 * modifier, painter and text. Each invoke passes the saved changed flags with bit 0 set and
 * normalised. It also passes the saved default mask unchanged, so parameters the first caller left
 * out fall back to their defaults again.
 */
package app.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class RecomposeIconContent implements Function2 {
    public final Modifier $modifier;
    public final Painter $painter;
    public final String $text;
    public final int $$changedFlags;
    public final int $$default;

    public RecomposeIconContent(Modifier modifier, Painter painter, String text, int changedFlags, int defaultFlags) {
        this.$modifier = modifier;
        this.$painter = painter;
        this.$text = text;
        this.$$changedFlags = changedFlags;
        this.$$default = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
        // Only the changed flags are rebuilt here. The default mask belongs to the call site and
        // must be passed exactly as it was saved.
        WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetInstruction(this.$modifier, this.$painter, this.$text, composer, updatedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
