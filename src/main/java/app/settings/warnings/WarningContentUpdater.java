/*
 * A restart callback for WarningsScreen. It keeps the modifier, two content lambdas, the dismiss
 * and action callbacks, the basic warning state, the complyWithPlayStore flag and both bit masks.
 * On each invoke it runs the screen again with the Composer it was handed.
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

public final class WarningContentUpdater implements Function2 {
    public final Function3 $bodyContent;
    public final boolean $complyWithPlayStore;
    public final Function2 $content;
    public final Function1 $onAction;
    public final Function0 $onDismiss;
    public final WarningsSettingsViewModel.BasicWarningUIState $style;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * onDismiss comes before onAction, both here and in the forwarded call. Keeping the two in
     * step matters, because a Function0 and a Function1 in the wrong slots would fail at the cast
     * inside WarningsScreen, not here.
     */
    public WarningContentUpdater(Modifier.Companion modifier, Function2 content, Function3 bodyContent, Function0 onDismiss, Function1 onAction, WarningsSettingsViewModel.BasicWarningUIState basicWarningUIState, boolean complyWithPlayStore, int changed, int i2) {
        this.$modifier = modifier;
        this.$content = content;
        this.$bodyContent = bodyContent;
        this.$onDismiss = onDismiss;
        this.$onAction = onAction;
        this.$style = basicWarningUIState;
        this.$complyWithPlayStore = complyWithPlayStore;
        this.$$changed = changed;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // A captured $$changed of 2 becomes 3 before updateChangedFlags. The result is used for
        // this call only.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        // The $$default mask is passed on as captured, so defaulted parameters stay defaulted on
        // every rerun.
        HopHopGasWarningsKt.WarningsScreen(this.$modifier, this.$content, this.$bodyContent, this.$onDismiss, this.$onAction, this.$style, this.$complyWithPlayStore, composer, lambda$updateChangedFlags, this.$$default);
        return Unit.INSTANCE;
    }
}
