/*
 * Re-calls one of two composables with a stored argument and change bits when invoked with a
 * Composer. Variant 0 treats content as a FuelType for FuelCodeBadge, and any other variant treats
 * it as a Function2 for OnLifecycleEvent.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.design.composables.OnLifecycleEventEffect;
import app.model.levels.FuelType;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {

    // Selects which composable this wrapper re-invokes.
    public final int variant;
    /**
     * Its runtime type must match the variant, because invoke casts it without a check and a
     * mismatch throws ClassCastException.
     */
    public final Object content;
    public final int changed;

    public ComposableInvoker(Object content, int changed, int variant) {
        this.variant = variant;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only 0 is special; every other value, including negatives, takes the default branch.
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuelSelectionComponentsKt.FuelCodeBadge((FuelType) this.content, composer, updateChangedFlags);
                return Unit.INSTANCE;

            default:
                app.design.composables.OnLifecycleEventEffectKt.OnLifecycleEvent((Function2) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
