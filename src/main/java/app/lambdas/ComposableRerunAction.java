/*
 * Restart callback that Compose calls to re-run a composable with the same captured modifier,
 * content lambda and change flags; the $$dirty tag picks one of two composables.
 */
package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import settings.alerts.SettingsAlertsKt;

public final class ComposableRerunAction implements Function2 {
    public final int $$dirty;
    public final Modifier.Companion $modifier;
    public final Function0 $sheetContent;
    public final int $$changed;

    public ComposableRerunAction(int i, int i2, Modifier.Companion companion, Function0 function0) {
        this.$$dirty = i2;
        this.$modifier = companion;
        this.$sheetContent = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        // Tag 0 re-runs PaymentMethodBottomSheet; any other value re-runs settingsAlertsActivate.
        switch (this.$$dirty) {
            case 0:
                // The lowest bit of the stored flags is set before they pass through
                // updateChangedFlags, and the composer comes from the first argument; the second
                // argument is only unboxed as a check.
                PaymentMethodBottomSheetKt.PaymentMethodBottomSheet(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composerStartRestartGroup, this.$modifier, this.$sheetContent);
                return Unit.INSTANCE;
            default:
                SettingsAlertsKt.settingsAlertsActivate(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composerStartRestartGroup, this.$modifier, this.$sheetContent);
                return Unit.INSTANCE;
        }
    }
}
