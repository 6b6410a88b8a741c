/*
 * Restart callbacks that hold one object and read it as either a modifier or composable content,
 * depending on kind. Kind 0 redraws the keep-to-side instruction and needs the Modifier.Companion
 * object. Any other kind redraws the portrait layout and needs a ComposableLambda, which is passed
 * on as a two-argument function.
 */
package app.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.design.composables.OrientationKt;

import kotlin.jvm.functions.Function2;

public final class RecomposeMixedContent implements Function2 {
    public final int kind;
    public final Object $content;
    public final int $$changedFlags;

    /**
     * The arguments come in the order content, flags, kind. A content object of the wrong type is
     * not caught here and only shows up as a ClassCastException at invoke.
     */
    public RecomposeMixedContent(Object obj, int i, int i2) {
        this.kind = i2;
        this.$content = obj;
        this.$$changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The recomposer's flags argument is unboxed but not used, and both branches rebuild their
        // flags from the saved value.
        switch (i) {
            case 0:
                WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetKeepToSideInstruction(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), composer, (Modifier.Companion) this.$content);
                return Unit.INSTANCE;
            default:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                OrientationKt.Portrait((kotlin.jvm.functions.Function2) (ComposableLambda) this.$content, composer, updatedFlags);
                return Unit.INSTANCE;
        }
    }
}
