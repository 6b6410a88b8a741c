/*
 * Holds the six values of one HectometerMarker call and passes them back when the composable's
 * scope restarts.
 */
package app.textstyles;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

/**
 * Restart lambda for HectometerMarker. Value is a boxed Float passed on without unboxing, so a
 * null reaches HectometerMarker as null.
 */
public final class ToggleComposableLambda implements Function2 {
    public final Modifier modifier;
    public final Float value;
    public final boolean enabled;
    /**
     * Typed TextSizeSpec despite its name; passed straight through as the fourth argument.
     */
    public final TextSizeSpec onClick;
    public final int changed;
    public final int defaults;

    public ToggleComposableLambda(Modifier modifier, Float value, boolean enabled, TextSizeSpec onClick, int changed, int defaults) {
        this.modifier = modifier;
        this.value = value;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured changed mask gets its lowest bit set and goes through updateChangedFlags;
        // the int the runtime passes in is read and not used.
        int dirty = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        TextSizeSpec onClick = this.onClick;
        int defaults = this.defaults;
        RoadSignsKt.HectometerMarker(this.modifier, this.value, this.enabled, onClick, composer, dirty, defaults);
        return Unit.INSTANCE;
    }
}
