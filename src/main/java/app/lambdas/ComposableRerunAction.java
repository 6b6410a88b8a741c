package app.lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import settings.alerts.SettingsAlertsKt;

/**
 * One restart lambda for two composables. $$dirty picks one of them: 0 re-runs the payment-method
 * bottom sheet, and any other value re-runs the settings-alerts activation.
 */
public final class ComposableRerunAction implements za.p_2 {
    public final int $$dirty;
    public final Modifier.Companion $modifier;
    public final za.a_2 $sheetContent;
    public final int $$changed;

    public ComposableRerunAction(int i, int i2, Modifier.Companion companion, za.a_2 function0) {
        this.$$dirty = i2;
        this.$modifier = companion;
        this.$sheetContent = function0;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerStartRestartGroup = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (this.$$dirty) {
            case 0:
                // Both branches pass the same modifier, content and changed flags, with the lowest
                // bit set before the flags are updated.
                PaymentMethodBottomSheetKt.PaymentMethodBottomSheet(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composerStartRestartGroup, this.$modifier, this.$sheetContent);
                return la.c0_2.a;
            default:
                SettingsAlertsKt.settingsAlertsActivate(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), composerStartRestartGroup, this.$modifier, this.$sheetContent);
                return la.c0_2.a;
        }
    }
}
