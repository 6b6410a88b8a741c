/*
 * Restart lambda that composes either the first onboarding page or a normal slider thumb again,
 * chosen by kind, using the stored modifier and flags.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.buttons.SliderComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WrapperComposable implements Function2 {
    // Selects which composable this instance recomposes
    public final int kind;
    public final Modifier.Companion modifier;
    public final int flags;

    /**
     * The flags come before kind in the arguments, while the fields list kind first.
     */
    public WrapperComposable(Modifier.Companion companion, int i, int i2) {
        this.kind = i2;
        this.modifier = companion;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both targets take flags, composer and modifier in that order. Bit 0 is set on
                // the flags before updateChangedFlags, as in the other restart lambdas.
                NorsavexOnboardingScreenKt.norsavexOnboardingPage1(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier);
                return Unit.INSTANCE;
            default:
                SliderComposables.NormalThumb(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), composer, this.modifier);
                return Unit.INSTANCE;
        }
    }
}
