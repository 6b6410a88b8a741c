/*
 * A Function2 that, given a Composer, re-calls one of three composables with arguments stored at
 * construction. variant picks the composable: 0 calls SettingsTalveRaAlert, 1 calls menuItem, and
 * any other value calls RatingButtonContainer. The second invoke argument is unboxed and
 * discarded; the stored changed mask is used instead. Each branch returns Unit.INSTANCE.
 */
package settings.alerts;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import app.menu.items.MenuItemBaseKt;
import nl.talririx.fmx.activities.main.SignalViewModel;
import rating.buttons.RatingButtonContainerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
    public final int variant;
    public final Object firstArgument;
    public final int changed;
    public final Object secondArgument;
    public final Modifier modifier;

    /**
     * Parameters come in a different order from the fields, with variant last.
     */
    public ComposableInvoker(Modifier modifier, Object firstArgument, Object secondArgument, int changed, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The stored arguments must have the types the chosen branch casts to, or invoke throws
        // ClassCastException. Variant 0 and the default also need modifier to be
        // Modifier.Companion itself, not a chained Modifier.
        switch (this.variant) {
            case 0:
                // Sets the lowest bit of the stored mask, and updateChangedFlags adjusts the
                // result before it reaches the composable.
                int alertFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                SettingsTalveRaAlertKt.SettingsTalveRaAlert((Modifier.Companion) this.modifier, (MainViewModel) this.firstArgument, (Function1) this.secondArgument, composer, alertFlags);
                return Unit.INSTANCE;
            case 1:
                int menuFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                MenuItemBaseKt.menuItem(this.modifier, (ComposableLambda) this.firstArgument, (ComposableLambda) this.secondArgument, composer, menuFlags);
                return Unit.INSTANCE;
            default:
                int ratingFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RatingButtonContainerKt.RatingButtonContainer((Modifier.Companion) this.modifier, (Function2) this.firstArgument, (SignalViewModel.RateModel) this.secondArgument, composer, ratingFlags);
                return Unit.INSTANCE;
        }
    }
}
