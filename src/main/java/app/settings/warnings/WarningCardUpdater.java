/*
 * A restart callback that runs SettingsWarningsMaximumSpeed again with ten captured arguments plus
 * the $$changed and $$default masks. Each invoke casts its first argument to Composer, throws away
 * the int argument, recomputes the changed mask and passes every field on in constructor order.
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

public final class WarningCardUpdater implements Function2 {
    public final Function3 $bodyContent;
    public final WarningsSettingsViewModel.MaximumSpeedWarningUIState $config;
    public final boolean $containerGlass;
    public final Function2 $content;
    public final Function2 $header;
    public final Function0 $onDismiss;
    public final Function1 $onSelect;
    public final WarningsSettingsViewModel.WarningsSettingsUIState $style;
    public final Function0 $toggleLabel;
    public final Modifier.Companion $modifier;
    public final int $$changed;
    public final int $$default;

    /**
     * Two Function2 parameters (content, header) and two Function0 parameters (onDismiss,
     * toggleLabel) share a type. Swapping either pair here or in the call below still compiles,
     * but wires the wrong lambda into the composable.
     */
    public WarningCardUpdater(Modifier.Companion modifier, Function2 content, Function3 bodyContent, Function2 header, Function0 onDismiss, Function0 toggleLabel, Function1 onSelect, WarningsSettingsViewModel.MaximumSpeedWarningUIState maximumSpeedWarningUIState, WarningsSettingsViewModel.WarningsSettingsUIState warningsSettingsUIState, boolean containerGlass, int changed, int i3) {
        this.$modifier = modifier;
        this.$content = content;
        this.$bodyContent = bodyContent;
        this.$header = header;
        this.$onDismiss = onDismiss;
        this.$toggleLabel = toggleLabel;
        this.$onSelect = onSelect;
        this.$config = maximumSpeedWarningUIState;
        this.$style = warningsSettingsUIState;
        this.$containerGlass = containerGlass;
        this.$$changed = changed;
        this.$$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flags are rebuilt from a copy of the captured mask with bit 1 set. For example,
        // 0b110 becomes 0b111. The field is never written.
        int lambda$updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        boolean z = this.$containerGlass;
        int i = this.$$default;
        // $config and $style go in eighth and ninth, after $onSelect, with $containerGlass last
        // before the Composer.
        SettingsWarningsMaximumSpeedKt.SettingsWarningsMaximumSpeed(this.$modifier, this.$content, this.$bodyContent, this.$header, this.$onDismiss, this.$toggleLabel, this.$onSelect, this.$config, this.$style, z, composer, lambda$updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
