/*
 * Re-calls one of two modifier-taking composables with stored arguments when invoked with a
 * Composer. Variant 0 draws FuelBadge for a FuelType argument with a defaults mask of 0. Any other
 * variant runs settingsHazardSituations with the argument as a Function1 callback. Both branches
 * pass the Modifier companion stored at construction and derive change bits from the captured
 * value with its lowest bit set.
 */
package app.compose.wrappers;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.model.levels.FuelType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.SettingsWarningsKt;

public final class ModifierComposableInvoker implements Function2 {

    // Selects which composable this wrapper re-invokes.
    public final int variant;
    public final Modifier.Companion modifier;
    /**
     * Cast per variant inside invoke, to a FuelType for 0 and to a Function1 otherwise; a
     * mismatched type throws ClassCastException.
     */
    public final Object argument;
    public final int changed;

    public ModifierComposableInvoker(Modifier.Companion companion, Object argument, int changed, int variant) {
        this.variant = variant;
        this.modifier = companion;
        this.argument = argument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int variant = this.variant;
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (variant) {
            case 0:
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuelSelectionComponentsKt.FuelBadge(this.modifier, (FuelType) this.argument, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;

            default:
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsWarningsKt.settingsHazardSituations(this.modifier, (Function1) this.argument, composer, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
