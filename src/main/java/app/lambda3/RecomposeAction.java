/*
 * Restart callbacks that run one of two composables again with the modifier and changed flags
 * saved when the callback was built. The kind given to the constructor picks the target: 0 draws
 * the wrong-way-driver sheet instructions, and any other value draws the slider's default thumb.
 */
package app.lambda3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.buttons.SliderComposables;

import kotlin.jvm.functions.Function2;

public final class RecomposeAction implements Function2 {
    public final int kind;
    public final Modifier $modifier;
    /**
     * These are the changed flags of the first call. On each run, bit 0 is set again before
     * updateChangedFlags normalises them, so the callee runs instead of skipping.
     */
    public final int $$changedFlags;

    public RecomposeAction(Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.$modifier = modifier;
        this.$$changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The recomposer's own flags argument is unboxed and then dropped, and the saved flags are
        // used in its place. A non-Number argument throws ClassCastException.
        switch (i) {
            case 0:
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1);
                WrongWayDriverCustomWarningSheetContentKt.WrongWayDriverCustomWarningSheetInstructions(this.$modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                // For any kind other than 0, the saved modifier must be the Modifier.Companion
                // object itself, or this cast throws ClassCastException.
                SliderComposables.DefaultThumb(RecomposeScopeImplKt.updateChangedFlags(this.$$changedFlags | 1), composer, (Modifier.Companion) this.$modifier);
                return Unit.INSTANCE;
        }
    }
}
