/*
 * Restart lambda for the slow vehicle settings composable. It keeps the view model, modifier,
 * callback and changed flags from the first call, and calls SlowVehicleSettings again with them
 * when Compose recomposes that scope.
 */
package settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.navigation4.SettingToggleCallback;

import kotlin.Unit;

import settings.warnings.WarningsSettingsViewModel;

import kotlin.jvm.functions.Function2;

public final class VehicleCardContent implements Function2 {
    public final int $$changed;
    public final Modifier.Companion $modifier;
    public final SettingToggleCallback $onEvent;
    public final WarningsSettingsViewModel $viewState;

    public VehicleCardContent(WarningsSettingsViewModel warningsSettingsViewModel, Modifier.Companion modifier, SettingToggleCallback onEvent, int i) {
        this.$viewState = warningsSettingsViewModel;
        this.$modifier = modifier;
        this.$onEvent = onEvent;
        // The caller's changed bitmask is stored as is, since it describes the arguments at the
        // original call site.
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Adding bit 1 forces recomposition, and updateChangedFlags normalizes the remaining flags
        // for a call from the restart scope.
        SlowVehicleSettingsKt.SlowVehicleSettings(this.$viewState, this.$modifier, this.$onEvent, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
    }
}
