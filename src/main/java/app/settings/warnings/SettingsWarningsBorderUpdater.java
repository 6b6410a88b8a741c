/*
 * A restart callback for SettingsWarningsBorder. It captures every argument of one call, including
 * the $$changed and $$default bit masks, so Compose can run that call again when the scope
 * recomposes. On invoke it takes the Composer from its first argument, ignores the int in the
 * second, works out a fresh changed mask and passes all captured values through in their original
 * order.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import settings.warnings.WarningsSettingsViewModel;
import kotlin.jvm.functions.Function3;

public final class SettingsWarningsBorderUpdater implements Function2 {
    public final Function3 $bodyContent;
    public final boolean $complyWithPlayStore;
    public final Function2 $content;
    public final Function1 $onAction;
    public final Function1 $onConfirm;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final WarningsSettingsViewModel.BasicWarningUIState $style;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * The constructor's parameter order differs from the order the fields are declared in. Callers
     * must pass values in this order, which is the order SettingsWarningsBorder receives them in.
     */
    public SettingsWarningsBorderUpdater(Modifier.Companion companion, Function2 function2, Function3 bodyContent, Function1 function1, Function0 function0, Function1 function12, Function1 function13, boolean z, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, int i, int i2) {
        this.$modifier = companion;
        this.$content = function2;
        this.$bodyContent = bodyContent;
        this.$onSelect = function1;
        this.$onDismiss = function0;
        this.$onAction = function12;
        this.$onConfirm = function13;
        this.$complyWithPlayStore = z;
        this.$style = basicWarningUIState;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is forced on before updateChangedFlags runs. For example, a captured $$changed of
        // 6 goes in as 7. Only the local result changes and the field stays as it is, so every
        // restart begins from the same captured value.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState = this.$style;
        int i = this.$$default;
        // $$default is passed on unchanged, so any parameter that took its default in the first
        // call takes it again on restart.
        SettingsWarningsBorderKt.SettingsWarningsBorder(this.$modifier, this.$content, this.$bodyContent, this.$onSelect, this.$onDismiss, this.$onAction, this.$onConfirm, this.$complyWithPlayStore, basicWarningUIState, composer, lambda$updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
