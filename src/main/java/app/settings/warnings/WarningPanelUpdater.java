/*
 * A restart callback for SettingsMaximumSpeedWarningHeaderItem. It captures the entry count, the
 * changed mask, the modifier and two flags, and calls the item again with the supplied Composer.
 * It carries no default mask.
 */
package app.settings.warnings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WarningPanelUpdater implements Function2 {
    public final boolean $complyWithPlayStore;
    public final int $devEntryCount;
    public final boolean $enabled;
    public final Modifier.Companion $modifier;
    public final int $$changed;

    /**
     * The constructor takes devEntryCount and the changed mask first, then the modifier, enabled
     * and complyWithPlayStore. Both booleans are plain positional values, so a swap would compile
     * unnoticed.
     */
    public WarningPanelUpdater(int i, int i2, Modifier.Companion companion, boolean z, boolean z2) {
        this.$devEntryCount = i;
        this.$$changed = i2;
        this.$modifier = companion;
        this.$enabled = z;
        this.$complyWithPlayStore = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$complyWithPlayStore;
        // The target takes the count, then the recomputed mask, the Composer, the modifier and the
        // two flags. This order differs from the other updaters, which put the Composer near the
        // end.
        SettingsWarningsMaximumSpeedKt.SettingsMaximumSpeedWarningHeaderItem(this.$devEntryCount, lambda$updateChangedFlags, composer, this.$modifier, this.$enabled, z);
        return Unit.INSTANCE;
    }
}
