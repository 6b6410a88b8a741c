/*
 * Restart callback registered by Checks.GeneralCheck. Each invoke calls GeneralCheck again with
 * the stored modifier, the Composer given as the first argument and the stored flags.
 */
package ui.themes;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final Modifier modifier;
    public final int changedFlags;

    public IconLambda(Modifier modifier, int changedFlags) {
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        Composer composer0 = (Composer)object0;
        ((Integer)object1).getClass();
        // Bit 0 is the force flag, so GeneralCheck's skip test, which needs (v & 3) == 2, does not
        // skip this rerun.
        int v = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        Checks.GeneralCheck(this.modifier, composer0, v);
        return Unit.INSTANCE;
    }
}
