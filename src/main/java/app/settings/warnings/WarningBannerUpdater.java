/*
 * A restart callback for SettingsMaxSpeedBottomSheet. It captures the modifier, the enabled flag,
 * devEntryCount, complyWithPlayStore and the two bit masks, then calls that composable again with
 * whatever Composer the invoke receives.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WarningBannerUpdater implements Function2 {
    public final boolean $complyWithPlayStore;
    public final int $devEntryCount;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final int $$changed;
    public final int $$default;

    public WarningBannerUpdater(Modifier modifier, boolean enabled, int devEntryCount, boolean complyWithPlayStore, int changed, int i3) {
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$devEntryCount = devEntryCount;
        this.$complyWithPlayStore = complyWithPlayStore;
        this.$$changed = changed;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 1 is ORed in before updateChangedFlags. For example, a captured $$changed of 0 goes
        // in as 1. The field itself is left untouched.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$complyWithPlayStore;
        int i = this.$$default;
        // The seven arguments keep the constructor's order, with the Composer and the two masks at
        // the end.
        SettingsWarningsMaximumSpeedKt.SettingsMaxSpeedBottomSheet(this.$modifier, this.$enabled, this.$devEntryCount, z, composer, lambda$updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
