/*
 * Stores a modifier, a content object and two ints, and replays one of two composables on invoke.
 * The two ints change roles by kind. For kind 0, first is passed as a plain argument and second is
 * the changed value. For kind 1, first is the changed value and second is passed as the last
 * argument.
 */
package norsavex;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.parking.licenseplate.LicensePlateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The constructor fixes kind. Taking a Modifier.Companion and a Function0 gives kind 0, norsavex
 * onboarding page 2. Taking a String gives kind 1, LicensePlate.
 */
public final class CallbackComposable implements Function2 {

    public final int kind;

    public CallbackComposable(int i1, int i2, Modifier.Companion modifier, Function0 onAction) {
        this.kind = 0;
        this.modifier = modifier;
        this.first = i1;
        this.content = onAction;
        this.second = i2;
    }

    public CallbackComposable(Modifier modifier, String s, int i1, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.content = s;
        this.first = i1;
        this.second = i2;
    }

    /**
     * o1 must be a Composer and o2 an Integer, which is only unboxed.
     */
    @Override
    public final Object invoke(Object o1, Object o2) {
        int kind = this.kind;

        Composer composer = (Composer)o1;
        ((Integer)o2).intValue();

            switch(kind) {
            case 0:
                // Bit 0 of second is set before updateChangedFlags, so 2 becomes 3; the argument
                // order here differs from the field order.
                NorsavexOnboardingScreenKt.norsavexOnboardingPage2(this.first, RecomposeScopeImplKt.updateChangedFlags(this.second | 1),
                        composer,
                        (Modifier.Companion) this.modifier,
                        (Function0)this.content
                        );

            return Unit.INSTANCE;
            default:
                // Here first gets bit 0, so 0 becomes 1, and second is passed through unchanged.
                LicensePlateKt.LicensePlate(
                        this.modifier,
                        (String) this.content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.first | 1),
                        this.second
                );
    }
        return Unit.INSTANCE;
    }

    public final Modifier modifier;
    public final Object content;
    public final int first;
    public final int second;
}
