/*
 * Restart lambda for SettingsPro. It keeps the modifier, the general, vehicle, legal and data
 * click callbacks and the enabled flag, and on invoke calls SettingsPro again with the composer
 * Compose supplies.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class SettingsActionsContent implements Function2 {
    public final int $$changed;
    public final boolean $enabled;
    public final Function0 $onDataClicked;
    public final Function0 $onGeneralClicked;
    public final Function0 $onLegalClicked;
    public final Function0 $onVehicleClicked;
    public final Modifier.Companion $this_SettingsPro;

    /**
     * The change mask comes first here, and the four callbacks share one type, so swapping two
     * compiles but wires the wrong click.
     */
    public SettingsActionsContent(int i, Modifier.Companion modifier, Function0 onGeneralClicked, Function0 onVehicleClicked, Function0 onLegalClicked, Function0 onDataClicked, boolean enabled) {
        this.$this_SettingsPro = modifier;
        this.$enabled = enabled;
        this.$onGeneralClicked = onGeneralClicked;
        this.$onVehicleClicked = onVehicleClicked;
        this.$onLegalClicked = onLegalClicked;
        this.$onDataClicked = onDataClicked;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // SettingsPro takes the mask and composer before the other arguments, unlike the
        // constructor order. The mask gets its lowest bit set before updateChangedFlags, and the
        // second invoke argument is ignored.
        SettingsContentKt.SettingsPro(RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), (Composer) composer, this.$this_SettingsPro, this.$onGeneralClicked, this.$onVehicleClicked, this.$onLegalClicked, this.$onDataClicked, this.$enabled);
        return Unit.INSTANCE;
    }
}
