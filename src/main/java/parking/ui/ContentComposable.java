/*
 * Captures a changed mask, a modifier and a content callback, and on each invoke calls
 * ParkingOnboardingScreen again with them in the current Composer.
 */
package parking.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final Modifier.Companion $modifier;
    public final Function0 $content;
    public final int $$changed;

    public ContentComposable(int i, Modifier.Companion companion, Function0 function0) {
        this.$modifier = companion;
        this.$content = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second an Integer; the Integer's value is
        // never read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The saved mask gets its lowest bit set and is normalised by updateChangedFlags; the
        // callee takes the mask before the composer.
        ParkingOnboardingKt.ParkingOnboardingScreen(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composer, this.$modifier, this.$content);
        return Unit.INSTANCE;
    }
}
