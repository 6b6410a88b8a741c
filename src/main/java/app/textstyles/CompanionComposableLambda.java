/*
 * Restart lambda that redraws a suggested speed sign with the captured modifier and speed limit.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Re-invokes SuggestedSpeedSign with the captured arguments when its scope restarts. The
 * modifier is passed, so no default bit is set.
 */
public final class CompanionComposableLambda implements Function2 {
    public final Modifier.Companion modifier;
    public final int speedLimit;
    public final int changed;

    public CompanionComposableLambda(Modifier.Companion modifier, int speedLimit, int changed) {
        this.modifier = modifier;
        this.speedLimit = speedLimit;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the captured changed mask and passes it through
        // updateChangedFlags before re-invoking. The int argument supplied by the runtime is read
        // and ignored.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        RoadSignsKt.SuggestedSpeedSign(this.modifier, this.speedLimit, composer, dirty, 0);
        return Unit.INSTANCE;
    }
}
