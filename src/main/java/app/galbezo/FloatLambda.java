/*
 * Holds the arguments of one ParkingIcon call so Compose can rerun it with the same modifier,
 * color and alpha on the composer passed in. The default flags are passed through unchanged.
 */
package app.galbezo;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class FloatLambda implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final float alpha;
    public final int changed;
    public final int defaultFlags;

    public FloatLambda(Modifier modifier, long color, float alpha, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.color = color;
        this.alpha = alpha;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Only the changed flags get the lowest bit set, so 0 becomes 1. The second invoke
        // argument is only null-checked and is otherwise ignored.
        int updatedChanged = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float alpha = this.alpha;
        int defaultFlags = this.defaultFlags;
        ParkingIconKt.ParkingIcon(modifier, color, alpha, composer, updatedChanged, defaultFlags);
        return Unit.INSTANCE;
    }
}
