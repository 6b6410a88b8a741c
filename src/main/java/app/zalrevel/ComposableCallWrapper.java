/*
 * Restart lambda that calls SpeedContainerKt.PulseSpeedSign again with the six values captured at
 * construction plus the composer it is given. The incoming int is only unboxed, so a null there
 * throws a NullPointerException.
 */
package app.zalrevel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.textstyles.SignStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final float density;
    public final Modifier modifier;
    public final int index;
    public final boolean enabled;
    public final SignStyle iconState;
    public final long seed;
    public final int changedFlags;

    public ComposableCallWrapper(Modifier modifier, int i, boolean z, SignStyle signStyle, float f, long j, int i2) {
        this.modifier = modifier;
        this.index = i;
        this.enabled = z;
        this.iconState = signStyle;
        this.density = f;
        this.seed = j;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is set on the saved mask before it is passed on, which forces the replayed call to
        // compose. For example, a saved mask of 6 becomes 7.
        SpeedContainerKt.PulseSpeedSign(this.modifier, this.index, this.enabled, this.iconState, this.density, this.seed, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
