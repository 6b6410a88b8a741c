/*
 * A restart callback for SettingsWarningsVri. It captures the modifier, three callbacks, the VRI
 * warning state, the complyWithPlayStore flag and both bit masks. On each invoke it runs the
 * composable again with the given Composer.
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

public final class WarningSheetUpdater implements Function2 {
    public final boolean $complyWithPlayStore;
    public final Function1 $onConfirm;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final WarningsSettingsViewModel.VRIWarningUIState $style;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * onSelect and onConfirm are both Function1, so swapping them in a caller would compile but
     * send events to the wrong handler.
     */
    public WarningSheetUpdater(Modifier.Companion modifier, Function1 onSelect, Function0 onDismiss, Function1 onConfirm, WarningsSettingsViewModel.VRIWarningUIState vRIWarningUIState, boolean complyWithPlayStore, int changed, int i2) {
        this.$modifier = modifier;
        this.$onSelect = onSelect;
        this.$onDismiss = onDismiss;
        this.$onConfirm = onConfirm;
        this.$style = vRIWarningUIState;
        this.$complyWithPlayStore = complyWithPlayStore;
        this.$$changed = changed;
        this.$$default = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed into a local copy of $$changed before updateChangedFlags. For example, 0
        // becomes 1. The captured field stays as it was.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$complyWithPlayStore;
        int i = this.$$default;
        // $$default passes through unchanged. When it was 1, as in the two singleton lambdas, the
        // null $modifier still selects the default modifier on every rerun.
        SettingsWarningsVriKt.SettingsWarningsVri(this.$modifier, this.$onSelect, this.$onDismiss, this.$onConfirm, this.$style, z, composer, lambda$updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
