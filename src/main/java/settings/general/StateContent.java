/*
 * Restart callback that re-runs SettingsParkingContent with the modifier, parking settings UI
 * state, parking view model and saved changed flags.
 */
package settings.general;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class StateContent implements Function2 {
    public final SettingsParkingViewModel changedFlags;
    /**
     * modifier holds the int changed flags, changedFlags holds the SettingsParkingViewModel, and
     * onAction holds the modifier.
     */
    public final int modifier;
    public final Modifier.Companion onAction;
    public final SettingsParkingViewModel.ParkingSettingsUiState state;

    public StateContent(Modifier.Companion companion, SettingsParkingViewModel.ParkingSettingsUiState parkingSettingsUiState, SettingsParkingViewModel settingsParkingViewModel, int i) {
        this.onAction = companion;
        this.state = parkingSettingsUiState;
        this.changedFlags = settingsParkingViewModel;
        this.modifier = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The low bit set on the saved flags forces the restarted call to recompose instead of
        // skipping.
        SettingsParkingKt.SettingsParkingContent(this.onAction, this.state, this.changedFlags, composer, RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1));
        return Unit.INSTANCE;
    }
}
